package com.alletix.pieceful_android.guide;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's process-wide set-up: the image pipeline that SimpleDraweeView and DownloadImageHelper use.
 */
public class GuideApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		Fresco.initialize(this);
	}
}
