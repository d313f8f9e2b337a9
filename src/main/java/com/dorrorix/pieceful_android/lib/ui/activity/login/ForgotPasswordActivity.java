/*
 * Lets a user who forgot the password sign in with the phone number and an SMS code. The get-code
 * button validates the number and asks VerificationCodeApi to send a code. The login button
 * validates the number and a non-empty code, shows the loading dialog and calls loginByMobile.
 * Both requests report back to this activity as the ApiHandle. success acts only on an
 * AccountModel result: it saves the account, restarts the app from its launch intent in a cleared
 * task and closes this screen. loadFinish always hides the loading dialog.
 */
package com.dorrorix.pieceful_android.lib.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.VerificationCodeApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;
import com.dorrorix.pieceful_android.lib.utils.ValidUtils;

/**
 * 忘记密码：服务器没有重设密码的接口，用账户绑定的手机号和短信验证码登录。
 * 登录成功后保存账户，从应用的启动页重新进入。
 */
public class ForgotPasswordActivity extends BaseActivity implements BaseApi.ApiHandle {

    private EditText mEtMobile;
    private EditText mEtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        mEtMobile = (EditText) findViewById(R.id.et_forgot_mobile);
        mEtCode = (EditText) findViewById(R.id.et_forgot_code);

        findViewById(R.id.img_back_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        findViewById(R.id.btn_forgot_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed before validation, so spaces typed around it do not make
                // it fail.
                String mobile = mEtMobile.getText().toString().trim();
                if (checkMobile(mobile)) {
                    // No loading dialog is shown for the code request. The loadFinish that follows
                    // then finds no dialog, and dismissing does nothing.
                    VerificationCodeApi.getInstance().getVerificationCode(getHttpClient(), ForgotPasswordActivity.this, mobile);
                }
            }
        });
        findViewById(R.id.btn_forgot_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mEtMobile.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                if (checkMobile(mobile)) {
                    // An empty code only shows a warning toast; the mobile number has already been
                    // checked by this point.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show(ForgotPasswordActivity.this, getString(R.string.erification_code_error_warn));
                    } else {
                        showLoadingDialog();
                        VerificationCodeApi.getInstance().loginByMobile(getHttpClient(), ForgotPasswordActivity.this, mobile, code);
                    }
                }
            }
        });
    }

    /**
     * Shows the invalid-number toast and returns false when ValidUtils.isMobile rejects the text,
     * so both buttons stop before any request.
     */
    private boolean checkMobile(String mobile) {
        if (!ValidUtils.isMobile(mobile)) {
            ToastUtil.show(this, getString(R.string.mobile_error_warn));
            return false;
        }
        return true;
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // The code request and the login share this callback, so only an AccountModel response is
        // treated as a login; any other result type is ignored.
        if (responseObj instanceof AccountModel) {
            AccountManager.getInstance(this).saveAccount((AccountModel) responseObj);
            // 已登录：从启动页重新进入应用
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // getLaunchIntentForPackage can return null, and then no activity is started, but this
            // screen is still finished below.
            if (intent != null) {
                // CLEAR_TASK together with NEW_TASK removes the activities already in the task, so
                // the user cannot go back to the login screens after signing in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finishActivity();
        }
    }

    @Override
    public void loadFinish() {
        dismissLoadingDialog();
    }
}
