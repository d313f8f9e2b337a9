package com.alletix.pieceful_android.guide.ui.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncTripFirstHelper;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test set-up shared by the trip tests: {@link #share} and {@link #store} keep a trip as the app does after a share
 * code is entered (the trip, then the first sync pass); the rest opens screens and reads and taps their list rows.
 */
public final class StoredTrip {
    static {
        LocalServer.start();
    }

    private StoredTrip() {
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.lv_detail);
    }

    /** Starts the screen and waits until its list shows more than the rows given. */
    static <T extends Activity> T open(Class<T> type, Intent intent, final int rows) throws Exception {
        final T activity = Robolectric.buildActivity(type, intent).setup().get();
        LocalServer.await(() -> list(activity).getAdapter().getCount() > rows);
        return activity;
    }

    /** Opens the screen the app started last, which must be of that type. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next, 1);
    }

    /** The texts of each row of a list, each row drawn by its adapter. */
    static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getAdapter().getView(i, null, list), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /** Waits until a row shows the word, then clicks the first clickable view in the first such row. */
    static void tap(final AdapterView<?> list, final String word) throws Exception {
        assertOrder(list, word);
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(word)) {
                click(list.getAdapter().getView(i, null, list));
                return;
            }
        }
        throw new AssertionError(word + " not in " + rows);
    }

    private static boolean click(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until the list's rows show the words in this order (screens fill their lists in steps); gives the rows. */
    static String assertOrder(final AdapterView<?> list, final String... words) throws Exception {
        try {
            LocalServer.await(() -> inOrder(rows(list).toString(), words));
        } catch (AssertionError e) {
            throw new AssertionError(java.util.Arrays.toString(words) + " not in order in " + rows(list));
        }
        return rows(list).toString();
    }

    private static boolean inOrder(String text, String... words) {
        int at = 0;
        for (String word : words) {
            at = text.indexOf(word, at);
            if (at < 0) {
                return false;
            }
        }
        return true;
    }

    /** Stores the trip of the share code as a scan does, then downloads it whole as the first sync pass does. */
    public static void store(String shareCode, String tripId) throws Exception {
        LocalServer.forgetSingletons();
        Context context = RuntimeEnvironment.getApplication();
        DBManager.getInstance(context).checkUpdateDB(); // as LaunchActivity does
        share(context, shareCode, true);
        SyncTripFirstHelper.getInstance(context).startSyncTrips();
        LocalServer.await(() -> SyncDaoHelper.getInstance(context).getDownloadStatus(tripId)
                == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH);
    }

    /** Fetches the trip of the share code through TripApi, which stores it (and queues it for download when sync). */
    public static void share(Context context, String shareCode, boolean sync) throws Exception {
        LocalServer.call(h -> TripApi.getInstance().getTripByShareCode(new AsyncHttpClient(context), h, shareCode, sync));
    }
}
