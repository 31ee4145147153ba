/*
 * Drives UcPlatform as the native game would, against a real account server on a local port shared
 * by the whole class, and reads results off the messages ShadowLog keeps under JniProxy,
 * UCGameSDK.stub and UcPlatform's class name, plus toasts and dialogs. Each test gets a fresh
 * activity and platform and runs the two-second set-up first. UCGameSDK.defaultSDK() is one static
 * object, so a pay or exit code a test sets stays for later tests.
 */
package com.tortatix.zhsj.uc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;

import com.sun.net.httpserver.HttpServer;
import com.tortatix.account.AccountServer;
import com.tortatix.sdk.core.open.SDKBase;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tortatix.sdk.common.uc.CommonSDK;

/** The game's calls on UcPlatform, read off what JniProxy and UC's stand-in were handed. */
@RunWith(RobolectricTestRunner.class)
public class UcPlatformTest {

	/** The port of the config asset's loginUrl. */
	private static final int ACCOUNT_PORT = 18090;

	/**
	 * Static so one server serves every test; the down-server test stops it and starts a new one
	 * on the same port.
	 */
	private static HttpServer server;
	private Activity activity;
	private UcPlatform platform;

	@BeforeClass
	public static void startAccountServer() throws IOException {
		server = AccountServer.start(ACCOUNT_PORT);
	}

	@AfterClass
	public static void stopAccountServer() {
		server.stop(0);
	}

	/** The game's start, and no login left over from another test. */
	@Before
	public void startGame() {
		activity = Robolectric.setupActivity(Activity.class);
		platform = new UcPlatform(activity);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		platform.logoutPlatform();
		// Cleared after that logout, so its messages and toast don't show in the test's own
		// checks.
		ShadowLog.clear();
		ShadowToast.reset();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private static List<String> jni() {
		return logs("JniProxy");
	}

	/** Waits until the game has heard the answer of its nth login. */
	private static void awaitLogins(int logins) throws InterruptedException {
		// At most 400 rounds of 25 ms, about ten seconds; it stops once enough onLogined calls
		// arrived, whatever their code, and on time-out returns without failing, leaving the
		// asserts to fail.
		for (int i = 0; i < 400 && jni().stream().filter(call -> call.startsWith("onLogined")).count() < logins; i++) {
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
		}
	}

	private void login() throws InterruptedException {
		platform.login();
		awaitLogins(1);
	}

	private void purchase(String orderNo) {
		assertEquals(0, platform.purchase(orderNo, 1024, "月卡", 1, 650, 2001, "uc", "hero", "7", "10"));
	}

	@Test
	public void startSetsUpUcTwoSecondsLater() {
		new UcPlatform(activity);
		// The set-up waits two seconds: nothing at 1900 ms, initSucceed at 2000. The platform from
		// startGame set up earlier and its log was cleared, so the message seen is this one's.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(logs(UcPlatform.class.getName()).contains("initSucceed"));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(logs(UcPlatform.class.getName()).contains("initSucceed"));
	}

	@Test
	public void loginGivesTheAccountServersUserAndToken() throws InterruptedException {
		assertEquals("", platform.getUserID());
		assertEquals("", platform.getSessionId());
		login();
		// A good login must reach the game as onLogined(0) followed by autoLogin().
		assertEquals(List.of("onLogined(0)", "autoLogin()"), jni());
		assertTrue(platform.isLogined());
		// The user id is expected to be the sid UCGameSDK just made, with a uc_ prefix, and the
		// token 36 characters long.
		assertEquals("uc_" + UCGameSDK.defaultSDK().getSid(), platform.getUserID());
		assertEquals(36, platform.getSessionId().length());
	}

	@Test
	public void loginWithTheAccountServerDownFailsWithADialog() throws Exception {
		server.stop(0);
		try {
			login();
		} finally {
			// Restarted in finally, even when login throws, so later tests and stopAccountServer
			// still have a server.
			server = AccountServer.start(ACCOUNT_PORT);
		}
		assertEquals(List.of("onLogined(2)"), jni());
		assertFalse(platform.isLogined());
		assertEquals("登录失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void logoutTellsTheGame() throws InterruptedException {
		login();
		platform.logoutPlatform();
		assertEquals(List.of("onLogined(0)", "autoLogin()", "onLogout()"), jni());
		assertFalse(platform.isLogined());
	}

	@Test
	public void changeAccountLogsOutAndInAgain() throws InterruptedException {
		login();
		String firstUser = platform.getUserID();
		platform.changeAccount();
		// changeAccount logs out and in again, so the wait is for the second onLogined.
		awaitLogins(2);
		assertEquals(List.of("onLogined(0)", "autoLogin()", "onLogout()", "onLogined(0)", "autoLogin()"), jni());
		assertTrue(platform.isLogined());
		assertNotEquals(firstUser, platform.getUserID());
	}

	@Test
	public void orderedCancelledAndFailedPaymentsEachFinishWithFive() {
		// Code 0 makes UCGameSDK answer twice, 0 then -500, yet each purchase must still give the
		// game exactly one onBuyFinished(5).
		for (int code : new int[] {0, -500, -2}) {
			UCGameSDK.defaultSDK().setPayCode(code);
			purchase("order" + code);
		}
		assertEquals(List.of("onBuyFinished(5)", "onBuyFinished(5)", "onBuyFinished(5)"), jni());
		// The first purchase: 650 fen arrives as amount=6.5, and the game's order number goes into
		// customInfo as orderId.
		assertEquals("pay amount=6.5 serverId=2001 roleId=7 roleName=hero grade=游戏角色等级 customInfo={\"orderId\":\"order0\"}",
				logs("UCGameSDK.stub").get(0));
	}

	@Test
	public void roleInfoGoesToUc() throws InterruptedException {
		login();
		platform.loginGameInfo(7, "hero", 30, 2001, "S1");
		// The role reaches UC as one loginGameRole call whose JSON has the level as text but
		// zoneId as a number.
		assertEquals(List.of("loginGameRole {\"roleId\":\"7\",\"roleName\":\"hero\",\"roleLevel\":\"30\",\"zoneId\":2001,\"zoneName\":\"S1\"}"),
				logs("UCGameSDK.stub"));
		assertTrue(logs(UcPlatform.class.getName()).contains("已提交角色数据！"));
	}

	@Test
	public void callsThatNeedALoginOnlyToast() {
		platform.logoutPlatform();
		assertEquals("请先登陆账户", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		platform.loginGameInfo(7, "hero", 30, 2001, "S1");
		assertEquals("请先登陆账户", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		SDKBase.getInstance(activity).showFloatView();
		assertEquals("请先登陆账户", ShadowToast.getTextOfLatestToast());
		UCGameSDK.defaultSDK().setPayCode(-11);
		purchase("order1");
		assertEquals("请先登录后再支付", ShadowToast.getTextOfLatestToast());
		// With pay code -11 the purchase only toasts: the game hears nothing and UCGameSDK logged
		// just the pay call.
		assertEquals(List.of(), jni());
		assertEquals(1, logs("UCGameSDK.stub").size());
	}

	@Test
	public void floatButtonShowsAtTheConfiguredPlaceAndGoes() throws InterruptedException {
		login();
		SDKBase.getInstance(activity).showFloatView();
		shadowOf(getMainLooper()).idle();
		SDKBase.getInstance(activity).dismissFloatView();
		assertEquals(List.of("float button at 120,240 visible true", "float button destroyed"), logs("UCGameSDK.stub"));
	}

	@Test
	public void backKeyOpensUcsExitAndOnlyQuitRunsTheCallback() throws InterruptedException {
		login();
		List<Integer> quits = new ArrayList<>();
		CommonSDK sdk = (CommonSDK) SDKBase.getInstance(activity);
		sdk.showFloatView();
		shadowOf(getMainLooper()).idle();
		// Cleared after the float button is shown, so the checks see only what the two exit
		// answers did.
		ShadowLog.clear();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		for (int code : new int[] {-703, -702}) {
			UCGameSDK.defaultSDK().setExitCode(code);
			assertFalse(sdk.onKeyDown(KeyEvent.KEYCODE_BACK, back, () -> quits.add(code)));
		}
		assertEquals(List.of(-702), quits);
		// Going on playing puts back the float button that the exit page took away.
		assertEquals(List.of("float button destroyed", "float button at 120,240 visible true", "float button destroyed"),
				logs("UCGameSDK.stub"));
	}

	@Test
	public void platformFacts() {
		assertEquals("1002", platform.getChannelID());
		assertEquals("ysuc", platform.getPlatformID());
		assertEquals(2, platform.getPlatformName());
		assertTrue(platform.supportFeature(0));
	}
}
