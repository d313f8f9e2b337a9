/*
 * Keeps a single writable handle on the share-code table and checks each stored share code against
 * locally saved trips. getInstance must be called first: it builds the database under the external
 * cache directory and creates the DAO that getSharecodeDao and check use. Later calls reuse both
 * and ignore their context.
 */
package com.dorrorix.pieceful_android.lib.common.DBAppSetting;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorrorix.pieceful_android.lib.common.DBAppSetting.dao.ShareCodeDaoImpl;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.utils.ImagePipelineConfigFactory;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import java.util.List;

public class SharecodeTools {
    private static SharecodeTools instance;
    private static ShareCodeDaoImpl sharecodeDao;

    private SharecodeTools() {

    }

    public static SharecodeTools getInstance(Context context) {
        if (instance == null) {
            instance = new SharecodeTools();
            String dataBasePath = ImagePipelineConfigFactory.getExternalCacheDir(
                    context.getApplicationContext()).toString();
            // Passes an empty upgrade statement, so DBOpenHelper.onUpgrade has nothing to run.
            DBOpenHelper dbOpenHelper = new DBOpenHelper(context.getApplicationContext(), dataBasePath, "");
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
            sharecodeDao = new ShareCodeDaoImpl(db);
        }
        return instance;
    }

    public ShareCodeDaoImpl getSharecodeDao() {
        return sharecodeDao;
    }

    /**
     * For every stored code with no matching local trip, starts an asynchronous fetch through
     * TripApi with one client per code. The requests are not awaited, and their results are only
     * logged here.
     */
    public void check(Context context) {
        List<String> sharecodeList = sharecodeDao.findAll();
        LogUtils.e("sharecode表大小：" + sharecodeList.size());
        for (String sharecode : sharecodeList) {
            // A null trip marks a code whose trip is not stored locally yet.
            Trip trip = DBGetHelper.getTripByShareCode(context, sharecode);
            if (trip == null) {
                LogUtils.e("==没有：" + sharecode);
                AsyncHttpClient httpClient = new AsyncHttpClient(context.getApplicationContext());
                BaseApi.ApiHandle apiHandle = new BaseApi.ApiHandle() {
                    @Override
                    public void success(int statusCode, Object responseObj) {
                        LogUtils.e("==同步成功==");
                    }

                    @Override
                    public void loadFinish() {

                    }
                };
                TripApi.getInstance().getTripByShareCode(httpClient, apiHandle, sharecode, true);
            } else {
                LogUtils.e("--有：" + sharecode);
            }
        }
    }
}
