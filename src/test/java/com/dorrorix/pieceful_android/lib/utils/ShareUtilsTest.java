package com.dorrorix.pieceful_android.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.entity.primitive.ShareMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

/** Sharing to Weibo, WeChat friends or Moments through the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void dialogHandsTheShareToShareSdk() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareMessage message = new ShareMessage();
        message.setTitle("杭州·西湖三日");
        message.setWebPageUrl("http://127.0.0.1/trip/t-hz");
        new ShareUtils(host).share(message);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Lets the main looper run its pending work, such as the layout that fills the dialog's
        // RecyclerView, before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView targets = (RecyclerView) dialog.findViewById(R.id.recycleview_share);
        assertEquals(3, targets.getChildCount());
        // Index 2 is the third target, which the checks below expect to send to WechatMoments.
        targets.getChildAt(2).findViewById(R.id.lin_item_share).performClick();

        // ShareSDK.getPlatform keeps one Platform per name, so this is the object ShareUtils
        // shared through.
        Platform.ShareParams sent = ShareSDK.getPlatform(WechatMoments.NAME).getLastShare();
        assertEquals("杭州·西湖三日", sent.getTitle());
        assertEquals("http://127.0.0.1/trip/t-hz", sent.getUrl());
        assertEquals(4, sent.getShareType());
        // Picking a target also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
