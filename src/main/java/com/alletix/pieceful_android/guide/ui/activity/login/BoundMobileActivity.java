/*
 * A login screen that signs in with a mobile number and an SMS code, and is also used to rebind a
 * phone number. It first requests the SMS and phone-state permissions; initData sets up the screen
 * whether they are granted or refused. Requesting a code starts a 60-second countdown on a Timer,
 * registers an SMS observer and calls the code API. receivedCode is the one reset path, used both
 * when the countdown ends and when an SMS supplies the code. It updates the UI only through the
 * two handlers. A successful login saves the account, then either reports the rebind result or
 * opens the trip list.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.ButtonRectangle;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.tools.SmsObserver;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.eventbus.BindPhoneEvent;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.VerificationCodeApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;
import com.dorrorix.pieceful_android.lib.utils.ValidUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.SystemSettingActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BoundMobileActivity extends BaseActivity
		implements BaseApi.ApiHandle, SmsObserver.SmsCallback
{
	@Bind(R.id.btn_get_verification_code)
	ButtonFlat btnGetVerificationCode;
	@Bind(R.id.tv_wait_time)
	TextView tvWaitTime;
	@Bind(R.id.et_enter_mobile)
	EditText etEnterMobile;
	@Bind(R.id.et_enter_verification_code)
	EditText etEnterVerificationCode;
	@Bind(R.id.btn_extraction_stroke)
	ButtonRectangle btnExtractionStroke;

	/**
	 * A new Timer is made for each code request; it is cancelled in receivedCode and in onDestroy.
	 */
	private Timer timer;
	/**
	 * Seconds left in the countdown. It is decremented on the Timer's thread and reset to 60 by
	 * receivedCode.
	 */
	private int time = 60;
	private SmsObserver smsObserver;
	/**
	 * Read from the launching intent in initData; it decides whether success returns a result or
	 * opens the trip list.
	 */
	private boolean isRebindMobile;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound_mobile);
		ButterKnife.bind(this);
		setupToolbar();
		// initData runs only from the permission callbacks, so the text watcher, the SMS observer
		// and isRebindMobile are not set until a permission result arrives.
		showPermission();
	}

	private void initData()
	{
		toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.fbutton_color_transparent));
		navigationMiddleImage.setVisibility(View.VISIBLE);
		navigationMiddleImage.
				setImageResource(R.drawable.logo);
		btnGetVerificationCode.setTextColor(ContextCompat.getColor(this, R.color.dark_green));
		btnGetVerificationCode.setPadding(DensityUtil.dip2px(this, 15), 0, DensityUtil.dip2px(this, 15), 0);
		btnExtractionStroke.setBackground(ContextCompat.getDrawable(this,
				R.drawable.btn_background_selector));
		String boundPhoneNumber = null;
		try
		{
			boundPhoneNumber = getCurrentPhoneNumber();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("tag", "--异常：" + e);
		}
		// If the device number is empty or could not be read, the code button stays disabled until
		// the user types a number.
		if (TextUtils.isEmpty(boundPhoneNumber))
		{
			btnGetVerificationCode.setCanEnable(false);
			btnGetVerificationCode.setTextColor(ContextCompat.getColor(this, R.color.textGray));
		}
		else
		{
			etEnterMobile.setText(boundPhoneNumber);
			btnGetVerificationCode.setCanEnable(true);
			btnGetVerificationCode.setTextColor(ContextCompat.getColor(this, R.color.dark_green));
		}
		etEnterMobile.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The button is enabled only when the text has at least 11 characters and no
				// countdown is showing; 10 digits keeps it gray. The format itself is checked by
				// checkMobile on tap.
				if (s.toString().toString().isEmpty()
						|| s.toString().length() < 11 || tvWaitTime.getVisibility() == View.VISIBLE)
				{
					btnGetVerificationCode.setCanEnable(false);
					btnGetVerificationCode.setTextColor(ContextCompat.getColor(BoundMobileActivity.this, R.color.textGray));
				}
				else
				{
					btnGetVerificationCode.setCanEnable(true);
					btnGetVerificationCode.setTextColor(ContextCompat.getColor(BoundMobileActivity.this, R.color.dark_green));
				}
			}
		});
		// Created here, but it is registered for SMS changes only when a code is requested.
		smsObserver = new SmsObserver(new Handler(), this, this);
		isRebindMobile = getIntent().getBooleanExtra(SystemSettingActivity.REBIND_PHONE_NUMBER, false);
	}

	public String getCurrentPhoneNumber() throws Exception{
		TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		String phoneNumber = tm.getLine1Number();
		// If the line number contains "+86", the first three characters are dropped. Lacking the
		// phone-state permission can make this throw, and initData catches that.
		if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.indexOf("+86") > -1){
			phoneNumber = phoneNumber.substring(3);
		}
		return phoneNumber;
	}

	/**
	 * 获取验证码
	 */
	@OnClick(R.id.btn_get_verification_code)
	public void getVerificationCode()
	{
		// Click handlers run on the main thread, and this lock is held on the activity itself.
		synchronized (this)
		{
			String phoneNumber = etEnterMobile.getText().toString().trim();
			// An invalid number only shows a toast; no countdown starts and no request is sent.
			if (checkMobile(phoneNumber))
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etEnterMobile.getWindowToken(), 0);
				btnGetVerificationCode.setCanEnable(false);
				btnGetVerificationCode.setTextColor(ContextCompat.getColor(this, R.color.textGray));
				tvWaitTime.setVisibility(View.VISIBLE);
				timer = new Timer();
				final Timer currentTimer = timer;
				TimerTask task = new TimerTask()
				{

					@Override
					public void run()
					{
						// Runs on the Timer's thread. The first run happens at once, so the first
						// message carries 59. When time reaches 0, receivedCode resets everything.
						synchronized (BoundMobileActivity.this)
						{
							if (timer != currentTimer)
							{
								return;
							}
							time--;
							waitHandler.sendEmptyMessage(time);
							if (time == 0)
							{
								receivedCode();
							}
						}
					}
				};
				// First run with no delay, then every 1000 ms; starting from 60, time reaches 0 on
				// the 60th run, about 59 seconds in.
				timer.schedule(task, 0, 1000);
				// Watches the system SMS content provider so an arriving code can be picked up; it
				// is unregistered when waitHandler receives 0.
				getContentResolver().registerContentObserver(Uri.parse("content://sms"),
						true, smsObserver);
				getVerificationCode(phoneNumber);
			}
		}
	}

	/**
	 * Can be called from the Timer's thread or from smsCallback, so it touches no views directly.
	 * It sends the button's re-enable through verificationCodeControlHandler and a 0 through
	 * waitHandler to hide the countdown.
	 */
	private void receivedCode()
	{
		synchronized (this)
		{
			time = 60;
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putBoolean(ENABLE, true);
			msg.setData(bundle);
			verificationCodeControlHandler.sendMessage(msg);
			waitHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * msg.what carries the seconds left. The null check covers messages that arrive after
	 * ButterKnife.unbind has cleared the views in onDestroy.
	 */
	private Handler waitHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (tvWaitTime != null)
			{
				if (msg.what == 0)
				{
					tvWaitTime.setVisibility(View.INVISIBLE);
					getContentResolver().unregisterContentObserver(smsObserver);
				}
				// The text is set even for 0, although the view has just been hidden.
				tvWaitTime.setText(msg.what + getString(R.string.send_later));
			}
		}
	};

	private String ENABLE = "enable";
	private Handler verificationCodeControlHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			// If the bundle lacks the key, the default of true enables the button.
			boolean enable = bundle.getBoolean(ENABLE, true);
			if (btnGetVerificationCode != null)
			{
				btnGetVerificationCode.setCanEnable(enable);
				btnGetVerificationCode.setTextColor(ContextCompat.getColor(BoundMobileActivity.this, R.color.dark_green));
			}
		}
	};

	/**
	 * 登录
	 */
	@OnClick(R.id.btn_extraction_stroke)
	public void extractionStroke()
	{
		synchronized (this)
		{
			loginByMobile(etEnterMobile.getText().toString().trim(),
					etEnterVerificationCode.getText().toString().trim());
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		synchronized (this)
		{
			if (timer != null)
			{
				timer.cancel();
			}
		}
		if (smsObserver != null)
		{
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		ButterKnife.unbind(this);
		// The event is posted on every destroy, whether or not login succeeded.
		EventBus.getDefault().post(new BindPhoneEvent());
	}

	private boolean checkMobile(String mobile)
	{
		boolean isCanGetVerificationCode;
		isCanGetVerificationCode = ValidUtils.isMobile(mobile.trim());
		if (!isCanGetVerificationCode)
		{
			ToastUtil.show(this, getString(R.string.mobile_error_warn));
		}
		return isCanGetVerificationCode;
	}

	private boolean checkVerificationCode(String code)
	{
		boolean isValid = true;
		// Only emptiness is checked here; a wrong code is left for the login call to reject.
		if (TextUtils.isEmpty(code.trim()))
		{
			ToastUtil.show(this, getString(R.string.erification_code_error_warn));
			isValid = false;
		}
		return isValid;
	}

	private void getVerificationCode(String phoneNumber)
	{
		// A null handle is passed, so this screen handles no response to the code request.
		VerificationCodeApi.getInstance().getVerificationCode(getHttpClient(), null, phoneNumber);
	}

	private void loginByMobile(String phoneNumeber, String verificationCode)
	{
		if (checkMobile(phoneNumeber) && checkVerificationCode(verificationCode))
		{
			showLoadingDialog();
			// Passing this routes the response to success and loadFinish; the dialog shown here is
			// dismissed in loadFinish.
			VerificationCodeApi.getInstance().loginByMobile(getHttpClient(), this, phoneNumeber, verificationCode);
		}
	}

	@Override
	public void smsCallback(String verificationCode)
	{
		try
		{
			receivedCode();
			etEnterVerificationCode.setText("");
			etEnterVerificationCode.setText(verificationCode);
			if (!TextUtils.isEmpty(verificationCode))
			{
				extractionStroke();
			}
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void success(int statusCode, Object responseObj)
	{
		AccountModel accountModel = (AccountModel) responseObj;
		AccountManager.getInstance(this).saveAccount(accountModel);
		// When rebinding, only a result code is set, and the caller stays in charge of what
		// happens next.
		if (isRebindMobile)
		{
			setResult(SystemSettingActivity.RES_REBIND_SUCCESS);
		}
		else
		{
			startActivity(new Intent(this, TripListActivity.class));
			// Broadcasts the "close_activity" action to any receiver registered for it.
			sendBroadcast(new Intent("close_activity"));
		}
		JSONObject eventObject = new JSONObject();
		try
		{
			eventObject.put("手机号码", accountModel.getAccount().getPhone());
			eventObject.put("状态", "成功");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Records the login event with the phone number and a success status as properties.
		ZhugeSDK.getInstance().track(getApplicationContext(), "App登录", eventObject);
		finishActivity();
	}

	@Override
	public void loadFinish()
	{
		dismissLoadingDialog();
	}

	private void showPermission()
	{
		// Request code 100 links this request to the methods marked @PermissionSuccess and
		// @PermissionFail with the same code.
		PermissionGen.with(this)
				.addRequestCode(100)
				.permissions(
						Manifest.permission.READ_SMS,
						Manifest.permission.RECEIVE_SMS,
						Manifest.permission.READ_PHONE_STATE
				)
				.request();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults)
	{
		// Hands the result to PermissionGen, which calls whichever method is marked with the
		// matching request code.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@PermissionSuccess(requestCode = 100)
	public void doSomething()
	{
		initData();
	}

	@PermissionFail(requestCode = 100)
	public void doFailSomething()
	{
		// Setup also runs when the permissions are refused; reading the phone number may then
		// fail, which initData catches.
		initData();
	}
}
