/*
 * Connects the UC game SDK to the SDKBase hooks for init, login, pay, logout, float button, exit
 * and role data. initUC builds UC parameters from the init config, starts UCGameSDK and registers
 * a logout listener. Login and pay are asynchronous: their results come back through
 * mOnLoginListener and mPayResultListener, which report to the base class methods. The login
 * callback also sends the UC sid to SDKCoreFacade for the final login verdict. Instance fields are
 * shared across these callbacks: isFlowToolsShown tracks the float button, mUCOrderSuccess tracks
 * the current payment, and mOnKeyDownCompleteListener holds the exit callback.
 */
package tortatix.sdk.common.uc;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.tortatix.sdk.core.config.ConfigReader;
import com.tortatix.sdk.core.open.SDKBase;
import com.tortatix.sdk.core.open.SDKCoreFacade;
import com.tortatix.sdk.core.open.SDKInterface;
import com.tortatix.sdk.core.open.UserInfo;
import com.tortatix.sdk.core.param.OrderParams;
import com.tortatix.sdk.core.task.LoginTask;
import com.tortatix.sdk.core.ui.floatview.FloatViewItem;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import tortatix.sdk.common.uc.params.CommonLoginParams;

/**
 * Every SDKBase hook here delegates to the UCGameSDK.defaultSDK() singleton, so all methods act on
 * one shared UC state.
 */
public final class CommonSDK extends SDKBase {

	private static final String VERSION = "3.0.1";
	private static final int CHANNEL_ID = 2;
	private static final String CHANNEL_NAME = "uc";
	private static final String TAG = CommonSDK.class.getName();
	private static final String NAME_ORDER_ID = "orderId";
	
    /**
     * Replaced on every onKeyDown call, whatever the key. It runs only when the UC exit dialog
     * reports -702.
     */
    private SDKInterface.CompleteCallBack mOnKeyDownCompleteListener;//退出界面isExit判断
    /**
     * Default position 10,10. Each showFloatViewImpl call made while logged in overwrites it with
     * the config values floatToolsX and floatToolsY.
     */
    private int floatToolsX = 10, floatToolsY = 10;
    
    //悬浮框
    private boolean isFlowToolsShown = false;
    /**
     * Reset to false at the start of each ucPay. Set true only when the pay callback gets code 0
     * with a non-null OrderInfo. The -500 page-exit case reports a cancel only while it is still
     * false, so closing the page after an order was placed is not reported as a cancel.
     */
    private boolean mUCOrderSuccess = false;//用户是否下单成功

    @Override
    protected void initImpl() {
        initUC();
    }

    protected void doLoginImpl() {
        ucLogin();
    }

    protected void doPayImpl(OrderParams orderParams) {
        ucPay(orderParams);
    }
    
    /**
     * UC sdk初始化
     */
    private void initUC() {
        try {
            GameParamInfo gpi = new GameParamInfo();
            // The config values are strings parsed with Integer.valueOf. A non-numeric value
            // throws NumberFormatException, caught by the outer catch, so initSDK is never reached
            // and neither initSucceed nor initFailed is called.
            gpi.setCpId(Integer.valueOf(getInitConfig().get("uc_cpId").getStringValue()));
            gpi.setGameId(Integer.valueOf(getInitConfig().get("uc_gameId").getStringValue()));
            gpi.setServerId(Integer.valueOf(getInitConfig().get("uc_serverId").getStringValue()));
                       
            Log.d(TAG, "GameParamInfo:" + gpi.getGameId());

            //选择横屏还是竖屏
            if(getInitConfig().get("orientation").getBooleanValue())
                UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
            else
                UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);

            //选择用标准登录界面，还是用用户自定义界面
            if(getInitConfig().get("ucLoginFaceType").getBooleanValue())
                UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_STANDARD);
            else
                UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

            // The init result arrives asynchronously: code 0 passes UC's data to initSucceed, -100
            // calls initFailed, and any other code is ignored.
            UCGameSDK.defaultSDK().initSDK(getActivity(), UCLogLevel.DEBUG, false, gpi, new UCCallbackListener<String>() {
                @Override
                public void callback(int statuscode, String data) {
                    switch (statuscode) {
                        case 0://初始化成功
                            initSucceed(data);
                            Log.d("UCGameSDK", "UCGameSDK初始化success");
                            break;
                        case -100://初始化失败
                            initFailed("UCGameSDKStatusCode.INIT_FAIL");
                            Log.d("UCGameSDK", "UCGameSDK初始化failed");
                            break;
                        default:
                            break;
                    }
                }
            });
            try {
                // Registered only if initSDK returned without throwing. The float button is hidden
                // on every notification before the code is mapped: 0 goes to logoutSucceed, -10,
                // -11 and -2 go to logoutFailed, and other codes are only logged.
                UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
                    public void callback(int statuscode, String data) {
                        //注销或切换账号之后需要隐藏登录后的悬浮按钮等
                    	dismissFloatButton();
                        Log.d("UCGameSDK", "游戏接收到用户退出通知。 " + statuscode + " " + data);
                        switch (statuscode) {
                            case -10:
                                logoutFailed(data);
                                break;
                            case -11:
                            	logoutFailed(data);
                                break;
                            case 0:
                                logoutSucceed();
                                break;
                            case -2:
                            	logoutFailed(data);
                                break;
                        }
                    }
                });
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * UC sdk登录
     */
    private void ucLogin() {
        try {
            // Returns at once; the login outcome is delivered to mOnLoginListener.
            UCGameSDK.defaultSDK().login(getActivity(), mOnLoginListener);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }

    }

    /**
     * UC sdk支付
     *
     * @param orderParams 订单参数
     */
    private void ucPay(OrderParams orderParams) {
        // Cleared before each payment so that an order placed in an earlier payment cannot hide a
        // cancel in this one.
        mUCOrderSuccess = false;
        PaymentInfo pInfo = new PaymentInfo();
        try {            
            // Wraps the common order id as a one-key JSON object under "orderId". If building the
            // JSON fails, the payment still goes ahead without custom info.
            pInfo.setCustomInfo(toJson(NAME_ORDER_ID, getCommonOrderId()));//设置自定义参数
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Read here with getIntValue, while initUC parses the same key from its string value.
        pInfo.setServerId(getInitConfig().get("uc_serverId").getIntValue());
        pInfo.setRoleId(orderParams.getRoleId());//设置用户角色id
        pInfo.setRoleName(orderParams.getRoleName());//设置用户角色名称
        pInfo.setGrade(orderParams.getLv());//设置角色等级
        // Price divided by 100 to get the yuan amount. For example, 650 becomes "6.5" and then
        // 6.5f. Dividing by 100 always gives a terminating decimal, so divide without a rounding
        // mode cannot throw.
        String amount = BigDecimal.valueOf(orderParams.getPrice()).divide(new BigDecimal(100)).toString();
        pInfo.setAmount(Float.valueOf(amount));//设置订单总金额，单位元
        try {
            // The result is delivered to mPayResultListener.
            UCGameSDK.defaultSDK().pay(getActivity(), pInfo, mPayResultListener);
        } catch (UCCallbackListenerNullException e) {

        }
    }


    /**
     * UC sdk注销
     */
    private void ucLogout() {
        // When logged in, the float button is hidden before the UC logout starts. The outcome
        // comes back through the logout listener that initUC registered.
        if (!isHasLogin()) {
            Toast.makeText(getActivity(), "请先登陆账户", Toast.LENGTH_SHORT).show();
        } else {
        	dismissFloatButton();
            try {
                UCGameSDK.defaultSDK().logout();
            } catch (UCCallbackListenerNullException e) {
            }
        }

    }

    /**
     * 显示悬浮按钮
     * x，y：浮动工具条起始位置坐标。
     */
    private void ucFloatButton() {
        // The float button is created and shown on the UI thread, at floatToolsX and floatToolsY.
        // The create callback only logs its status.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    UCGameSDK.defaultSDK().createFloatButton(getActivity(),
                            new UCCallbackListener<String>() {

                                public void callback(int statusCode, String data) {
                                    Log.d(TAG, "statusCode == " + statusCode + "  data == " + data);
                                }
                            }
                    );

                    UCGameSDK.defaultSDK().showFloatButton(getActivity(), floatToolsX, floatToolsY, true);


                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                } catch (UCFloatButtonCreateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取悬浮控制条状态
     *
     * @return boolean false :悬浮控制条隐藏，true :悬浮控制条显示
     */
    public boolean isFlowButtonVisible() {
        // Reflects the flag set by showFloatViewImpl and cleared by dismissFloatButton, not
        // whether UC actually created the button.
        return isFlowToolsShown;
    }

    //用户是否退出游戏
    private void ucExit() {
        // Destroys the button without clearing isFlowToolsShown. That is what lets the -703 branch
        // recreate the button when it was shown before.
        UCGameSDK.defaultSDK().destoryFloatButton(getActivity());
        UCGameSDK.defaultSDK().exitSDK(getActivity(), new UCCallbackListener<String>() {
            public void callback(int statuscode, String data) {
            	// -703 means keep playing, and a float button that was shown is put back. -702 runs
            	// the stored completion callback, and other codes do nothing.
            	if(-703 == statuscode) {//继续游戏
            		if (isFlowToolsShown)
            			ucFloatButton();
            		return;
            	}
                if (-702 == statuscode){//退出游戏
                	if(mOnKeyDownCompleteListener != null)
                		mOnKeyDownCompleteListener.onComplete();
                }
            }
        });
    }

    /**
     * 按键监听
     */
    public boolean onKeyDown(int keyCode, KeyEvent event, SDKInterface.CompleteCallBack listener) {
        // Stored before the checks, so a non-back key still replaces the earlier listener. The
        // method always returns false.
        mOnKeyDownCompleteListener = listener;
        // Only the back key, and only after init, opens the UC exit dialog.
        if (isHasInit()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ucExit();
            }
        }
        return false;
    }

    /**
     * On code 0, the UC sid and the configured server id go to SDKCoreFacade.loginCommonSDK, and
     * its callback decides between loginSucceed and loginFailed. Code -11 is only logged. Code -10
     * reruns initUC but does not retry the login. Other codes are ignored.
     */
    UCCallbackListener<String> mOnLoginListener = new UCCallbackListener<String>() {
        @Override
        public void callback(int statuscode, String data) {
            Log.d(TAG, "UCGameSdk登录接口返回数据:code=" + statuscode + ",msg=" + data);
            switch (statuscode) {
                case 0://登录成功
                    String sid = UCGameSDK.defaultSDK().getSid();
                    CommonLoginParams loginParams = new CommonLoginParams();
                    loginParams.setSId(sid);
                    loginParams.setServerId(getInitConfig().get("uc_serverId").getStringValue());
                    
                    SDKCoreFacade.getInstance().loginCommonSDK(getActivity(), loginParams, new LoginTask.LoginCallBack() {
                        
                        @Override
                        public void succeed(String msg) {
                            loginSucceed(msg);
                        }
                        
                        @Override
                        public void failed(String msg) {
                            loginFailed(msg);
                        }
                    });
                    Log.d(TAG, "UcSDK:SID=" + sid);
                    break;
                case -11: {
                    Log.d(TAG, "NO_LOGIN");
                }
                break;
                case -10://未初始化，重新初始化
                    initUC();
                    break;
            }
        }
    };

    /**
     * 支付回调
     */
    private UCCallbackListener<OrderInfo> mPayResultListener = new UCCallbackListener<OrderInfo>() {
        @Override
        public void callback(int statudcode, OrderInfo orderInfo) {
            Log.d("test","statudcode:  "+statudcode);
            // Code 0 with a null OrderInfo does nothing. -11 shows a login toast. -500 cancels
            // unless an order was placed. -10 and -2 report a failure. Any other code is only
            // logged.
            switch (statudcode) {
                case 0:
                    if (null != orderInfo) {//下订单成功
                    	payOrdered("已下单");
                        mUCOrderSuccess = true;
                    }
                    break;
                case -11:
                    Toast.makeText(getActivity(),"请先登录后再支付",Toast.LENGTH_SHORT).show();
                    break;
              case -500://支付页面退出
            	  if(!mUCOrderSuccess)
            		  	payCancelled("支付页面退出");
                    break;
              case -10:
              case -2:
            	  payFailed("支付失败");
            	  break;
                default:
                    Log.d(TAG,"error code statudcode:"+statudcode);
                    break;
            }
        }
    };

	/**
	 * 生成自定义参数的JSON字符串
	 */
    private static String toJson(String key, String ordinalOrderNo) throws JSONException {
        // For example, toJson("orderId", "A1") returns {"orderId":"A1"}.
        return new JSONObject().put(key, ordinalOrderNo).toString();
    }

	/**
	 * Copies the role and zone fields into JSON. If a JSONException is thrown, the completion
	 * callback is never called.
	 */
	public void submitUserInfo(UserInfo userInfo, SDKInterface.CompleteCallBack completeCallBack) {
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("roleId", userInfo.getRoleId());
			jsonData.put("roleName", userInfo.getRoleName());
			jsonData.put("roleLevel", userInfo.getLv());
			jsonData.put("zoneId", userInfo.getZoneId());
			jsonData.put("zoneName", userInfo.getZoneName());
			submitLoginGameRole(jsonData,completeCallBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 带callback方法数据提交
	 *
	 * @param jsonData          数据提交
	 * @param completeListener  提交完成后的回调
	 */
	private void submitLoginGameRole(JSONObject jsonData, SDKInterface.CompleteCallBack completeListener) {
		// When not logged in, only a toast is shown and completeListener is not called. When
		// logged in, the callback runs right after submitExtendData returns, without waiting for
		// any UC result.
		if (!isHasLogin()) {
			Toast.makeText(getActivity(), "请先登陆账户", Toast.LENGTH_SHORT).show();
			return;
		}
		UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonData);
		if (completeListener != null) {
			completeListener.onComplete();
		}
	}
	
	@Override
	protected String getVersion() {
		return VERSION;
	}

	@Override
	protected ConfigReader getConfigReader() {
		// A new reader is built from the current activity on each call.
		return new CommonConfigReader(getActivity());
	}

	@Override
	public int getChannelId() {
		return CHANNEL_ID;
	}

	@Override
	public String getChannelName() {
		return CHANNEL_NAME;
	}

	@Override
	protected void doLogoutImpl() {
		ucLogout();
	}

	@Override
	protected FloatViewItem[] getFloatViewItemImpl() {
		// This channel supplies no FloatViewItem entries; the float button comes from UC through
		// showFloatViewImpl.
		return null;
	}

	@Override
	protected void showFloatViewImpl() {
		// Coordinates are reloaded from config each time. isFlowToolsShown is set as soon as the
		// work is posted to the UI thread, before the button appears.
		if (isHasLogin()) {
            floatToolsX = getInitConfig().get("floatToolsX").getIntValue();
    		floatToolsY = getInitConfig().get("floatToolsY").getIntValue();
            ucFloatButton();
            isFlowToolsShown = true;
        } else {
            Toast.makeText(getActivity(), "请先登陆账户", Toast.LENGTH_SHORT).show();
        }
	}
	
	@Override
	protected void dismissFloatViewImpl() {
		dismissFloatButton();
	}
	
	private void dismissFloatButton(){
		// The flag guard makes repeated calls harmless: ucLogout and the logout listener can both
		// call this, but the UC button is destroyed only once and later calls just log.
		if (isFlowToolsShown) {
            UCGameSDK.defaultSDK().destoryFloatButton(getActivity());
            isFlowToolsShown = false;
        } else
            Log.d(TAG, "FloatButton was not showed any more.");
	}
}
