/*
 * Opens PhotoTourActivity on one picture served by the local server and checks that its save
 * action writes a non-empty file under Constants.savePicturePath.
 */
package com.dorrorix.pieceful_android.lib.ui.activity.login;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoTourActivityTest {

    /** "save" downloads the picture shown and stores it in the pictures folder. */
    @Test
    public void savesImage() throws Exception {
        // start returns the server's base address here, and the picture path is appended to it.
        String picture = LocalServer.start() + "pic/tour-800x600.jpg";
        LocalServer.forgetSingletons();
        PhotoTourActivity tour = Robolectric.buildActivity(PhotoTourActivity.class, new Intent().putStringArrayListExtra(
                PhotoTourActivity.PHOTO_PICTURE_LIST, new ArrayList<>(Arrays.asList(picture)))).setup().get();
        tour.findViewById(R.id.navigation_right_textview).performClick();
        // String.valueOf keeps a null toast, before the save finishes, from throwing.
        LocalServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至 "));
        // The saved file's path is whatever follows the toast's prefix.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至 ".length()));
        assertTrue(saved.getPath().startsWith(Constants.savePicturePath) && saved.length() > 0);
    }
}
