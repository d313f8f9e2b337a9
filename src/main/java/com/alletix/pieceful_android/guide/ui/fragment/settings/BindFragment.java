/*
 * Shows a settings panel with one button that opens the phone-binding screen in rebind mode.
 * onCreateView inflates the layout, binds views through ButterKnife and then styles the button.
 * onDestroyView unbinds so no view reference outlives the fragment's view.
 */
package com.alletix.pieceful_android.guide.ui.fragment.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.views.ButtonRectangle;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.login.BoundMobileActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.SystemSettingActivity;

public class BindFragment extends BaseFragment {

    @Bind(R.id.btn_rebind_mobile_settings)
    ButtonRectangle btnRebindMobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bind, container, false);
        // Binding has to happen before initData, because initData dereferences btnRebindMobile and
        // it stays null until ButterKnife.bind fills it.
        ButterKnife.bind(this, v);

        initData();
        return v;
    }

    private void initData() {
        btnRebindMobile.setTextDrawbleLeft(R.drawable.mobile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_rebind_mobile_settings)
    public void rebindMobile() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SystemSettingActivity.REBIND_PHONE_NUMBER, true);
        // The boolean extra marks this launch as a rebind, and the request code from
        // SystemSettingActivity lets the returned result be told apart from other requests.
        ActivityUtils.nextForResult(getContext(), BoundMobileActivity.class, bundle, SystemSettingActivity.REQ_REBIND_PHONE_NUMBER);
    }
}
