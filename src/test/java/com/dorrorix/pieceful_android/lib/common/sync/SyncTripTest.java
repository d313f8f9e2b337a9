/*
 * Drives the trip sync under Robolectric against the local server and checks the download status
 * that SyncDaoHelper keeps for each trip. Each test first queues or stores a trip. It then runs a
 * sync pass, either by starting SyncTripService or by calling SyncTripDownload directly, and reads
 * the results back through DBGetHelper. The server is started once for the class, and every test
 * is preceded by forgetSingletons and checkUpdateDB. Passes run as background and looper work, so
 * the tests wait with LocalServer.await or assertStatusAfterAPass rather than asserting at once.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.service.SyncTripService;
import com.alletix.pieceful_android.guide.ui.activity.trip.StoredTrip;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.entity.model.SyncDetailsModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/** Trips are kept downloaded for offline use by the background sync. */
@RunWith(RobolectricTestRunner.class)
public class SyncTripTest {
    static {
        // Started in a static block so the server is up before setUp and before any test in the
        // class.
        LocalServer.start();
    }

    /**
     * The Robolectric application, shared by every database, preference and service call below.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
        // Called before any DAO is used in the test, so the tables the sync reads and writes are
        // checked first.
        DBManager.getInstance(app).checkUpdateDB();
    }

    @Test
    public void downloadsAQueuedTripWholeAndLaterChangesThroughTheDetailsSync() throws Exception {
        // The trip is queued under the code KYOTO2. Its status must still be ITEM_TYPE_NONE
        // afterwards, which shows that sharing alone downloads nothing.
        StoredTrip.share(app, "KYOTO2", true);
        assertEquals(SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE, SyncDaoHelper.getInstance(app).getDownloadStatus("t-kyoto"));

        // Creates the service and delivers one start command (flags 0, startId 1) to begin a pass.
        // The test then polls until the status reaches ITEM_TYPE_FINISH.
        Robolectric.buildService(SyncTripService.class).create().startCommand(0, 1);
        LocalServer.await(() -> SyncDaoHelper.getInstance(app).getDownloadStatus("t-kyoto")
                == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH);
        // each day comes back whole from the database: its agenda items and hotel, each with what it points to
        TripDay day1 = DBGetHelper.getTripDay(app, "t-kyoto-day1", false);
        // Every lookup here passes false and must find its row, so each nested kind of object
        // (long transit, POI, hotel, activity, trip transit, card) was written during the pass.
        assertNotNull(day1.getGuide());
        assertEquals("t-kyoto-lt2", day1.getAgenda().get(0).getLongTransit().getId());
        assertEquals("清水寺", day1.getAgenda().get(1).getPoi().getPoi().getName_cn());
        assertEquals("京都町家旅馆", day1.getAccomadation().getTitle());
        assertEquals("t-kyoto-ta9", DBGetHelper.getTripDay(app, "t-kyoto-day2", false).getAgenda().get(0).getActivity().getId());
        assertNotNull(DBGetHelper.getTripTransit(app, "t-kyoto-tt14", false));
        assertNotNull(DBGetHelper.getCard(app, "c-kyoto-temple", false));
        assertNotNull(DBGetHelper.getActivity(app, "a-kimono", false));

        // the editor renames the trip on the server; the next pass (a minute later) brings it through the details sync
        Path data = Files.createTempDirectory("server-data");
        // Copies every stub data file into a temporary directory with the trip name replaced, so
        // the restarted server serves the renamed trip.
        for (Path file : Files.newDirectoryStream(Paths.get("stubs/server/data"))) {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("京都·古寺两日", "京都·红叶两日");
            // Only trip-kyoto.json also has its first timeStamp set to a fixed value, which gives
            // the details sync a changed timestamp to react to.
            Files.write(data.resolve(file.getFileName()), (file.endsWith("trip-kyoto.json")
                    ? text.replaceFirst("\"timeStamp\": \\d+", "\"timeStamp\": 4102444800000") : text).getBytes(StandardCharsets.UTF_8));
        }
        // Points the server at the edited copy. The finally block below puts it back on its
        // default data even if the wait fails.
        LocalServer.restart(data.toString());
        try {
            // Advances the main looper by a minute of fake time so the pass posted there runs.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            // Reading with true must return the new name. await keeps polling until it does.
            LocalServer.await(() -> "京都·红叶两日".equals(DBGetHelper.getTrip(app, "t-kyoto", true).getName()));
        } finally {
            // Restores the default data so the renamed trip does not reach the other tests.
            LocalServer.restart();
        }
    }

    @Test
    public void downloadsOnlyWhenTheSettingsAndTheNetworkAllowItAndRetriesAnInterruptedDownload() throws Exception {
        StoredTrip.share(app, "KYOTO2", true);
        // With automatic_downloads_stroke off, the first pass must leave the status at NONE.
        SharedPreferencesUtils.setParam(app, "automatic_downloads_stroke", false);
        // The controller is kept so the service can be destroyed at the end.
        ServiceController<SyncTripService> service = Robolectric.buildService(SyncTripService.class).create().startCommand(0, 1);
        assertStatusAfterAPass(SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE);
        SharedPreferencesUtils.setParam(app, "automatic_downloads_stroke", true);
        // Wi-Fi only is turned on while the active network is mobile, so the next pass, reached by
        // idling a minute, must still download nothing.
        SharedPreferencesUtils.setParam(app, "wifi_only_install_the_update", true);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertStatusAfterAPass(SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE);

        // on Wi-Fi a download left half done (status 1) starts again
        SyncDaoHelper.getInstance(app).updateDownloadStatus("t-kyoto", SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CONTINUE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        LocalServer.await(() -> SyncDaoHelper.getInstance(app).getDownloadStatus("t-kyoto")
                == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH);
        // Ends the lifecycle of the service created above.
        service.destroy();
    }

    /** Offline, a details sync that changes only the trip keeps the details timestamp, so the change is asked for again. */
    @Test
    public void offlineTripChangeKeepsTheDetailsTimestamp() throws Exception {
        // Stores the trip directly, with no service pass, and records its details timestamp before
        // the sync.
        StoredTrip.store("KYOTO2", "t-kyoto");
        Long before = SyncDaoHelper.getInstance(app).readSyncTrip("t-kyoto").get(0).getSync_details_timestamp();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The payload names only the trip itself under KYOTO2, together with a timestamp.
        // syncDetailsTripData is called directly rather than through the service.
        new SyncTripDownload(app).syncDetailsTripData(SyncDetailsModel.getData(
                "{\"timeStamp\":4102444800000,\"trips\":{\"KYOTO2\":{\"trip\":[{\"id\":\"t-kyoto\"}]}}}", SyncDetailsModel.class));
        // Storing left the status at FINISH, and the offline details sync must not change it.
        assertStatusAfterAPass(SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH);
        assertEquals(before, SyncDaoHelper.getInstance(app).readSyncTrip("t-kyoto").get(0).getSync_details_timestamp());
    }

    /**
     * Waits out a pass that has no condition to poll for. It runs five rounds, each idling the
     * main looper for 100 ms of fake time and then sleeping 100 ms of real time, about half a
     * second in all, and then checks the status. Idling runs work posted to the looper, and
     * sleeping gives other threads real time.
     */
    private void assertStatusAfterAPass(SyncDaoHelper.DOWNLOAD_STATUS_TYPE status) throws Exception {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(status, SyncDaoHelper.getInstance(app).getDownloadStatus("t-kyoto"));
    }
}
