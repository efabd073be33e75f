/*
 * Base for one channel's plugin: subclasses implement init, login, pay and application setup, and
 * use the protected helpers to read the config, build result Bundles under key_user, key_msg and
 * key_out_order_id, and pass events to the game through mHandler. ZenvoZaSDK writes mConfig,
 * mHandler and mPayParams straight into the public fields, so getAppId, getAppKey, sendEvent and
 * toOutOrderIdBundle throw NullPointerException while the matching field is still null.
 */
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IEventHandler;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.SDKConfig;
import com.zenvoza.usdk.api.UserInfo;

/** A channel's plugin under ZenvoZaSDK, which sets its config, event handler and payment under way. */
public abstract class AbsSDKPlugin {
	static final String TAG = "USDK";

	protected Context mContext;
	public SDKConfig mConfig;
	public IEventHandler mHandler;
	public PayParams mPayParams;
	private UserInfo mCurrentUser;

	public AbsSDKPlugin(Context context) {
		mContext = context;
	}

	public abstract void onUSDKInit();

	public abstract void login(Activity activity);

	public abstract void pay(Activity activity, PayParams payParams);

	public abstract void onApplicationCreate(Application application);

	/**
	 * Empty by default, so logout does nothing unless a subclass overrides it.
	 */
	public void logout(Activity activity) {
	}

	public void submitGameInfo(GameInfo gameInfo) {
		Log.d(TAG, "role=" + gameInfo.getRoleId() + " " + gameInfo.getRoleName() + " level "
				+ gameInfo.getRoleLevel() + ", server=" + gameInfo.getServerId() + " "
				+ gameInfo.getServerName());
	}

	public void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener) {
		Log.d(TAG, "exit");
		// Runs through submitGameInfo, so an override also reports on exit, and a null gameInfo
		// throws before the listener is told.
		submitGameInfo(gameInfo);
		listener.onSdkExit();
	}

	protected long getAppId() {
		return mConfig.getAppId();
	}

	protected String getAppKey() {
		return mConfig.getAppKey();
	}

	protected int getOrientation() {
		// Gives the Configuration orientation constant of the context's current resources.
		return mContext.getResources().getConfiguration().orientation;
	}

	protected void setCurrentUser(UserInfo user) {
		mCurrentUser = user;
	}

	protected void sendEvent(int eventId, Bundle params) {
		mHandler.handleEvent(eventId, params);
	}

	protected Bundle toUserBundle(UserInfo user) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_user", user);
		return bundle;
	}

	protected Bundle toMsgBundle(String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("key_msg", msg);
		return bundle;
	}

	protected Bundle toOutOrderIdBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("key_out_order_id", mPayParams.getOrderId());
		return bundle;
	}

	protected void showMsg(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
}
