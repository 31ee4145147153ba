/*
 * Plays the native game's calls in order on a fresh UcPlatform: set-up, login, role entry, two
 * purchases, a change of account and a logout, then prints what ShadowLog kept under both tags.
 * Logins go over HTTP on another thread, so after each one real time must pass while the main
 * looper is run.
 */
package com.tortatix.zhsj.uc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the native game's part, which is not here, and prints what UC's stand-in was handed
 * and what JniProxy received.
 * Run by the README's start command, with the account server stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	/** Lets the UI thread run for a second, long enough for the account server to answer. */
	private static void play() throws InterruptedException {
		// Twenty rounds of 50 ms: sleeping lets the login thread finish its request, and idle runs
		// what it posted to the main looper.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
	}

	@Test
	public void run() throws InterruptedException {
		Activity activity = Robolectric.setupActivity(Activity.class);
		UcPlatform platform = new UcPlatform(activity);
		// Advances Robolectric's clock two seconds, past the delayed set-up that UcPlatformTest
		// times at 2000 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		platform.login();
		play();
		System.out.println("user " + platform.getUserID() + ", session " + platform.getSessionId());
		platform.loginGameInfo(7, "hero", 30, 2001, "S1");
		platform.purchase("order-1", 1024, "月卡", 1, 3000, 2001, "uc", "hero", "7", "10");
		platform.purchase("order-2", 1025, "元宝", 60, 600, 2001, "uc", "hero", "7", "10");
		platform.changeAccount();
		play();
		System.out.println("user " + platform.getUserID() + ", session " + platform.getSessionId());
		platform.logoutPlatform();
		for (String tag : new String[] {"UCGameSDK.stub", "JniProxy"}) {
			for (ShadowLog.LogItem call : ShadowLog.getLogsForTag(tag)) {
				System.out.println(tag + ": " + call.msg);
			}
		}
	}
}
