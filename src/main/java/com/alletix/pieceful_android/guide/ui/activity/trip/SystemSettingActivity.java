/*
 * Builds the system settings screen: it shows the app version and the size of the image cache
 * folder, and places either a bind or an unbind fragment in one container depending on whether the
 * account holds a token. Two checkboxes mirror stored preference keys. setSystemSettings loads
 * them before the shared listener is attached, so restoring saved values does not write them back.
 * The second box stays enabled only while the first is checked. A successful rebind result swaps
 * in the unbind fragment, and destroying the screen posts a BindPhoneEvent.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.sync.AppDataInitializationTools;
import com.dorrorix.pieceful_android.lib.eventbus.BindPhoneEvent;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.FolderUtils;
import com.dorrorix.pieceful_android.lib.utils.ImagePipelineConfigFactory;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.fragment.settings.BindFragment;
import com.alletix.pieceful_android.guide.ui.fragment.settings.UnbindFragment;

import org.greenrobot.eventbus.EventBus;

public class SystemSettingActivity extends BaseActivity {


    @Bind(R.id.tv_title_img_back)
    TextView tvTitle;

    @Bind(R.id.tv_app_version_setting)
    TextView tvVersionName;

    @Bind(R.id.tv_local_memory)
    TextView tvLocalMemory;

    @Bind(R.id.checkbox_auto_downloads_stoke)
    CheckBox checkBoxAutoDownloadsStroke;

    @Bind(R.id.checkbox_wifi_only_install_the_update)
    CheckBox checkBoxWifiOnlyInstallTheUpdate;

    private BindFragment bindFragment;

    private UnbindFragment unbindFragment;

    private FragmentManager fm;

    public static String REBIND_PHONE_NUMBER = "rebind_phone_number";

    /**
     * Request code checked in onActivityResult; only together with RES_REBIND_SUCCESS does it swap
     * the fragment.
     */
    public static int REQ_REBIND_PHONE_NUMBER = 1;

    public static int RES_REBIND_FAILTURE = 2;

    public static int RES_REBIND_SUCCESS = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        // Must follow setContentView, because binding looks up required views in the inflated
        // layout; initData then relies on those bound fields.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        tvTitle.setText(getString(R.string.system_settings));
        tvTitle.setVisibility(View.VISIBLE);
        tvVersionName.setText("V " + AppUtils.getVersionName(this));

        // Both fragments are created once here and reused by each replace call, so switching back
        // and forth shows the same instances.
        fm = getSupportFragmentManager();
        bindFragment = new BindFragment();
        unbindFragment = new UnbindFragment();

        // TextUtils.isEmpty is true for both null and "", so a missing token also selects the bind
        // fragment.
        if (TextUtils.isEmpty(AccountManager.getInstance(getApplication()).getToken()))
            showBindFragment();
        else
            showUnbindFragment();

        tvLocalMemory.setText(getString(R.string.local_memory) + calculateStorageSpace());

        setSystemSettings();

        // One listener serves both boxes and tells them apart by reference. Turning the first box
        // off disables the second, and if the second is still checked it shows check_off_right;
        // turning the first on restores toggle_btn.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView == checkBoxAutoDownloadsStroke) {
                    SharedPreferencesUtils.setParam(SystemSettingActivity.this, "automatic_downloads_stroke", isChecked);
                    checkBoxWifiOnlyInstallTheUpdate.setEnabled(isChecked);
                    if (!isChecked) {
                        if (checkBoxWifiOnlyInstallTheUpdate.isChecked()) {
                            checkBoxWifiOnlyInstallTheUpdate.setBackgroundResource(R.drawable.check_off_right);
                        }
                    } else {
                        checkBoxWifiOnlyInstallTheUpdate.setBackgroundResource(R.drawable.toggle_btn);
                    }
                } else if (buttonView == checkBoxWifiOnlyInstallTheUpdate) {
                    // Only persists the choice; nothing else here depends on it.
                    SharedPreferencesUtils.setParam(SystemSettingActivity.this, "wifi_only_install_the_update", isChecked);
                    if (isChecked) {
                        if(AppDataInitializationTools.isAutoDownloadTrips(getApplicationContext())){

                        }
                    }
                }

            }
        };

        checkBoxAutoDownloadsStroke.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxWifiOnlyInstallTheUpdate.setOnCheckedChangeListener(checkedChangeListener);
    }


    public void setSystemSettings() {
        // Both keys default to true when nothing has been stored yet.
        checkBoxAutoDownloadsStroke.setChecked((Boolean) SharedPreferencesUtils.getParam(this, "automatic_downloads_stroke", true));
        checkBoxWifiOnlyInstallTheUpdate.setChecked((Boolean) SharedPreferencesUtils.getParam(this, "wifi_only_install_the_update", true));

        // Repeats the listener's enable and background rules so the first layout matches what a
        // click would produce.
        boolean check = checkBoxAutoDownloadsStroke.isChecked();
        checkBoxWifiOnlyInstallTheUpdate.setEnabled(check);
        if (!check) {
            if (checkBoxWifiOnlyInstallTheUpdate.isChecked()) {
                checkBoxWifiOnlyInstallTheUpdate.setBackgroundResource(R.drawable.check_off_right);
            }
        } else {
            checkBoxWifiOnlyInstallTheUpdate.setBackgroundResource(R.drawable.toggle_btn);
        }
    }

    private String calculateStorageSpace() {
        String cacheSize = "";
        // Size in bytes of the external cache directory obtained from ImagePipelineConfigFactory;
        // the unit is then picked by truncating division.
        long value_B = FolderUtils.getFolderSize(ImagePipelineConfigFactory
                .getExternalCacheDir(this).getAbsolutePath());
        // Example: 1,500,000 B gives 1464 KB, and 1464 / 1024 = 1, so the label is "1MB". 500 B
        // gives 0 KB and stays "500B". Fractions are dropped, so 1023 KB still shows as "1023KB".
        long value_kb = value_B / 1024;
        if (value_kb == 0) {
            cacheSize = value_B + "B";
        } else if (value_kb / 1024 == 0) {
            cacheSize = value_kb + "KB";
        } else {
            cacheSize = value_kb / 1024 + "MB";
        }
        return cacheSize;
    }


    /**
     * 显示解绑界面
     */
    private void showUnbindFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        // replace rather than add keeps only one of the two fragments in frame_system_settings.
        ft.replace(R.id.frame_system_settings, unbindFragment).commit();
    }

    /**
     * 显示绑定手机界面
     */
    public void showBindFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_system_settings, bindFragment).commit();
    }


    @OnClick(R.id.img_trip_back)
    public void goBack() {
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Posted on every destroy, whether or not the binding state changed.
        EventBus.getDefault().post(new BindPhoneEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including RES_REBIND_FAILTURE, leaves the current fragment in
        // place.
        if (requestCode == REQ_REBIND_PHONE_NUMBER && resultCode == RES_REBIND_SUCCESS) {
            showUnbindFragment();
        }
    }
}
