/*
 * Uploads one bitmap to the server as a Base64-encoded JPEG inside a form POST. The server's JSON
 * reply is turned into an UploadImageModel for the caller. Success, failure and finish of the
 * request are each relayed to the matching method of the handle.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import android.graphics.Bitmap;
import android.util.Base64;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.UploadImageModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

import java.io.ByteArrayOutputStream;

public class UploadImageApi extends BaseApi {

    private static UploadImageApi mInstance;

    /**
     * Private so that getInstance, which lazily creates one object and reuses it afterwards, is
     * the way to obtain the API.
     */
    private UploadImageApi() {
    }

    public static UploadImageApi getInstance() {
        if (mInstance == null) {
            mInstance = new UploadImageApi();
        }
        return mInstance;
    }

    public void uploadImage(AsyncHttpClient client, Bitmap bm, final FileApiHandle handle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality, and the whole encoding is held in memory. Base64
        // then grows it by about a third, e.g. 300 KB of JPEG becomes roughly 400 KB of form text;
        // the DEFAULT flag also inserts line breaks.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] buffer = out.toByteArray();
        String photo = Base64.encodeToString(buffer, 0, buffer.length, Base64.DEFAULT);

        RequestParams params = new RequestParams();
        params.put("imgData", photo);
        client.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String mUrl = "images/uploadImageData/";
        client.postRequest(mUrl, params, new AsyncHttpClient.FileResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                // The reply is parsed before the handle is called, so the handle receives a typed
                // model rather than raw JSON.
                UploadImageModel model = UploadImageModel.getData(responseObj, UploadImageModel.class);
                handle.success(statusCode, model);
            }

            @Override
            public void failure(int statusCode) {
                handle.failure(statusCode);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }
}
