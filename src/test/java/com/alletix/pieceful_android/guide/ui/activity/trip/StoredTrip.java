package com.alletix.pieceful_android.guide.ui.activity.trip;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncTripFirstHelper;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;

import org.robolectric.RuntimeEnvironment;

/** Stores a trip as the app does after a share code is entered: the trip, then the first sync pass. */
final class StoredTrip {
    static {
        LocalServer.start();
    }

    private StoredTrip() {
    }

    /** The texts of all rows of a list, each row drawn by its adapter. */
    static String texts(android.widget.AdapterView<?> list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(((android.widget.Adapter) list.getAdapter()).getView(i, null, list), all);
        }
        return all.toString();
    }

    static void collect(android.view.View view, StringBuilder all) {
        if (view instanceof android.widget.TextView) {
            all.append(((android.widget.TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    static void store(String shareCode, final String tripId) throws Exception {
        LocalServer.forgetSingletons();
        final android.content.Context context = RuntimeEnvironment.getApplication();
        DBManager.getInstance(context).checkUpdateDB(); // as LaunchActivity does
        final boolean[] stored = {false};
        TripApi.getInstance().getTripByShareCode(new AsyncHttpClient(context), new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                stored[0] = true;
            }

            @Override
            public void loadFinish() {
            }
        }, shareCode, true);
        LocalServer.await(() -> stored[0]);
        SyncTripFirstHelper.getInstance(context).startSyncTrips();
        LocalServer.await(() -> SyncDaoHelper.getInstance(context).getDownloadStatus(tripId)
                == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH);
    }
}
