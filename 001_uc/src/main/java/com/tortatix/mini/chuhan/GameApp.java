/*
 * Keeps the one Application object in a static field once onCreate runs, and through an activity
 * lifecycle callback remembers the activity most recently resumed, so code with no activity of its
 * own, such as SystemUIUtil, can reach one.
 */
package com.tortatix.mini.chuhan;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tortatix.zhsj.uc.R;

/** The game's Application: its channel id, and the activity in front. */
public class GameApp extends Application
{
	private static GameApp app;

	private Activity frontActivity;

	public static GameApp getApp()
	{
		return app;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		app = this;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
		{
			@Override
			public void onActivityResumed(Activity activity)
			{
				// Only a resume updates it; the other callbacks leave it, so it keeps the last
				// activity resumed, and is null before the first.
				frontActivity = activity;
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

			@Override
			public void onActivityStarted(Activity activity) {}

			@Override
			public void onActivityPaused(Activity activity) {}

			@Override
			public void onActivityStopped(Activity activity) {}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

			@Override
			public void onActivityDestroyed(Activity activity) {}
		});
	}

	public String getChannelId()
	{
		return getString(R.string.chuhan_channel_id);
	}

	public Activity getFrontActivity()
	{
		return frontActivity;
	}
}
