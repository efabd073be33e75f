package com.cyou.sdk.api.online;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cyou.sdk.api.ISDKEventHandler;
import com.cyou.sdk.api.PayInfo;
import com.cyou.sdk.api.User;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the CYou online SDK, a sign-in and billing service. Login makes a new user and
 * reports event 1; a payment is logged and stays unpaid, so event 3 is never reported.
 */
public class CYouSDK {
	public static final String TAG = "CYouSDK";

	private static Context sContext;
	private static SDKConfig sConfig;
	private static ISDKEventHandler sHandler;
	private static User sUser;

	public static void init(Context context, SDKConfig config, ISDKEventHandler handler) {
		sContext = context;
		sConfig = config;
		sHandler = handler;
	}

	public static void invokeLogin(Activity activity) {
		String userId = String.valueOf(100000 + new Random().nextInt(900000));
		sUser = new User(userId, "cyou" + userId, "player" + userId,
				String.valueOf(System.currentTimeMillis() / 1000), UUID.randomUUID().toString());
		sHandler.handleEvent(1, new Bundle());
	}

	public static User getCurrentUser() {
		return sUser;
	}

	public static void invokePayActivity(Activity activity, PayInfo payInfo) {
		Log.d(TAG, "pay " + payInfo + ": unpaid");
	}
}
