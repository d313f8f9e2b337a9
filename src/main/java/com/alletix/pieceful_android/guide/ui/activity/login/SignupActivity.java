/*
 * Creates an email account, either on its own or linked to a WeChat identity when the activity is
 * started with email, wechatId and wechatToken extras. A preset email is shown in a locked field,
 * and whether it is present decides which signup overload is called. Input is validated before the
 * request is sent. The reply comes back through success and loadFinish, and an AccountModel reply
 * is saved through AccountManager before the trip list opens.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.network.api.AccountApi;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;
import com.dorrorix.pieceful_android.lib.utils.ValidUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.widget.FButton;

public class SignupActivity extends BaseActivity implements BaseApi.ApiHandle {
    /**
     * Extra keys read in onCreate; "wechatId" and "wechatToken" are the same strings LoginActivity
     * uses when it opens the binding screen.
     */
    public static final String INTENT_PARA_EMAIL = "email";
    public static final String INTENT_PARA_WECHATID = "wechatId";
    public static final String INTENT_PARA_WECHATTOKEN = "wechatToken";
    /*
    请输入邮箱
     */
    @Bind(R.id.email)
    MaterialEditText email;
    /*
    请输入密码
     */
    @Bind(R.id.password)
    MaterialEditText password;
    /*
    请再次输入密码
     */
    @Bind(R.id.retryPassword)
    MaterialEditText retryPassword;
    /*
    注册
     */
    @Bind(R.id.signup)
    FButton signup;
    /**
     * Email handed in by the starting screen; null or empty means a plain signup.
     */
    private String email_third;
    private String wechatId;
    private String wechatToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        email_third = intent.getStringExtra(INTENT_PARA_EMAIL);
        wechatId = intent.getStringExtra(INTENT_PARA_WECHATID);
        wechatToken = intent.getStringExtra(INTENT_PARA_WECHATTOKEN);
        // A preset email is locked so the address that is sent matches the one that was handed in.
        if(!TextUtils.isEmpty(email_third)) {
            email.setText(email_third);
            email.setEnabled(false);
        }
        setupToolbar();
        navigationMiddle.setText(getResources().getText(R.string.signupWord));


    }
    @OnClick(R.id.signup)
    public void onClick() {
        if (checkInput()) {
            showLoadingDialog();
            // The branch depends on email_third, not on wechatId, so the WeChat values are sent
            // only when an email was passed in, and they may be null if their extras were absent.
            if(TextUtils.isEmpty(email_third)) {
                AccountApi.Instance().signup(getHttpClient(), this, email.getText().toString(), password.getText().toString(), "YOUR_PLATFORM_ID");
            } else {
                AccountApi.Instance().signup(getHttpClient(), this, email.getText().toString(), password.getText().toString(), "YOUR_PLATFORM_ID", wechatId, wechatToken);
            }
        }


    }

    /**
     * 检查输入是否规范
     */
    private boolean checkInput() {
        // Checks stop at the first failure, in this order: empty email, empty password, empty
        // repeat, email format, length under 6, mismatch. For example, "secret" and "secreT" pass
        // the length check at 6 characters but fail the equality check.
        boolean flag = false;
        if (TextUtils.isEmpty(email.getText().toString())) {
            ToastUtil.show(this, getString(R.string.emailIsNotEmpty));
        } else if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUtil.show(this, getString(R.string.passowrdIsNotEmpty));
        } else if (TextUtils.isEmpty(retryPassword.getText().toString())) {
            ToastUtil.show(this, getString(R.string.replyPasswordIsNotEmpty));
        } else if (!ValidUtils.isEmail(email.getText().toString())) {
            ToastUtil.show(this, getString(R.string.emailIsNotValid));
        } else if (password.length() < 6) {
            ToastUtil.show(this, getString(R.string.password_too_short));
        } else if (!password.getText().toString().equals(retryPassword.getText().toString())) {
            ToastUtil.show(this, getString(R.string.passwordIsNotEqual));
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // Any other reply type leaves the screen open and shows no message.
        if (responseObj instanceof AccountModel) {
            AccountModel accountModel = (AccountModel) responseObj;
            AccountManager.getInstance(this).saveAccount(accountModel);
            finishActivity();
            startActivity(new Intent(this, TripListActivity.class));
        }
    }

    @Override
    public void loadFinish() {
        dismissLoadingDialog();
    }

}
