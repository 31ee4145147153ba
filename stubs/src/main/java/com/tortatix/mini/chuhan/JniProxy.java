/*
 * Stand-in for the native game's entry points, which are not part of this project: each call is
 * only logged, under the tag "JniProxy", so a run shows what the game was told.
 */
package com.tortatix.mini.chuhan;

import android.util.Log;

public class JniProxy {

	private static final String TAG = "JniProxy";

	public static void onLogined(int code) {
		Log.i(TAG, "onLogined(" + code + ")");
	}

	public static void autoLogin() {
		Log.i(TAG, "autoLogin()");
	}

	public static void onBuyFinished(int code) {
		Log.i(TAG, "onBuyFinished(" + code + ")");
	}

	public static void onLogout() {
		Log.i(TAG, "onLogout()");
	}
}
