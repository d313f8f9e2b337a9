/*
 * Connects SystemSettingActivity's annotated fields to views in its layout and clears them again.
 * bind finds each id as a required view, casts it to the field's type and assigns it. It then
 * attaches a click listener on img_trip_back that calls goBack. unbind nulls the five view fields
 * but leaves that listener on its view.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The label passed with each lookup names the field or method it serves, for the failure
        // message raised when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.tv_title_img_back, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title_img_back, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_app_version_setting, "field 'tvVersionName'");
        target.tvVersionName = finder.castView(view, R.id.tv_app_version_setting, "field 'tvVersionName'");
        view = finder.findRequiredView(source, R.id.tv_local_memory, "field 'tvLocalMemory'");
        target.tvLocalMemory = finder.castView(view, R.id.tv_local_memory, "field 'tvLocalMemory'");
        view = finder.findRequiredView(source, R.id.checkbox_auto_downloads_stoke, "field 'checkBoxAutoDownloadsStroke'");
        target.checkBoxAutoDownloadsStroke = finder.castView(view, R.id.checkbox_auto_downloads_stoke, "field 'checkBoxAutoDownloadsStroke'");
        view = finder.findRequiredView(source, R.id.checkbox_wifi_only_install_the_update, "field 'checkBoxWifiOnlyInstallTheUpdate'");
        target.checkBoxWifiOnlyInstallTheUpdate = finder.castView(view, R.id.checkbox_wifi_only_install_the_update, "field 'checkBoxWifiOnlyInstallTheUpdate'");
        view = finder.findRequiredView(source, R.id.img_trip_back, "method 'goBack'");
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so rapid taps trigger goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Runs through ButterKnife.unbind in onDestroy; after that, any access to these fields
        // sees null.
        target.tvTitle = null;
        target.tvVersionName = null;
        target.tvLocalMemory = null;
        target.checkBoxAutoDownloadsStroke = null;
        target.checkBoxWifiOnlyInstallTheUpdate = null;
    }
}
