/*
 * Connects the game's channel-platform contract to the SDKBase SDK: login, logout, payment and
 * role-report calls go to the SDK, and their outcomes reach native code through JniProxy. The
 * constructor schedules SDK setup on a delayed Handler, and initTigerSDK initialises the SDK and
 * registers the logout callback that notifies native code. The logined flag is shared state: only
 * a login success sets it true, while login failure, cancel, logoutPlatform and the SDK logout
 * callback clear it. getSessionId and getUserID return empty strings unless it is true, and most
 * community, forum and feedback hooks are fixed-value stubs.
 */
package com.tortatix.zhsj.uc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Handler;
import android.util.Log;

import com.tortatix.mini.chuhan.AbstractChannelPlatform;
import com.tortatix.mini.chuhan.GameApp;
import com.tortatix.mini.chuhan.JniProxy;
import com.tortatix.mini.chuhan.SystemUIUtil;
import com.tortatix.sdk.core.open.SDKBase;
import com.tortatix.sdk.core.open.SDKCoreFacade;
import com.tortatix.sdk.core.open.SDKInterface.CompleteCallBack;
import com.tortatix.sdk.core.open.SDKInterface.InitCallBack;
import com.tortatix.sdk.core.open.SDKInterface.LoginCallBack;
import com.tortatix.sdk.core.open.SDKInterface.LogoutCallBack;
import com.tortatix.sdk.core.open.SDKInterface.PayCallBack;
import com.tortatix.sdk.core.open.UserInfo;
import com.tortatix.sdk.core.param.OrderParams;

/**
 * @brief UC平台接口
 */

public class UcPlatform extends AbstractChannelPlatform
{
	private static final String TAG = UcPlatform.class.getName();

	/**
	 * Written from SDK callbacks and logoutPlatform, and read through isLogined.
	 */
	private boolean logined = false;

	private String m_userName = "";

	/**
	 * Every SDKBase.getInstance call in this class passes this activity.
	 */
	private Activity gameActivity = null;

	private static final String CONFIG_FILE_NAME = "Android_uc_v3.0.1_com.tortatix.zhsj.uc.config";

	private static final int COMMON_APPID = 0;
	private static final String COMMON_APPKEY = "YOUR_APP_KEY";


	public UcPlatform(Activity act)
	{
		gameActivity = act;

		// gameActivity is read when the runnable fires, not when it is built, so a non-null
		// activity given to setActivity before then is the one the SDK is set up with.
		Runnable initSDK = new Runnable()
		{
			@Override
			public void run()
			{

				if (gameActivity != null)
				{
					// Debug is switched off first, then init and the logout callback, then
					// onCreate with an empty completion callback.
					SDKCoreFacade.getInstance().setDebug(false);
					initTigerSDK();
					
					SDKBase.getInstance(gameActivity).onCreate(new CompleteCallBack()
					{

						@Override
						public void onComplete()
						{

						}
					});
				}
				else
				{
					Log.d("TigerSDK", "game activity is null!!");

				}

			}

		};

		// Handler() binds to the looper of the thread running the constructor, so a UcPlatform
		// must be built on a thread that has one. The SDK is set up 2000 ms later, and calls made
		// before then reach an SDK that has not been set up.
		// SDK 初始化延迟 2 秒执行
		new Handler().postDelayed(initSDK, 2000);
	}

	/**
	 * A null argument is ignored, so later SDK calls keep the previous activity.
	 */
	@Override
	public void setActivity(Activity act) { if (act != null) gameActivity = act; }

	@Override
	public boolean isLogined()
	{
		return this.logined;
	}

	@Override
	public boolean isGuest()
	{
		return false;
	}

	@Override
	public void login()
	{
		// Returns as soon as the SDK login is started; the result reaches the game only through
		// the JniProxy calls in these callbacks.
		SDKBase.getInstance(gameActivity).doLogin(new LoginCallBack()
		{
			@Override
			public void succeed(String userId, String token, String password,
					String msg)
			{
				Log.d( TAG,"登录成功,userId: " + userId + "\nmsg: " + msg);
				m_userName = userId;
				// The flag is set before the JniProxy calls, so a getSessionId or getUserID
				// reached from them returns SDK values rather than empty strings.
				logined = true;

				JniProxy.onLogined(0);
				JniProxy.autoLogin();


			}

			@Override
			public void failed(String msg)
			{
				Log.d(TAG, "login failed, msg:" + msg);
				// One listener with an empty body serves both dialog buttons; the second button is
				// given an empty label.
				OnClickListener buttonlistener = new OnClickListener()
				{

					@Override
					public void onClick(DialogInterface arg0, int arg1)
					{

					}
				};
				logined = false;

				// 通知登录失败
				JniProxy.onLogined(2);
				SystemUIUtil.showDialog("登录失败", "登录失败, 请检查网络后重试", "确定", buttonlistener, "", buttonlistener, false);
			}

			@Override
			public void cancelled()
			{
				Log.d(TAG, "login cancelled");
				// Cancel sends the same code 2 as failure, so native code cannot tell them apart;
				// only failure shows a dialog.
				logined = false;
				// 通知登录取消
				JniProxy.onLogined(2);
			}
		});
	}

	@Override
	public void changeAccount()
	{
		// logoutPlatform clears the flag at once and login starts without waiting for the doLogout
		// callback.
		logoutPlatform();
		login();
	}

	@Override
	public String getSessionId()
	{
		String token = "";
		if (isLogined())
		{
			Log.d(TAG, "getSessionId");
			token = SDKBase.getInstance(gameActivity).getToken();
		}
		return token;
	}

	@Override
	public void guestRegister() {}

	@Override
	public String getUserName()
	{
		return "点此切换账号";
	}

	@Override
	public String getUserID()
	{
		String usr_id = "";
		if (isLogined())
		{
			Log.d(TAG, "USRER id : " + SDKBase.getInstance(gameActivity).getUserId());
			// Appending to an empty string turns whatever getUserId returns into a String.
			usr_id = usr_id + SDKBase.getInstance(gameActivity).getUserId();
		}
		return usr_id;
	}

	@Override
	public void enterPlatformCenter() {}

	@Override
	public void enterPlatformForum() {}

	@Override
	public boolean hasPlatformCenter()
	{
		return false;
	}

	@Override
	public boolean hasPlatformForum()
	{
		return false;
	}

	@Override
	public String getPlatformCenterName()
	{
		return "进入社区";
	}

	@Override
	public String getPlatformForumName()
	{
		return "进入论坛";
	}

	@Override
	public void enterPlatformFeedback() {}

	@Override
	public boolean hasFeedback()
	{
		return false;
	}

	@Override
	public String getPlatformFeedbackName()
	{
		return "";
	}

	@Override
	public String getPlatformID()
	{
		return "ysuc";
	}

	@Override
	public String getChannelID()
	{
		return GameApp.getApp().getChannelId();
	}

	@Override
	public int purchase(String orderNo, int itemId, String itemName, int itemNum, float price, int serviceID, String payType, String roleName, String roleID, String rate)
	{
		//下面是用来生成游戏方唯一的订单号
		String uc_transaction_id = SDKBase.getInstance(gameActivity).getAppId()+ SDKBase.getInstance(gameActivity).getChannelId() + SDKBase.getInstance(gameActivity).getUserId()+ System.currentTimeMillis();
		Log.v(TAG, "GAME ORDER ID :" + uc_transaction_id );
		OrderParams orderParams = new OrderParams();

		orderParams.setOrderNum(orderNo);				// 游戏方的订单号
		// The cast truncates toward zero, so a price of 6.99 is sent as 6.
		orderParams.setPrice((int)price);					    // 价格
		// Concatenating with "" gives the decimal form, so item 1001 becomes "1001"; setExt below
		// gets the same string.
		orderParams.setProductId(itemId +"");          // 商品id
        orderParams.setServerId(serviceID); //游戏服务器id
		orderParams.setProductName(itemName);		    // 商品名称
		orderParams.setProductDesc(itemName);	        // 商品描述
		orderParams.setRoleId(roleID);		            // 角色id
		orderParams.setRoleName(roleName);		        // 角色名称
		// The level field gets fixed text, since purchase receives no role level.
		orderParams.setLv("游戏角色等级");		          // 角色等级
		orderParams.setExt("" + itemId);

		// Only succeed reports 3; failed, cancelled and ordered each report 5.
		SDKBase.getInstance(gameActivity).doPay(orderParams, new PayCallBack()
		{
			@Override
			public void succeed(String orderId, String msg)
			{
				Log.d("tiger", "LIB_PLATFORM_PAY_SUCCESS");
				JniProxy.onBuyFinished(3);	//notify game side is success.
			}

			@Override
			public void failed(String orderId, String msg)
			{
				Log.d("tiger", "LIB_PLATFORM_PAY_FAIL");
				JniProxy.onBuyFinished(5);
			}

			@Override
			public void cancelled(String orderId, String msg)
			{
				Log.d("tiger", "LIB_PLATFORM_PAY_CANCEL");
				JniProxy.onBuyFinished(5);
			}

			@Override
			public void ordered(String orderId, String msg)
			{
				Log.d("tiger", "pay ordered");
				JniProxy.onBuyFinished(5);
			}
		});

		// Always returns 0 right after starting payment; the real outcome arrives later through
		// onBuyFinished.
		return 0;
	}

	/**
	 * @brief 进入服务界面
	 * @param serviceName
	 *            服务名称
	 * @param roleID
	 *            角色ID
	 * @param roleName
	 *            角色名称
	 */
	@Override
	public void enterService(String serviceName, String roleID, String roleName)
	{
	}

	@Override
	public void release()
	{

	}

	private void initTigerSDK()
	{
		// The init callback only logs, so a failed init is not reported to the game.
		SDKBase.getInstance(gameActivity).init(
				COMMON_APPID ,COMMON_APPKEY ,CONFIG_FILE_NAME,
				new InitCallBack()
		{
			@Override
			public void initSucceed(String msg)
			{
				Log.d(TAG, "initSucceed");
				Log.d(TAG, "初始化成功, msg:" + msg);
			}

			@Override
			public void initFailed(String msg)
			{
				Log.d(TAG, "initFailed");
			}

		});

		// This registered callback is the one that clears the flag and calls JniProxy.onLogout;
		// the callback passed to doLogout in logoutPlatform only logs.
		SDKBase.getInstance(gameActivity).setLogoutCallBack(new LogoutCallBack()
		{

			@Override
			public void succeed()
			{
				Log.d(TAG, "logout succeed");
				Log.d(TAG, "logout, msg:登出成功");
				logined = false;
				JniProxy.onLogout();
			}

			@Override
			public void failed(String msg)
			{

				Log.d(TAG, "logout failed");
				Log.d(TAG, "登出失败, msg:" + msg);
			}
		});
	}


	@Override
	public void setValues(String jsonContent) {}

	@Override
	public void logoutPlatform()
	{
		// Cleared before the SDK call, so isLogined is false even when the logout then fails.
		logined = false;

		SDKBase.getInstance(gameActivity).doLogout(new LogoutCallBack()
		{

			@Override
			public void succeed()
			{
				Log.d(TAG, "logout succeed");
				Log.d(TAG, "logout, msg:登出成功");
			}

			@Override
			public void failed(String msg)
			{

				Log.d(TAG, "logout failed");
				Log.d(TAG, "登出失败, msg:" + msg);
			}
		});
	}

	@Override
	public void loginGameCallback()
	{
	}

	@Override
	public void loginGameInfo(int roleid, String rolename, int rolelevel, int serverId, String serverName)
	{
		UserInfo userInfo = new UserInfo();
		// Role id and level are sent as decimal strings, while the server id stays an int.
		userInfo.setRoleId(roleid +"");			// 角色id
		userInfo.setRoleName(rolename);			// 角色名字
		userInfo.setLv(rolelevel +"");					// 角色等级
		userInfo.setZoneId(serverId); 					// 服务器id
		userInfo.setZoneName(serverName);			// 服务器名称

		// The labels are joined with no separator between a value and the next label.
		Log.d(TAG, "roleid is "+ roleid + "rolename is " + rolename + "rolelevel is " + rolelevel + "serverId is " + serverId + "serverName is " + serverName);
		// 提交角色数据
		SDKBase.getInstance(gameActivity).submitUserInfo(userInfo, new CompleteCallBack()
		{
			@Override
			public void onComplete()
			{
				Log.d(TAG,"已提交角色数据！");
			}
		});
	}


	/**
	 * Returns the int 2 as it stands; no name string is involved.
	 */
	@Override
	public int getPlatformName() { return 2; }


	@Override
	public void showPauseScreen()
	{
	}

	/**
	 * Only feature 0 returns true; any other value, negative included, returns false.
	 */
	public boolean supportFeature(int feature)
	{
		boolean support;

		switch (feature)
		{
			case 0:
				support = true;
				break;
			default:
				support = false;
				break;
		}

		return support;
	}

	@Override
	public boolean showExitScreen()
	{
		// Always true, with no screen shown here.
		return true;
	}
}
