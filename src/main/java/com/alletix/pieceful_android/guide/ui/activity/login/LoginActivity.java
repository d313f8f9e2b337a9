/*
 * Handles sign-in by email and password or through WeChat authorization, and every server reply
 * comes back through success and loadFinish. Email login validates the input and then calls
 * AccountApi.login. WeChat login hands control to the WeChat app; when this screen resumes, it
 * reads the authorization reply from the shared WechatInfo holder and forwards it to wechat_login.
 * A reply that carries an account is saved through AccountManager and opens the trip list. A
 * WeChat reply without an account opens WechatBindEmailActivity with the WeChat id and token
 * instead.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.tools.WechatInfo;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.entity.model.WechatAccountModel;
import com.dorrorix.pieceful_android.lib.network.api.AccountApi;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.ui.activity.login.ForgotPasswordActivity;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;
import com.dorrorix.pieceful_android.lib.utils.ValidUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

import info.hoang8f.widget.FButton;

public class LoginActivity extends BaseActivity implements BaseApi.ApiHandle {
    /*
    用户输入邮箱
     */
    @Bind(R.id.email)
    MaterialEditText email;
    /*
    用户输入密码
     */
    @Bind(R.id.password)
    MaterialEditText password;
    /*
    忘记密码
     */
    @Bind(R.id.forgotPassword)
    Button forgotPassword;
    /*
    注册
     */
    @Bind(R.id.signup)
    Button signup;
    /*
    邮箱登陆
     */
    @Bind(R.id.login)
    Button login;

    @Bind(R.id.wechat_login)
    FButton wechatLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Stores false under "first_use_app" every time this screen is created.
        SharedPreferencesUtils.setParam(this, "first_use_app", false);
        initView();
    }

    private void initView() {
    }


    /**
     * 邮箱登陆
     */
    @OnClick(R.id.login)
    public void onLoginClick() {
        // The request is sent only when checkInput passes; otherwise a toast has already shown the
        // reason and no loading dialog appears.
        if (checkInput()) {
            showLoadingDialog();
            // The dialog stays up until loadFinish dismisses it, and the reply arrives in success
            // because this activity is passed as the handler.
            AccountApi.Instance().login(getHttpClient(), this, email.getText().toString(), password.getText().toString());

        }
    }

    /*
    忘记密码
     */
    @OnClick(R.id.forgotPassword)
    public void onForgotPasswordClick() {
        startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
    }

    @OnClick(R.id.signup)
    public void onSignupClick() {
        startActivity(new Intent(LoginActivity.this, SignupActivity.class));
    }

    /**
     * 检查输入是否规范
     */
    private boolean checkInput() {
        // Checks run in order and stop at the first failure, so only one toast shows: empty email,
        // then empty password, then email format. For example, email "a@" with password "x" passes
        // the two emptiness checks and fails only the format check.
        boolean flag = false;
        if (TextUtils.isEmpty(email.getText().toString())) {
            ToastUtil.show(this, getString(R.string.emailIsNotEmpty));
        } else if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUtil.show(this, getString(R.string.passowrdIsNotEmpty));
        } else if (!ValidUtils.isEmail(email.getText().toString())) {
            ToastUtil.show(this, getString(R.string.emailIsNotValid));
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // Only two reply types are handled; any other responseObj leaves the screen unchanged.
        if (responseObj instanceof AccountModel) {
            AccountModel accountModel = (AccountModel) responseObj;
            AccountManager.getInstance(LoginActivity.this).saveAccount(accountModel);
            finishActivity();
            startActivity(new Intent(LoginActivity.this, TripListActivity.class));
        } else if (responseObj instanceof WechatAccountModel) {
            WechatAccountModel data = (WechatAccountModel) responseObj;
            // An account is already linked, so its account and token are copied into a new
            // AccountModel to reuse the same saveAccount path as email login.
            if (data.getAccount() != null) {
                LogUtils.i("---- " + data.getWechatAccount().getWechatId());

                AccountModel accountModel = new AccountModel();
                accountModel.setAccount(data.getAccount());
                accountModel.setToken(data.getToken());

                AccountManager.getInstance(LoginActivity.this).saveAccount(accountModel);
                finishActivity();
                startActivity(new Intent(LoginActivity.this, TripListActivity.class));
            } else {
                // No account is linked yet, so the WeChat id and token go to the binding screen
                // and this activity stays open underneath.
                Intent intent = new Intent(LoginActivity.this, WechatBindEmailActivity.class);
                intent.putExtra("wechatId", data.getWechatAccount().getWechatId());
                intent.putExtra("wechatToken", data.getWechatToken());
                startActivity(intent);
            }
        }
    }

    @Override
    public void loadFinish() {
        dismissLoadingDialog();
    }
    @OnClick(R.id.wechat_login)
    public void onClickWeichatLogin() {
        showLoadingDialog();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        if (wxapi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is "dorrorix-" plus a random double in [1, 1001); for example, nextDouble
            // returning 0.25 gives "dorrorix-251.0". The state that comes back is forwarded in
            // onResume.
            req.state = "dorrorix-" + (1 + new SecureRandom().nextDouble() * 1000);
            wxapi.sendReq(req);

        } else {
            ToastUtil.show(this, getString(R.string.wechat_install));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any dialog left over from onClickWeichatLogin when the user returns from the
        // WeChat app.
        dismissLoadingDialog();
        WechatInfo data = WechatInfo.Instance();
        // Only a stored response of type 1 sends a login request, and the response is cleared
        // right after so a later resume does not send the same code again.
        if (data.getResp()!=null && data.getResp().getType() == 1) {
            showLoadingDialog();
            AccountApi.Instance().wechat_login(getHttpClient(), this, data.getResp().code, data.getResp().state, "mobile_trip");
            WechatInfo.Instance().setResp(null);
        }
    }
}
