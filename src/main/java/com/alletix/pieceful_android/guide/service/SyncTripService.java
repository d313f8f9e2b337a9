/*
 * A started service that runs a sync pass on its handler and then schedules the next pass 60
 * seconds later, so passes repeat for as long as the process lives. Each pass reads the trips
 * waiting to sync and, if there are any, resets the failure status and syncs collection and
 * details. If automatic download is enabled, it then starts the trip, image and map downloads,
 * either on any network or only on Wi-Fi, depending on a setting. Any exception in a pass is
 * swallowed, and the next pass is still scheduled.
 */
package com.alletix.pieceful_android.guide.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dorrorix.pieceful_android.lib.common.sync.AppDataInitializationTools;
import com.dorrorix.pieceful_android.lib.common.sync.DownloadImageHelper;
import com.dorrorix.pieceful_android.lib.common.sync.DownloadMapHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncTripFirstHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncTripHelper;
import com.dorrorix.pieceful_android.lib.greendao.Sync;
import com.dorrorix.pieceful_android.lib.utils.InternetUtils;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import java.util.List;

public class SyncTripService extends Service
{
	/**
	 * Created in onCreate with the no-argument constructor, so it is tied to the looper of the
	 * thread that runs onCreate, and every pass runs there.
	 */
	private NotifyHandler handler;
	/**
	 * Gap between passes in milliseconds: 60 * 1000 = 60000, one minute.
	 */
	private static final long NOTIFY_DELAYED = 60 * 1000;

	@Override
	public void onCreate()
	{
		super.onCreate();
		handler = new NotifyHandler();
		LogUtils.d("SyncTripService onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		LogUtils.d("SyncTripService onStartCommand");
		// A delay of 0 queues the first pass to run as soon as this callback returns, rather than
		// running it inline.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 0);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy()
	{
		LogUtils.d("SyncTripService onDestroy");
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		LogUtils.d("SyncTripService onBind");
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onTaskRemoved(Intent rootIntent)
	{
		// Stops the service when the user removes the app's task, ending the repeating passes with
		// it.
		stopSelf();
	}

	/**
	 * Each handled message is one sync pass, and the pass queues the next message itself.
	 */
	private class NotifyHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			LogUtils.d("SyncTripService handleMessage");
			try {
				List<Sync> list = SyncTripHelper.getInstance
						(getApplicationContext()).readSyncTrip();
				// A null or empty list skips all sync and download work, but the next pass is
				// still scheduled below.
				if (list != null && list.size() > 0)
				{
					// 把数据库的同步失败状态重置
					SyncDaoHelper.getInstance(getApplicationContext())
							.updateFailureStatus(false);
					SyncTripHelper.getInstance(getApplicationContext())
							.syncCollection();
					SyncTripHelper.getInstance(getApplicationContext())
							.syncDetails();
					if (AppDataInitializationTools.isAutoDownloadTrips(getApplicationContext()))
					{
						if (AppDataInitializationTools.isWifiOnlyInstallTheUpdate(getApplicationContext()))
						{
							LogUtils.e("----------WIFI ON");
							int netWorkState = InternetUtils.getNetworkState(getApplicationContext());
							// Per the inline comments, 0 means no connection and 1 means Wi-Fi;
							// any other value is logged as mobile data and starts no downloads.
							switch (netWorkState)
							{
								case 0://没有网络连接
									LogUtils.e("--------NETWORN_NONE");
									break;
								case 1://wifi下
									LogUtils.e("----------NETWORN_WIFI");
									SyncTripFirstHelper.getInstance(getApplicationContext()).startSyncTrips();
                                    /*对图片的下载*/
									DownloadImageHelper.getInstance(getApplicationContext()).startDownload();
                                    /*对地图的下载*/
									DownloadMapHelper.getInstance(getApplicationContext()).startDownloadMap();
									break;
								default:
									LogUtils.e("----------4G");
									break;
							}
						}
						else
						{
							LogUtils.e("----------WIFI OFF");
							// With the Wi-Fi-only setting off, downloads start whatever the
							// network state.
							SyncTripFirstHelper.getInstance(getApplicationContext()).startSyncTrips();
							/*对图片的下载*/
							DownloadImageHelper.getInstance(getApplicationContext()).startDownload();
                                    /*对地图的下载*/
							DownloadMapHelper.getInstance(getApplicationContext()).startDownloadMap();
						}
					}
				}
			}
			catch (Exception e)
			{
				LogUtils.e("SyncTripService handleMessage error: " + e);
			}
			// This sits outside the try, so a helper that throws does not break the one-minute
			// loop.
			handler.sendEmptyMessageDelayed(0,NOTIFY_DELAYED);
		}
	}
}
