/*
 * Robolectric tests that start the app through Start.launch, send native requests through
 * Start.request, and check effects by log tag: "toNative" for replies to native code, "USDK" for
 * AbsSDKPlugin, CYouSDK.TAG for payments reaching CYou, and game01.TAG for the activity; dialogs
 * and toasts come from Robolectric's shadows.
 */
package com.cn.talriza;

import static com.cn.talriza.Start.launch;
import static com.cn.talriza.Start.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyou.sdk.api.ISDKEventHandler;
import com.cyou.sdk.api.online.CYouSDK;
import com.sun.net.httpserver.HttpServer;
import com.zenvoza.usdk.api.ZenvoZaSDK;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the app, launched as the start does it, with requests through AndroidNDKHelper. */
@RunWith(RobolectricTestRunner.class)
public class Game01Test {
	/**
	 * The expected log in roleDataAndExitReachTheSdk shows roleId, userName, roleLevel, zoneId and
	 * zoneName becoming role id, name, level, server id and server name.
	 */
	static final String ROLE = "{\"roleId\":\"r1\",\"userName\":\"Hero\",\"roleLevel\":\"10\","
			+ "\"zoneId\":\"12\",\"zoneName\":\"Zone 12\"}";
	/**
	 * The dialog text the app shows when a request lacks fields it needs.
	 */
	static final String ERROR = "Error: Error:Please Try Again!";

	/**
	 * Each message is followed by a newline, so no logs give "" and one log gives "text\n".
	 */
	static String logs(String tag) {
		StringBuilder sb = new StringBuilder();
		ShadowLog.getLogsForTag(tag).forEach(item -> sb.append(item.msg).append('\n'));
		return sb.toString();
	}

	static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog has been shown since Robolectric last reset the shadow.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	static Object field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	@Test
	public void launchShowsTheGameViewAndInitsTheSdk() throws Exception {
		game01 activity = launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(logs(game01.TAG).contains("sdk init=true"));
	}

	@Test
	public void sdkInitAnswersTheNativeFunction() throws Exception {
		launch();
		request("sdkInit {\"to_be_called\":\"initCallBack\"}");
		// SendMessageWithParameters logs the function name and its params, so "null" means the
		// callback got no params.
		assertEquals("initCallBack null\n", logs("toNative"));
	}

	@Test
	public void sdkLoginSendsTheCYouUserToTheLoginCallback() throws Exception {
		launch();
		request("sdkLogin {\"to_be_called\":\"loginCallBack\"}");
		// CYouSDK makes a random id and token at each login, so the expected JSON is built from
		// the user it holds.
		assertEquals("loginCallBack {\"uid\":\"" + CYouSDK.getCurrentUser().getUserId() + "\",\"token\":\""
				+ CYouSDK.getCurrentUser().getToken() + "\"}\n", logs("toNative"));
	}

	@Test
	public void sdkPayReachesCYouWithTheGamesOrder() throws Exception {
		launch();
		request("sdkPay {\"to_be_called\":\"payCallBack\",\"item_index\":3,\"order_id\":\"o-7\","
				+ "\"role_id\":\"r1\",\"item_name\":\"gems\",\"private_info\":\"p\",\"rmb\":6,\"serverId\":\"s12\"}");
		// The request's rmb, role_id and private_info reach CYou as money, gameRole and ext1.
		assertTrue(logs(CYouSDK.TAG).contains("orderId=o-7 money=6 serverId=0 gameRole=r1 ext1=p"));
		// CYouSDK leaves the payment unpaid, so no success is logged until event 3 is delivered by
		// hand.
		assertFalse(logs(game01.TAG).contains("支付成功"));
		// the test pays: CYou reports event 3
		((ISDKEventHandler) field(CYouSDK.class, "sHandler")).handleEvent(3, new Bundle());
		assertTrue(logs(game01.TAG).contains("支付成功，orderid=o-7"));

		ShadowLog.clear();
		request("sdkPay {\"to_be_called\":\"payCallBack\",\"order_id\":\"o-8\"}");
		// A request carrying only order_id ends at the error dialog and never reaches CYou.
		assertEquals(ERROR, alert());
		assertEquals("", logs(CYouSDK.TAG));
	}

	@Test
	public void roleDataAndExitReachTheSdk() throws Exception {
		launch();
		request("upLoadExtendDate " + ROLE);
		request("exitSDK " + ROLE);
		// upLoadExtendDate logs the role once; exitSDK logs "exit" and then the role again through
		// AbsSDKPlugin.exit.
		assertEquals("role=r1 Hero level 10, server=12 Zone 12\nexit\nrole=r1 Hero level 10, server=12 Zone 12\n",
				logs("USDK"));
		request("upLoadExtendDate {\"roleId\":\"r1\"}");
		assertEquals(ERROR, alert());
		// The earlier dialog has the same text, so without a reset the next check could not tell
		// that exitSDK showed one.
		ShadowAlertDialog.reset();
		request("exitSDK {\"roleId\":\"r1\"}");
		assertEquals(ERROR, alert());
	}

	@Test
	public void openUrlViewsTheUrl() throws Exception {
		game01 activity = launch();
		request("openUrl {\"url\":\"https://example.com/a\"}");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/a", started.getDataString());
		// Without a url the app shows the error dialog and starts nothing.
		request("openUrl {}");
		assertEquals(ERROR, alert());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backKeyAsksBeforeFinishing() throws Exception {
		game01 activity = launch();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage());
		// The negative button keeps the activity; the positive one below finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void logoutTellsNativeAndTheUser() throws Exception {
		game01 activity = launch();
		((AbsSDKPlugin) field(ZenvoZaSDK.class, "sPlugin")).logout(activity);
		assertEquals("logoutCallBack {}\n", logs("toNative"));
		assertEquals("账号已注销，请重新登录.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activityResultIsLogged() throws Exception {
		game01 activity = launch();
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertTrue(logs(game01.TAG).contains("onActivityResult(1,-1,null"));
	}

	@Test
	public void checkThreadLogsOnlyA200Body() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "line1\nline2\n".getBytes();
			// Same body either way; only /ok gets status 200, every other path 404.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			CheckThread missing = new CheckThread(base + "/missing");
			missing.start();
			missing.join();
			assertEquals("", logs("http"));
			CheckThread ok = new CheckThread(base + "/ok");
			ok.start();
			ok.join();
			// The two body lines arrive joined into one message with their newlines dropped.
			assertEquals("line1line2\n", logs("http"));
		} finally {
			// Stops in finally so the server closes even when an assertion fails.
			server.stop(0);
		}
	}
}
