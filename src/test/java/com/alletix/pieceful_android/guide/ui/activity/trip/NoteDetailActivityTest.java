/*
 * Checks how the note detail screen handles a card it cannot load from the server. Each test first
 * stores the trip through StoredTrip.store, then opens NoteDetailActivity with the trip and card
 * ids. A card stored locally but gone from the server is deleted from the database and reported in
 * a dialog whose confirm button closes the screen; with no active network, a card that is not
 * stored yields the no-network toast and the loading dialog is dismissed.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoteDetailActivityTest {

    /** A card the server answers 404 for leaves the database, and the screen says so and closes. */
    @Test
    public void deletedCardRemoved() throws Exception {
        StoredTrip.store("HZ3DAYS", "t-hz");
        final Context context = RuntimeEnvironment.getApplication();
        Card card = new Card();
        card.setId("c-hz-old");
        card.setTitle("旧版集合说明");
        // The card exists only in the local database; the server's answer for this id is what must
        // remove it.
        DBSetHelper.insertOrUpdateCard(context, card, false); // stored by an earlier sync
        NoteDetailActivity note = Robolectric.buildActivity(NoteDetailActivity.class, new Intent()
                .putExtra(NoteDetailActivity.TRIP_ID, "t-hz").putExtra(NoteDetailActivity.NOTE_ID, "c-hz-old")).setup().get();
        // Both conditions are awaited together, since the row deletion and the dialog come from
        // the same failed request but need not land at the same moment.
        LocalServer.await(() -> DBGetHelper.getCard(context, "c-hz-old", false) == null && ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warn_ensure).performClick();
        assertTrue(note.isFinishing());
    }

    /** Offline, a card that isn't stored: the screen says there is no network, and its loading ends. */
    @Test
    public void offlineCardNotStored() throws Exception {
        StoredTrip.store("HZ3DAYS", "t-hz");
        Context context = RuntimeEnvironment.getApplication();
        // A null active network info is how the shadowed ConnectivityManager reports having no
        // connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(NoteDetailActivity.class, new Intent()
                .putExtra(NoteDetailActivity.TRIP_ID, "t-hz").putExtra(NoteDetailActivity.NOTE_ID, "c-hz-none")).setup();
        LocalServer.await(() -> context.getString(R.string.no_network_connection).equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading one the screen showed; the no-network path must have
        // dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
