/*
 * Declares, all abstract, every call the native game makes on a channel's platform: account state
 * and login, the channel's center, forum and feedback pages with their names, purchase, the role
 * entered, release, and the pause and exit screens. It holds no state and sets no order of calls,
 * so a channel's class must supply each member itself.
 */
package com.tortatix.mini.chuhan;

import android.app.Activity;

/** What the native game calls on its channel's platform. */
public abstract class AbstractChannelPlatform
{
	public abstract void setActivity(Activity act);

	public abstract boolean isLogined();

	public abstract boolean isGuest();

	public abstract void login();

	public abstract void changeAccount();

	public abstract String getSessionId();

	public abstract void guestRegister();

	public abstract String getUserName();

	public abstract String getUserID();

	public abstract void enterPlatformCenter();

	public abstract void enterPlatformForum();

	public abstract boolean hasPlatformCenter();

	public abstract boolean hasPlatformForum();

	public abstract String getPlatformCenterName();

	public abstract String getPlatformForumName();

	public abstract void enterPlatformFeedback();

	public abstract boolean hasFeedback();

	public abstract String getPlatformFeedbackName();

	public abstract String getPlatformID();

	public abstract String getChannelID();

	/**
	 * UcPlatformTest expects 0 for every purchase it makes, whatever the payment's outcome, even
	 * one that only shows a toast.
	 */
	public abstract int purchase(String orderNo, int itemId, String itemName, int itemNum, float price, int serviceID, String payType, String roleName, String roleID, String rate);

	public abstract void enterService(String serviceName, String roleID, String roleName);

	public abstract void release();

	public abstract void setValues(String jsonContent);

	public abstract void logoutPlatform();

	public abstract void loginGameCallback();

	public abstract void loginGameInfo(int roleid, String rolename, int rolelevel, int serverId, String serverName);

	public abstract int getPlatformName();

	public abstract void showPauseScreen();

	public abstract boolean showExitScreen();
}
