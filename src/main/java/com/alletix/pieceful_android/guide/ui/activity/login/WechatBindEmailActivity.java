/*
 * Runs a two-step flow after a WeChat login. The button first sends lookupEmail; the ApiHandle
 * success callback then branches on the response type: a LookupEmailModel either reports that the
 * email is taken by another WeChat, switches the screen to password entry, or hands off to
 * SignupActivity, while an AccountModel from bindEmail is saved and leads to the trip list.
 * isBindStep is the state shared between onBindClick and success that decides which request the
 * button sends. The WeChat id and token come from the launching Intent and go with every request.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.entity.model.LookupEmailModel;
import com.dorrorix.pieceful_android.lib.network.api.AccountApi;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;
import com.dorrorix.pieceful_android.lib.utils.ValidUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;

/**
 * 微信登录后尚未关联账户：输入邮箱。
 * 邮箱已有账户的，输入该账户的密码后与微信绑定；没有账户的，带着邮箱和微信信息去注册。
 */
public class WechatBindEmailActivity extends BaseActivity implements BaseApi.ApiHandle {
    /**
     * Intent keys under which the caller passes the WeChat id and token read in onCreate.
     */
    private static final String INTENT_PARA_WECHATID = "wechatId";
    private static final String INTENT_PARA_WECHATTOKEN = "wechatToken";

    private EditText mEtEmail;
    private EditText mEtPassword;
    private Button mBtnBind;

    private String mWechatId;
    private String mWechatToken;
    // 查到邮箱已有账户后，再输入密码绑定
    private boolean isBindStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_bind_email);
        mWechatId = getIntent().getStringExtra(INTENT_PARA_WECHATID);
        mWechatToken = getIntent().getStringExtra(INTENT_PARA_WECHATTOKEN);

        mEtEmail = (EditText) findViewById(R.id.et_bind_email);
        mEtPassword = (EditText) findViewById(R.id.et_bind_password);
        mBtnBind = (Button) findViewById(R.id.btn_bind_email);
        mBtnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBindClick();
            }
        });
        findViewById(R.id.img_back_bind_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * Checks run in order: empty email, then format, then the step. Before the bind step the
     * button only sends a lookup; after it, a non-empty password is required and bindEmail is
     * sent. Each request first shows a loading dialog that loadFinish dismisses.
     */
    private void onBindClick() {
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(this, getString(R.string.emailIsNotEmpty));
        } else if (!ValidUtils.isEmail(email)) {
            ToastUtil.show(this, getString(R.string.emailIsNotValid));
        } else if (!isBindStep) {
            showLoadingDialog();
            AccountApi.Instance().lookupEmail(getHttpClient(), this, email, mWechatId);
        } else if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            ToastUtil.show(this, getString(R.string.passowrdIsNotEmpty));
        } else {
            showLoadingDialog();
            AccountApi.Instance().bindEmail(getHttpClient(), this, email, mEtPassword.getText().toString(), mWechatId, mWechatToken);
        }
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        if (responseObj instanceof LookupEmailModel) {
            LookupEmailModel lookupEmailModel = (LookupEmailModel) responseObj;
            // Occupied is tested before existed, so an email whose account is already bound to
            // another WeChat only shows the message and the screen stays on the lookup step.
            if (lookupEmailModel.isOccupied()) {
                // 该邮箱的账户已绑定其他微信
                ToastUtil.show(this, "该邮箱已绑定其他微信账号");
            } else if (lookupEmailModel.isExisted()) {
                isBindStep = true;
                // The email field is locked so the later bindEmail call sends the same email that
                // was looked up; the password field is made visible and focused for the second
                // step.
                mEtEmail.setEnabled(false);
                mEtPassword.setVisibility(View.VISIBLE);
                mEtPassword.requestFocus();
                mBtnBind.setText("绑定");
            } else {
                // 没有账户：注册并绑定微信
                Intent intent = new Intent(this, SignupActivity.class);
                intent.putExtra(SignupActivity.INTENT_PARA_EMAIL, mEtEmail.getText().toString().trim());
                intent.putExtra(SignupActivity.INTENT_PARA_WECHATID, mWechatId);
                intent.putExtra(SignupActivity.INTENT_PARA_WECHATTOKEN, mWechatToken);
                startActivity(intent);
                // This screen is closed after starting signup, so going back from signup does not
                // return here.
                finishActivity();
            }
        } else if (responseObj instanceof AccountModel) {
            // The account is stored through AccountManager first, then this screen is closed and
            // the trip list opened.
            AccountManager.getInstance(this).saveAccount((AccountModel) responseObj);
            finishActivity();
            startActivity(new Intent(this, TripListActivity.class));
        }
    }

    @Override
    public void loadFinish() {
        // Dismisses the loading dialog shown before each lookup or bind request.
        dismissLoadingDialog();
    }
}
