/*
 * Loads the cards of one POI: getPoiCards puts the POI id into the path poi/<id>/cards/, sends the
 * caller's RequestParams with a GET, parses the response into PoiCardsModel for the ApiHandle and
 * forwards loadFinish.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.PoiCardsModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

/**
 * poi-cards详情接口
 */
public class PoiCardsApi extends BaseApi {
    private static PoiCardsApi mInstance = null;

    /**
     * Private, so the only way to obtain an object is getInstance.
     */
    private PoiCardsApi() {
    }

    public static PoiCardsApi getInstance() {
        if (mInstance == null) {
            mInstance = new PoiCardsApi();
        }
        return mInstance;
    }

    /**
     * 获取Poi-cards详情
     */
    public void getPoiCards(AsyncHttpClient mClient, RequestParams mParams, final ApiHandle mHandle, String mPoiID) {
        String url = String.format("poi/%s/cards/", mPoiID);
        // Logs the relative url with a base address in front at error level, while the client call
        // below receives only the relative url.
        LogUtils.e("Poi-cards详情连接：" + "https://rest.service.example/" + url);
        mClient.getRequest(url, mParams, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                PoiCardsModel model = PoiCardsModel.getData(responseObj, PoiCardsModel.class);
                mHandle.success(statusCode, model);
            }

            @Override
            public void finish() {
                mHandle.loadFinish();
            }
        });
    }
}
