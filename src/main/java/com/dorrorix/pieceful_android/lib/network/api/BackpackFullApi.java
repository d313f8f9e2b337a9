/*
 * Downloads a backpack's full contents by running a blocking SyncHttpClient GET inside an Rx map
 * on the io scheduler. That way the response is fully handled before map returns. The reply's
 * success flag is checked through ResponseModel, and on success its "result" field is parsed into
 * BackpackFullModel. Failures are shown as toasts posted to the UI thread. The parsed model
 * travels from the HTTP callback to the return of map through the instance field model. The caller
 * receives it on the main thread with status 200, and only when it is non-null.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.config.Configs;
import com.dorrorix.pieceful_android.lib.entity.model.BackpackFullModel;
import com.dorrorix.pieceful_android.lib.entity.model.ResponseModel;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BackpackFullApi extends BaseApi {
    private static BackpackFullApi mInstance = null;
    /**
     * Carries the parse result from onSuccess to the return of map; it is reset at the start of
     * each call and shared by all calls made through the singleton.
     */
    private BackpackFullModel model;

    private BackpackFullApi() {

    }

    public static BackpackFullApi getInstance() {
        if (mInstance == null) {
            mInstance = new BackpackFullApi();
        }
        return mInstance;
    }

    /**
     * HTTP callbacks here run on an io thread, so the toast is posted through runOnUiThread. This
     * requires the Context given to getData to be a FragmentActivity; the cast throws otherwise.
     */
    private void show(final Context context, final String msg) {
        ((FragmentActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, msg);
            }
        });
    }

    public void getData(final Context context, final ApiHandle handle, final String backpackID) {
        final String url = String.format("backpack/%s/full/", backpackID);
        LogUtils.e("backpack-full链接：https://rest.tripbook.example/" + url);
        Observable
                .just(url)
                .map(new Func1<String, BackpackFullModel>() {
                    @Override
                    public BackpackFullModel call(String s) {
                        // The reset means an error or unsuccessful reply returns null instead of
                        // the model from an earlier call.
                        model = null;
                        // SyncHttpClient runs the request and its callbacks on the calling io
                        // thread before get returns, which is why model can be read right after.
                        SyncHttpClient client = new SyncHttpClient();
                        // The full URL is Configs.TRIPBOOK_URL plus the relative path; this
                        // request does not go through the app's AsyncHttpClient wrapper.
                        client.get(Configs.TRIPBOOK_URL + url, null, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                if (responseBody != null) {
                                    String response = new String(responseBody);
                                    ResponseModel responseModel = ResponseModel.getData(response, ResponseModel.class);
                                    // The success flag gates extraction. A body with success false
                                    // shows its result message and leaves model null.
                                    if (responseModel.getSuccess()) {
                                        JSONTokener jsonParser = new JSONTokener(response);
                                        try {
                                            // The body is parsed a second time to take out
                                            // "result". getString returns that value's JSON text,
                                            // which getData then parses into the model.
                                            JSONObject result = (JSONObject) jsonParser.nextValue();
                                            model = BackpackFullModel.getData(result.getString("result"), BackpackFullModel.class);
                                        } catch (JSONException e) {
                                            // A body that fails to parse shows the waiting text,
                                            // the same toast as a failed request.
                                            show(context, context.getString(R.string.waiting));
                                        }
                                    } else {
                                        show(context, responseModel.getResult().getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                show(context, context.getString(R.string.waiting));
                            }

                            @Override
                            public void onFinish() {
                                LogUtils.i("onFinish");
                                // loadFinish is called here on the io thread, before map returns,
                                // so the caller sees loadFinish before success reaches the main
                                // thread.
                                handle.loadFinish();
                                super.onFinish();
                            }
                        });
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BackpackFullModel>() {
                    @Override
                    public void call(BackpackFullModel model) {
                        // With a null model, the caller gets loadFinish but no success call.
                        if (model != null) {
                            handle.success(200, model);
                        }
                    }
                });

    }
}
