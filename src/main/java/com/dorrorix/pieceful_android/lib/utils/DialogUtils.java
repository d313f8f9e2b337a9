/*
 * Shows a full-screen warning overlay through the application's WindowManager, with no activity
 * needed. An optional message replaces the layout's text. The overlay removes itself when its
 * button is pressed, then forwards the click to the caller's listener.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.app.Application;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.R;

public class DialogUtils {
    public static void showFloatWindow(Application application, String msg, View.OnClickListener clickListener) {
        WindowManager.LayoutParams wmParams;
        final WindowManager mWindowManager;

        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) application.getSystemService(Application.WINDOW_SERVICE);
        // TYPE_PHONE is a system overlay type. The app needs permission to draw over other apps,
        // or addView throws.
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = 1;
        wmParams.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        wmParams.x = 0;
        wmParams.y = 0;
        // MATCH_PARENT in both directions with the background colour set below makes the overlay
        // cover the whole screen.
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        final View floatView = LayoutInflater.from(application).inflate(R.layout.dialog_msg_warn, null);
        // Each call adds a new view, and only the button handler can remove it, so repeated calls
        // stack overlays.
        mWindowManager.addView(floatView, wmParams);

        floatView.setBackgroundColor(ContextCompat.getColor(application, R.color.floatWindowBackground));
        TextView tv = (TextView) floatView.findViewById(R.id.tv_msg_warn);
        // A null or empty msg leaves whatever text the layout defines.
        if (!android.text.TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }

        floatView.findViewById(R.id.btn_got_it_warn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before the caller's listener runs, and a null listener is
                // skipped.
                mWindowManager.removeView(floatView);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }
}
