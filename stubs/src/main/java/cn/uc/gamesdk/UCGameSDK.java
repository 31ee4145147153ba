/*
 * Stand-in for UC's game SDK (sign-in and billing), which no registry serves: only the members
 * that CommonSDK calls. It answers at once through the listener it is given and logs what it is
 * handed under the tag "UCGameSDK.stub". Payments answer unpaid (-500, the pay page left with no
 * order) unless a test's own call to setPayCode sets another code.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {

	private static final String TAG = "UCGameSDK.stub";
	private static final UCGameSDK SDK = new UCGameSDK();

	private UCCallbackListener<String> logoutListener;
	private String sid;
	private int payCode = -500;
	private int exitCode = -703;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	/** For tests: the code that the next payments answer; 0 places an order. */
	public void setPayCode(int code) {
		payCode = code;
	}

	/** For tests: the code that the exit page answers; -702 quits, -703 goes on playing. */
	public void setExitCode(int code) {
		exitCode = code;
	}

	public void setOrientation(UCOrientation orientation) {
		Log.d(TAG, "orientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		Log.d(TAG, "login face " + type);
	}

	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener).callback(0, "init");
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		logoutListener = check(listener);
	}

	/**
	 * Makes a new random sid and answers 0 at once with no sign-in page in this stub, where UC's
	 * SDK shows its own login UI first.
	 */
	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		sid = null;
		logoutListener.callback(0, "logout");
	}

	public void pay(Activity activity, PaymentInfo payment, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "pay " + payment);
		listener.callback(payCode, payCode == 0 ? new OrderInfo() : null);
		if (payCode == 0) {
			// After an order the pay page is left, as on UC's own.
			listener.callback(-500, null);
		}
	}

	/**
	 * Only checks the listener in this stub: no button is made and the listener is never called,
	 * where UC's SDK creates the float button.
	 */
	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible) {
		Log.d(TAG, "float button at " + x + "," + y + " visible " + visible);
	}

	public void destoryFloatButton(Activity activity) {
		Log.d(TAG, "float button destroyed");
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(exitCode, "exit");
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.d(TAG, type + " " + data);
	}

	private static <T> T check(T listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		return listener;
	}
}
