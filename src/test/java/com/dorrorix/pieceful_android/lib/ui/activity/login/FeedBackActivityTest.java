/*
 * Drives FeedBackActivity, and the picker and preview screens it opens, under Robolectric while
 * the local server takes the submitted feedback. Before building a new screen, setUp discards any
 * feedback the server holds and clears the static mSelectPaths list, which outlives each activity
 * instance. Without that, pictures or submissions from an earlier test would carry over. Results
 * from started activities are delivered by hand through receiveResult, playing the part of the
 * picker, the camera and the preview.
 */
package com.dorrorix.pieceful_android.lib.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.common.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Feedback with screenshots. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    static {
        // Started once for the class, before any screen is built.
        LocalServer.start();
    }

    /**
     * Built fresh in setUp after the shared state is cleared.
     */
    private FeedBackActivity screen;

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
        // Called only to discard anything pending, so the later takeFeedback sees this test's
        // submission alone.
        LocalServer.takeFeedback();
        FeedBackActivity.mSelectPaths.clear();
        screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    @Test
    public void sendsTheFeedbackWithAnUploadedPicture() throws Exception {
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycleview_feedback_pics);
        // Measuring and laying out at 1080 by 400 creates the view holders. Without it,
        // findViewHolderForAdapterPosition finds nothing.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        // With no pictures chosen, clicking the first cell opens the multi-image picker for a
        // result.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3, picker.intent.getIntExtra("max_select_count", 0));

        // A real 40 by 30 JPEG, because the screen works with the file at this path.
        File shot = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(shot.getPath());
        // Answers the picker's request with the chosen path under select_result, as the picker
        // would.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        ((EditText) screen.findViewById(R.id.et_input_feedback)).setText("地图打不开");
        ((EditText) screen.findViewById(R.id.et_input_contact)).setText("13800138000");
        screen.findViewById(R.id.btn_commit_feedback).performClick();

        // A one-element array lets the lambda keep what takeFeedback returned. await keeps calling
        // it until it is non-null.
        final String[] got = {null};
        LocalServer.await(() -> (got[0] = LocalServer.takeFeedback()) != null);
        // The posted body must hold the text, the contact and one screenshot id beginning with
        // img-, not a local path.
        assertTrue(got[0], got[0].matches(".*\"feedback\":\"地图打不开\",\"contact\":\"13800138000\",\"screenshots\":\\[\"img-.*\"\\].*"));
        // After sending, the screen closes and shows its success toast.
        LocalServer.await(() -> screen.isFinishing());
        assertEquals(screen.getString(R.string.submitted_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** A photo taken from the picker is the camera's full picture, not its thumbnail. */
    @Test
    public void takesAPhotoWithTheCamera() throws Exception {
        // Registers a camera activity so an image-capture intent resolves. Read permission on
        // storage is granted for the picker.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The count mode 0 is passed as is.
        Intent open = new Intent(screen, MultiImageSelectorActivity.class).putExtra("select_count_mode", 0);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, open).setup().get();
        // The grid is the second child of the first view under the content root. Clicking its
        // first item here starts a capture.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(null, 0, 0);

        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        // The capture intent must carry EXTRA_OUTPUT, or the file written on the next line has no
        // name.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(picker.getCacheDir(), output.getLastPathSegment()))) { // the camera writes the file the Uri names
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, as when a camera has written to EXTRA_OUTPUT, so the picker has
        // to take the file itself.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        String photo = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result").get(0);
        assertEquals(1600, BitmapFactory.decodeFile(photo).getWidth());
    }

    @Test
    public void refusesAnEmptyFeedback() {
        ((EditText) screen.findViewById(R.id.et_input_feedback)).setText("   ");
        screen.findViewById(R.id.btn_commit_feedback).performClick();
        // Runs posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.input_feedback_message), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // the sending dialog stays closed: nothing is sent
    }

    @Test
    public void showsAtMostThreePicturesAndThePreviewRemovesOne() {
        // Three paths go straight into the static list, with no files behind them, and the adapter
        // is told to refresh.
        FeedBackActivity.mSelectPaths.addAll(java.util.Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycleview_feedback_pics);
        grid.getAdapter().notifyDataSetChanged();
        // At three pictures no extra cell is added.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        // Clicking the second picture opens the preview with REQUEST_PHOTOS.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult preview = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FeedBackActivity.REQUEST_PHOTOS, preview.requestCode);

        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, preview.intent).setup().get();
        // The preview's right button removes the picture it shows, b, from the static list.
        photos.findViewById(R.id.navigation_right0).performClick();
        assertEquals("[/sdcard/a.jpg, /sdcard/c.jpg]", FeedBackActivity.mSelectPaths.toString());
        // Once the result is delivered the grid shows two pictures, and the third cell becomes
        // view type 1, so the count stays at three.
        shadowOf(screen).receiveResult(preview.intent, Activity.RESULT_OK, null);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getAdapter().getItemViewType(2));
    }
}
