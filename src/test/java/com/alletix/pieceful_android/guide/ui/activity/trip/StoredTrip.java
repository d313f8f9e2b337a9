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

    static android.widget.ListView list(android.app.Activity activity) {
        return (android.widget.ListView) activity.findViewById(com.alletix.pieceful_android.guide.R.id.lv_detail);
    }

    /** Starts the screen and waits until its list shows more than the rows given. */
    static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent, final int rows) throws Exception {
        final T activity = org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
        LocalServer.await(() -> list(activity).getAdapter().getCount() > rows);
        return activity;
    }

    /** Opens the screen the app started last, which must be of that type. */
    static <T extends android.app.Activity> T next(Class<T> type) throws Exception {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next, 1);
    }

    /** The texts of each row of a list, each row drawn by its adapter. */
    static java.util.List<String> rows(android.widget.AdapterView<?> list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getAdapter().getView(i, null, list), row);
            rows.add(row.toString());
        }
        return rows;
    }

    static void collect(android.view.View view, StringBuilder all) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        } else if (view instanceof android.widget.TextView) {
            all.append(((android.widget.TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /** Clicks the first clickable view in the first row whose texts contain the word. */
    static void tap(android.widget.AdapterView<?> list, String word) {
        java.util.List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(word)) {
                click(list.getAdapter().getView(i, null, list));
                return;
            }
        }
        throw new AssertionError(word + " not in " + rows);
    }

    private static boolean click(android.view.View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Fails unless the words appear in the text in this order. */
    static void assertOrder(String text, String... words) {
        int at = 0;
        for (String word : words) {
            at = text.indexOf(word, at);
            org.junit.Assert.assertTrue(word + " in order in " + text, at >= 0);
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
