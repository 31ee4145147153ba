/*
 * One shared object that logs under SDKCore only when debug is on, and logs in at the account
 * server: the URL comes from the config SDKBase.init read, a LoginTask thread posts the fields,
 * and the JSON answer is parsed on the UI thread into userId and token for SDKBase to read.
 */
package com.tortatix.sdk.core.open;

import android.app.Activity;
import android.util.Log;

import com.tortatix.sdk.core.task.LoginTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The core's own work for the channels: the login at the game's account server, and logging. */
public final class SDKCoreFacade {

	private static final String TAG = "SDKCore";
	/** The config key of the account server's login address. */
	private static final String LOGIN_URL = "loginUrl";
	private static final SDKCoreFacade INSTANCE = new SDKCoreFacade();

	private boolean debug;
	String userId = "";
	String token = "";

	public static SDKCoreFacade getInstance() {
		return INSTANCE;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	void log(String msg) {
		if (debug) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * Sends the channel's login fields to the account server and, on the UI thread, keeps the user
	 * id and token that it answers with before calling succeed.
	 */
	public void loginCommonSDK(Activity activity, Map<String, String> loginParams, final LoginTask.LoginCallBack callBack) {
		// Needs a loginUrl line in the config init read; without one get gives null and this line
		// throws.
		String loginUrl = SDKBase.getInstance(activity).getInitConfig().get(LOGIN_URL).getStringValue();
		log("login at " + loginUrl);
		new LoginTask(loginUrl, loginParams, new LoginTask.LoginCallBack() {
			@Override
			public void succeed(String answer) {
				try {
					// The answer must be a JSON object with userId and token; text that isn't, or
					// lacks either key, goes to failed with the raw answer.
					JSONObject user = new JSONObject(answer);
					userId = user.getString("userId");
					token = user.getString("token");
				} catch (JSONException e) {
					failed("the account server answered " + answer);
					return;
				}
				log("logged in as " + userId);
				callBack.succeed("登录成功");
			}

			@Override
			public void failed(String msg) {
				log("login failed: " + msg);
				callBack.failed(msg);
			}
		}).start();
	}
}
