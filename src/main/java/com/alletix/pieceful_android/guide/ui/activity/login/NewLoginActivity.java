/*
 * Entry screen that offers two routes: binding a mobile number in BoundMobileActivity or scanning
 * a QR code in CaptureActivity. A scan that returns RESULT_OK for REQUEST_QRCODE opens the trip
 * list and closes this screen. Any other screen can also close it by broadcasting CLOSE_ACTIVITY,
 * which is handled by the receiver registered in initData and unregistered in onDestroy. On
 * creation it requests camera, location and storage permissions through PermissionGen. Both result
 * callbacks are empty, so the screen behaves the same whether the permissions are granted or
 * refused.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.zxing.activity.CaptureActivity;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Login entry: bind a mobile number or scan a QR code.
 */
public class NewLoginActivity extends BaseActivity {

    /**
     * The request code that onActivityResult matches to recognise the scanner's result.
     */
    public static final int REQUEST_QRCODE = 1;
    /**
     * Action string; any broadcast with this action finishes this screen while the receiver is
     * registered.
     */
    public static final String CLOSE_ACTIVITY = "close_activity";
    @Bind(R.id.btn_bound_phone_number)
    ButtonRectangle btnBoundPhoneNumber;
    @Bind(R.id.btn_scan_QR_code)
    ButtonRectangle btnScanQRNumber;

    private BroadcastReceiver closeAtyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the screen whatever the broadcast carries, because the action filter is the
            // only check.
            finishActivity();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        setupToolbar();
        initData();
        showPermission();
    }

    private void initData() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.fbutton_color_transparent));
        navigationLeft.setVisibility(View.GONE);
        navigationMiddleImage.setVisibility(View.VISIBLE);
        navigationMiddleImage.setImageResource(R.drawable.logo);
        btnScanQRNumber.setTextColor(ContextCompat.getColor(this, R.color.dark_green));
        btnScanQRNumber.setTextDrawbleLeft(R.drawable.qrcode,ContextCompat.getColor(this,R.color.dark_green));
        btnBoundPhoneNumber.setTextDrawbleLeft(R.drawable.mobile);
        btnBoundPhoneNumber.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_background_selector));
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CLOSE_ACTIVITY);
        registerReceiver(closeAtyBroadcastReceiver, intentFilter);
    }

    @OnClick(R.id.btn_bound_phone_number)
    public void boundMobile() {
        ActivityUtils.next(this,BoundMobileActivity.class);
    }

    @OnClick(R.id.btn_scan_QR_code)
    public void scanQRCode() {
        ActivityUtils.nextForResult(this, CaptureActivity.class, REQUEST_QRCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions are required; a cancelled scan or another request code does nothing and
        // leaves the user on this screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_QRCODE ) {
                startActivity(new Intent(this, TripListActivity.class));
                finishActivity();
            }
        }
    }
    private void showPermission() {
        // Request code 100 ties this request to the @PermissionSuccess and @PermissionFail methods
        // below, so changing it means changing both annotations as well.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        android.Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system's permission results to PermissionGen so it can call the annotated
        // method for code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeAtyBroadcastReceiver);
        ButterKnife.unbind(this);
    }
}
