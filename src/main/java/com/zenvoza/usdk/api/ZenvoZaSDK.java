/*
 * Static facade: init keeps the game's config and handler, onCreate builds a CYouPlugin on the
 * activity and copies both into its public fields, and each later call forwards to that plugin.
 * The order init, then onCreate, then the rest is needed: before onCreate sPlugin is null, so
 * login, pay, submitGameInfo and exit throw NullPointerException.
 */
package com.zenvoza.usdk.api;

import android.app.Activity;
import android.content.Intent;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.plugin.CYouPlugin;

/** The USDK facade: keeps the game's config and event handler and hands its calls to the plugin. */
public class ZenvoZaSDK {
	private static SDKConfig sConfig;
	private static IEventHandler sEventHandler;
	private static AbsSDKPlugin sPlugin;

	public static boolean init(SDKConfig config, IEventHandler handler) {
		sConfig = config;
		sEventHandler = handler;
		// The config and handler are stored even when this returns false; true needs the config,
		// its app key and the handler all non-null.
		return config != null && config.getAppKey() != null && handler != null;
	}

	public static void onCreate(Activity activity) {
		// A later init does not reach this plugin, since its fields take the values stored at this
		// moment.
		sPlugin = new CYouPlugin(activity);
		sPlugin.mConfig = sConfig;
		sPlugin.mHandler = sEventHandler;
		sPlugin.onUSDKInit();
	}

	public static void login(Activity activity) {
		sPlugin.login(activity);
	}

	public static void pay(Activity activity, PayParams payParams) {
		sPlugin.mPayParams = payParams;
		sPlugin.pay(activity, payParams);
	}

	public static void submitGameInfo(GameInfo gameInfo) {
		sPlugin.submitGameInfo(gameInfo);
	}

	public static void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener) {
		sPlugin.exit(activity, gameInfo, listener);
	}

	// The CYou plugin needs nothing from the lifecycle.
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
	public static void onDestroy(Activity activity) {}
	public static void onStart(Activity activity) {}
	public static void onResume(Activity activity) {}
	public static void onRestart(Activity activity) {}
	public static void onBackPressed(Activity activity) {}
	public static void onNewIntent(Activity activity, Intent intent) {}
	public static void onPause(Activity activity) {}
	public static void onStop(Activity activity) {}
}
