/*
 * Connects NewLoginActivity's two button fields to views by id and routes their debounced clicks
 * to boundMobile and scanQRCode. unbind clears the two fields but leaves the listeners on the
 * views.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

public class NewLoginActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.login.NewLoginActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id must match both the @Bind and the @OnClick ids in NewLoginActivity; a missing
        // view fails here with this description.
        view = finder.findRequiredView(source, R.id.btn_bound_phone_number, "field 'btnBoundPhoneNumber' and method 'boundMobile'");
        target.btnBoundPhoneNumber = finder.castView(view, R.id.btn_bound_phone_number, "field 'btnBoundPhoneNumber'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.boundMobile();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_scan_QR_code, "field 'btnScanQRNumber' and method 'scanQRCode'");
        target.btnScanQRNumber = finder.castView(view, R.id.btn_scan_QR_code, "field 'btnScanQRNumber'");
        // Debouncing drops a quick second tap, so one gesture does not start the scanner twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.scanQRCode();
            }
        });
    }

    @Override public void unbind(T target) {
        target.btnBoundPhoneNumber = null;
        target.btnScanQRNumber = null;
    }
}
