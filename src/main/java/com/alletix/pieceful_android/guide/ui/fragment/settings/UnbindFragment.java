/*
 * Shows the phone number bound to the current account and lets the user remove it after confirming
 * a warning dialog. On confirm, deleteUserData records an analytics event, resets system settings,
 * deletes that phone's trips and sync records, and clears the account. If no trips remain in the
 * database, the user is sent to NewLoginActivity and all other activities are closed; otherwise
 * the host switches to BindFragment. The host must be a SystemSettingActivity, because both paths
 * cast to it.
 */
package com.alletix.pieceful_android.guide.ui.fragment.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.AppManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.common.sync.AppDataInitializationTools;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.ui.common.WarnDiloag;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.login.NewLoginActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.SystemSettingActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnbindFragment extends BaseFragment {

    @Bind(R.id.tv_binded_mobile)
    TextView tvBindedMobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_unbind, container, false);
        ButterKnife.bind(this, v);
        initData();
        return v;
    }

    private void initData() {
        tvBindedMobile.getPaint().setFakeBoldText(true);
        String phoneNumber = AccountManager.getInstance(getContext()).getUserPhone();
        // A null or empty number leaves the text view unchanged, since TextUtils.isEmpty is true
        // for both.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // 11-digit mobile numbers are shown in 3-4-4 groups
            if (phoneNumber.length() == 11) {
                // Two spaces go between groups: 13812345678 becomes "138  1234  5678". A number of
                // any other length is shown unchanged.
                phoneNumber = phoneNumber.substring(0, 3) + "  " +
                        phoneNumber.substring(3, 7) + "  " + phoneNumber.substring(7);
            }
            tvBindedMobile.setText(phoneNumber);
        }
    }

    @OnClick(R.id.btn_unbind_mobile)
    public void unbindMobile() {
        final WarnDiloag dialog = new WarnDiloag(getContext());
        dialog.show();
        dialog.setMessage(getString(R.string.unbind_warn));
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The trip query runs after the deletion, so the choice between the login screen
                // and BindFragment depends on what the deletion left.
                deleteUserData();

                List<Trip> tripList = DBGetHelper.getTrips(getContext());
                if (tripList == null || tripList.isEmpty()) {
                    ActivityUtils.next(getContext(), NewLoginActivity.class);
                    AppManager.getInstance().finishAllExceptActivity(NewLoginActivity.class);
                } else {
                    ((SystemSettingActivity) getActivity()).showBindFragment();
                }
            }
        });
    }

    private void deleteUserData() {
        JSONObject eventObject = new JSONObject();
        try {
            // The number comes from the text view, so the event carries the spaced display form
            // from initData rather than the raw account value.
            eventObject.put("手机号码", tvBindedMobile.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(getContext(), "删除手机号码", eventObject);
        AppDataInitializationTools.initSystemSetting(getContext().getApplicationContext());
        ((SystemSettingActivity) getContext()).setSystemSettings();

        // The phone is read before clearAccount, because deleting trips and sync records by phone
        // needs the account to still hold the number.
        String phone = AccountManager.getInstance(getContext()).getUserPhone();
        DBSetHelper.deleteTripsByPhone(getContext(), phone);

        SyncDaoHelper.getInstance(getContext()).deleteSynsByPhone(phone);

        AccountManager.getInstance(getContext()).clearAccount();
        // Clears the stored trip id by writing an empty string.
        SharedPreferencesUtils.setParam(getContext(), "save_trip_id", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
