/*
 * Adapts CYouSDK to the AbsSDKPlugin bridge. onUSDKInit builds a CYouSDK config from the plugin's
 * app id, key and orientation and registers mEventHandler. The handler turns CYouSDK events 1, 2
 * and 3 into bridge events 17, 18 and 20, and logout sends 23. pay copies PayParams fields into a
 * PayInfo and opens the CYouSDK payment screen.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.cyou.sdk.api.ISDKEventHandler;
import com.cyou.sdk.api.PayInfo;
import com.cyou.sdk.api.User;
import com.cyou.sdk.api.online.CYouSDK;
import com.cyou.sdk.api.online.SDKConfig;

public class CYouPlugin extends AbsSDKPlugin {

	private ISDKEventHandler mEventHandler = new ISDKEventHandler() {

		@Override
		public void handleEvent(int eventId, Bundle bundle) {
			switch (eventId) {
			case 1:// 登录成功事件
				// User data comes from CYouSDK.getCurrentUser rather than the event bundle. If it
				// is null, no event is sent, so the game gets neither success nor failure.
				User user = CYouSDK.getCurrentUser();
				if (user != null) {
					String uid = user.getUserId();
					String userName = user.getUserName();
					String nickName = user.getNickName();
					String timeStamp = user.getUnixTime();
					String token = user.getToken();
					UserInfo ui = new UserInfo("", uid, userName, nickName, timeStamp, token);
					// The user is stored on the plugin before event 17 is sent, so receivers can
					// already read it.
					setCurrentUser(ui);
					Bundle params = toUserBundle(ui);
					sendEvent(17, params);
				}
				break;
			case 2:// 登录失败事件
				sendEvent(18,//
						toMsgBundle(bundle.getString("extra_error_message")));
				break;
			case 3:// 支付成功事件
				Log.d("111","111...");
				sendEvent(20, toOutOrderIdBundle());
				Log.d("111","222...");
				break;
			default:
				break;
			}
		}
	};

	public CYouPlugin(Context context) {
		super(context);
	}

	@Override
	public void onUSDKInit() {
		// Any exception during init is only printed, and the plugin stays registered but
		// uninitialised.
		try {
			long appId = getAppId();
			String appKey = getAppKey();
			int activityOrientation = getOrientation();
			SDKConfig sdkConfig = new SDKConfig();
			sdkConfig.setAppId(appId);
			sdkConfig.setAppKey(appKey);
			sdkConfig.setOrientation(activityOrientation);
			CYouSDK.init(mContext, sdkConfig, mEventHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void login(Activity activity) {
		CYouSDK.invokeLogin(activity);
	}

	@Override
	public void logout(Activity activity) {
		super.logout(activity);
		// The user is cleared before event 23 is sent, so logout listeners see no current user.
		setCurrentUser(null);
		sendEvent(23, null);
		showMsg("账号已注销，请重新登录.");
	}

	@Override
	public void pay(Activity activity, PayParams payParams) {

		String orderId = payParams.getOrderId();
		int money = payParams.getPrice();

		// A server id that is null or not numeric falls back to 0, so "12" gives 12 and "s1" gives
		// 0.
		int serverId = 0;
		try {
			serverId = Integer.parseInt(payParams.getServerId());
		} catch (Exception e) {
			
		}
		String gameRole = payParams.getRoleId();
		String ext1 = payParams.getExt1();
		String ext2 = payParams.getExt2();
		PayInfo payInfo = new PayInfo();
		payInfo.setOrderId(orderId);
		payInfo.setMoney(money);
		payInfo.setServerId(serverId);
		payInfo.setGameRole(gameRole);
		payInfo.setExt1(ext1);
		payInfo.setExt2(ext2);

		CYouSDK.invokePayActivity(activity, payInfo);
	}

	/**
	 * No application-level setup is needed; all CYouSDK setup happens in onUSDKInit.
	 */
	@Override
	public void onApplicationCreate(Application application) {
		
	}

}
