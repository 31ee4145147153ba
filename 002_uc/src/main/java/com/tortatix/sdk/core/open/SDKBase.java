/*
 * Holds the state the channel shares across calls: the latest activity, the config read by init,
 * hasInit and hasLogin, the order under way, and one stored callback of each kind. Only the latest
 * callback is kept, so a new doLogin or doPay before the last one answered takes over its answer.
 * User id and token live in SDKCoreFacade.
 */
package com.tortatix.sdk.core.open;

import android.app.Activity;

import com.tortatix.sdk.core.config.ConfigReader;
import com.tortatix.sdk.core.open.SDKInterface.CompleteCallBack;
import com.tortatix.sdk.core.open.SDKInterface.InitCallBack;
import com.tortatix.sdk.core.open.SDKInterface.LoginCallBack;
import com.tortatix.sdk.core.open.SDKInterface.LogoutCallBack;
import com.tortatix.sdk.core.open.SDKInterface.PayCallBack;
import com.tortatix.sdk.core.param.OrderParams;
import com.tortatix.sdk.core.param.Param;
import com.tortatix.sdk.core.ui.floatview.FloatViewItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tortatix.sdk.common.uc.CommonSDK;

/**
 * The channel SDK that the game calls. The channel's own class (CommonSDK) does the channel's part
 * in the *Impl methods and reports back through the protected calls, which reach the game's
 * callbacks.
 */
public abstract class SDKBase {

	private static SDKBase instance;

	private Activity activity;
	private int appId;
	private Map<String, Param> initConfig = new HashMap<>();
	private boolean hasInit;
	private boolean hasLogin;
	private String commonOrderId = "";
	private InitCallBack initCallBack;
	private LoginCallBack loginCallBack;
	private LogoutCallBack logoutCallBack;
	private LogoutCallBack sharedLogoutCallBack;
	private PayCallBack payCallBack;

	/** The app's one channel SDK; a non-null activity becomes the one it works on. */
	public static synchronized SDKBase getInstance(Activity activity) {
		if (instance == null) {
			// The only subclass made here, so every caller gets the same CommonSDK.
			instance = new CommonSDK();
		}
		// A null activity keeps the one set before, so getInstance(null) fetches the SDK without
		// changing it.
		if (activity != null) {
			instance.activity = activity;
		}
		return instance;
	}

	/** Reads the channel's config file from the app's assets, then sets up the channel. */
	public void init(int appId, String appKey, String configFile, InitCallBack callBack) {
		this.appId = appId;
		initCallBack = callBack;
		try {
			// The map read replaces the whole config; if reading fails, the old config stays,
			// initFailed answers and initImpl does not run.
			initConfig = getConfigReader().read(configFile);
		} catch (IOException e) {
			initFailed("config file " + configFile + " can't be read: " + e);
			return;
		}
		initImpl();
	}

	public void onCreate(CompleteCallBack callBack) {
		// Answers at once, on the caller's thread, with nothing done.
		callBack.onComplete();
	}

	public void doLogin(LoginCallBack callBack) {
		loginCallBack = callBack;
		doLoginImpl();
	}

	public void doLogout(LogoutCallBack callBack) {
		logoutCallBack = callBack;
		doLogoutImpl();
	}

	/** The callback of every logout, also one that the channel starts itself. */
	public void setLogoutCallBack(LogoutCallBack callBack) {
		sharedLogoutCallBack = callBack;
	}

	public void doPay(OrderParams orderParams, PayCallBack callBack) {
		payCallBack = callBack;
		// Stored before doPayImpl because the channel may report at once, as UCGameSDK does, and
		// every pay report names this order.
		commonOrderId = orderParams.getOrderNum();
		doPayImpl(orderParams);
	}

	public void showFloatView() {
		showFloatViewImpl();
	}

	public void dismissFloatView() {
		dismissFloatViewImpl();
	}

	public abstract void submitUserInfo(UserInfo userInfo, CompleteCallBack completeCallBack);

	public int getAppId() {
		return appId;
	}

	/**
	 * Read from SDKCoreFacade, which sets it when the account server answers; "" until the first
	 * login.
	 */
	public String getUserId() {
		return SDKCoreFacade.getInstance().userId;
	}

	public String getToken() {
		return SDKCoreFacade.getInstance().token;
	}

	public abstract int getChannelId();

	public abstract String getChannelName();

	protected abstract String getVersion();

	protected abstract ConfigReader getConfigReader();

	protected abstract void initImpl();

	protected abstract void doLoginImpl();

	protected abstract void doLogoutImpl();

	protected abstract void doPayImpl(OrderParams orderParams);

	protected abstract FloatViewItem[] getFloatViewItemImpl();

	protected abstract void showFloatViewImpl();

	protected abstract void dismissFloatViewImpl();

	protected Activity getActivity() {
		return activity;
	}

	protected Map<String, Param> getInitConfig() {
		return initConfig;
	}

	protected boolean isHasInit() {
		return hasInit;
	}

	protected boolean isHasLogin() {
		return hasLogin;
	}

	/** The game's order number of the payment under way. */
	protected String getCommonOrderId() {
		return commonOrderId;
	}

	protected void initSucceed(String msg) {
		hasInit = true;
		SDKCoreFacade.getInstance().log(getChannelName() + " " + getVersion() + " set up: " + msg);
		// initCallBack is set only by init, so these reports need init to have run first.
		initCallBack.initSucceed(msg);
	}

	protected void initFailed(String msg) {
		hasInit = false;
		SDKCoreFacade.getInstance().log("set-up failed: " + msg);
		initCallBack.initFailed(msg);
	}

	protected void loginSucceed(String msg) {
		hasLogin = true;
		// Hands the game the id and token from SDKCoreFacade with an empty password.
		loginCallBack.succeed(getUserId(), getToken(), "", msg);
	}

	protected void loginFailed(String msg) {
		hasLogin = false;
		loginCallBack.failed(msg);
	}

	protected void logoutSucceed() {
		hasLogin = false;
		// Once doLogout has run its callback stays stored, so later logouts the channel starts
		// itself reach it as well as the shared one.
		if (logoutCallBack != null) {
			logoutCallBack.succeed();
		}
		if (sharedLogoutCallBack != null) {
			sharedLogoutCallBack.succeed();
		}
	}

	/**
	 * Leaves hasLogin as it was.
	 */
	protected void logoutFailed(String msg) {
		if (logoutCallBack != null) {
			logoutCallBack.failed(msg);
		}
		if (sharedLogoutCallBack != null) {
			sharedLogoutCallBack.failed(msg);
		}
	}

	protected void payOrdered(String msg) {
		payCallBack.ordered(commonOrderId, msg);
	}

	protected void payCancelled(String msg) {
		payCallBack.cancelled(commonOrderId, msg);
	}

	protected void payFailed(String msg) {
		payCallBack.failed(commonOrderId, msg);
	}
}
