/*
 * A splash screen. On the very first run it saves the first-use flag, initializes system settings
 * and clears the account. On every launch it checks for a database update, sets the sync failure
 * status, checks share codes and starts the sync service. After two seconds it opens either the
 * trip list or the login screen and finishes itself.
 */
package com.alletix.pieceful_android.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.DBAppSetting.SharecodeTools;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.common.sync.AppDataInitializationTools;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.service.SyncTripService;
import com.alletix.pieceful_android.guide.ui.activity.login.NewLoginActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;

import java.util.List;

public class LaunchActivity extends BaseActivity
{
	private Handler handler;
	private Runnable runnable;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		AppUtils.verifyAppVersion(this);
		/*第一次运行app，初始化设置参数*/
		Boolean isFirstUseApp = (Boolean) SharedPreferencesUtils.getParam(this, "first_use_guide_app", true);
		if (isFirstUseApp)
		{
			SharedPreferencesUtils.setParam(this, "first_use_guide_app", false);
			AppDataInitializationTools.initSystemSetting(getApplicationContext());
			AccountManager.getInstance(getApplicationContext()).clearAccount();
		}
		DBManager.getInstance(getApplicationContext()).checkUpdateDB();
		// Called with true here, before the service starts; the service calls it with false on
		// passes that find trips to sync.
		SyncDaoHelper.getInstance(getApplicationContext()).updateFailureStatus(true);
		SharecodeTools.getInstance(getApplicationContext()).check(getApplicationContext());
		startService(new Intent(this, SyncTripService.class));
		handler = new Handler();
		runnable = new Runnable()
		{
			@Override
			public void run()
			{
				List<Trip> trips = DBGetHelper.getTrips(getApplicationContext());
				// The trip list opens if any one of these holds: the user is logged in, at least
				// one trip is stored locally, or at least one share code is stored. Only when all
				// three fail does the login screen open.
				if (AccountManager.getInstance(LaunchActivity.this).isLogin() || trips.size() > 0
						|| !SharecodeTools.getInstance(getApplicationContext()).getSharecodeDao().findAll().isEmpty())
				{
					startActivity(new Intent(LaunchActivity.this, TripListActivity.class));
				}
				else
				{
					startActivity(new Intent(LaunchActivity.this, NewLoginActivity.class));
				}
				finishActivity();
			}
		};
		// The runnable routes the user 2000 ms, two seconds, after the splash screen is created.
		handler.postDelayed(runnable, 2000);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing the pending runnable stops it from starting a screen after this one is gone,
		// for example when the user leaves within the two seconds.
		if (handler != null && runnable != null)
		{
			handler.removeCallbacks(runnable);
		}
	}
}
