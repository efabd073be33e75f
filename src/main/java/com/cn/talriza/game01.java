/*
 * Hosts the native Cocos2d-x game and bridges it to ZenvoZaSDK in both directions. onCreate
 * registers this activity as the AndroidNDKHelper receiver, initialises the SDK with an event
 * handler and then forwards onCreate. Native code calls sdkInit, sdkLogin and sdkPay with a
 * "to_be_called" name, which is stored in the matching field. The handler in initsdk later uses
 * the stored login name to return asynchronous results, so sdkLogin must run before a login event
 * arrives. The remaining lifecycle callbacks are forwarded to the SDK after super.
 */
package com.cn.talriza;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.zenvoza.usdk.api.ZenvoZaSDK;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IEventHandler;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.SDKConfig;
import com.zenvoza.usdk.api.UserInfo;
import com.easyndk.classes.AndroidNDKHelper;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cocos2d-x activity that hosts the native game and forwards its requests to ZenvoZaSDK. The public
 * methods taking a JSONObject receive messages from native code through AndroidNDKHelper.
 */
@SuppressLint("NewApi")
public class game01 extends Cocos2dxActivity {
	// Debug tag, for logging
	static final String TAG = "TrivialDrive";

	static final String TAG_JNI = "NDKHelper";
	/**
	 * Name of the native function set by sdkInit. It stays null until the first sdkInit call.
	 */
	String CPPFuncInitCallBack = null;
	/**
	 * Set by sdkLogin and read by the handler for events 17 and 18, so a login result that arrives
	 * before sdkLogin is sent with a null name.
	 */
	String CPPFuncLoginCallBack = null;
	/**
	 * Set by sdkPay from "to_be_called".
	 */
	String CPPFuncPayCallBack = null;

	static {
		// Loaded in a static initializer, so the native game library is present before any
		// instance of this activity exists.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Builds the SDK config and registers a handler that turns SDK events into messages for native
	 * code. onCreate calls it before ZenvoZaSDK.onCreate.
	 */
	private void initsdk() {
		SDKConfig sdkConfig = new SDKConfig();
		// 这里的appId和privateKey需要从开发者管理后台获取
		sdkConfig.setAppId(0L);
		sdkConfig.setAppKey("YOUR_APP_KEY");

		boolean initSuccess = ZenvoZaSDK.init(sdkConfig, new IEventHandler() {

			@Override
			public void handleEvent(int eventId, Bundle params) {
				// The ids match those sent by the plugin: 17 for login success, 18 for login
				// failure, 23 for logout and 20 for payment success.
				switch (eventId) {
				// 登录成功事件
				case 17:
					// 通过key_user可以从params中获取UserInfo对象
					UserInfo userInfo = (UserInfo) params
							.getSerializable("key_user");
					String userId = userInfo.getUserId();
					String token = userInfo.getToken();
					// 可以通过获取到的UserInfo接口信息与自己的服务器进行通信验证
					JSONObject loginParameters = new JSONObject();
					try {
						loginParameters.put("uid", userId);
						loginParameters.put("token", token);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					AndroidNDKHelper.SendMessageWithParameters(
							CPPFuncLoginCallBack, loginParameters);
					Log.d(TAG, "登录成功. userid=" + userId + ", token=" + token);
					break;
				// 登录失败事件
				case 18:
					// The login callback gets an object with no uid.
					AndroidNDKHelper.SendMessageWithParameters(
							CPPFuncLoginCallBack, new JSONObject());
					Log.d(TAG, "登录失败. " + params.getString("key_msg"));
					break;
				// 登出成功事件
				case 23:
					JSONObject logoutParameters = new JSONObject();

					// Logout goes to the fixed name "logoutCallBack" with an empty object rather
					// than to a stored callback name.
					AndroidNDKHelper.SendMessageWithParameters("logoutCallBack",
							logoutParameters);
					Log.d(TAG, "注销账号");
					break;
				// 支付成功事件
				case 20:
					// 支付成功后可通过params获取到订单id
					String orderId = params
							.getString("key_out_order_id");
					// Payment success is only logged. No message is sent to native code, including
					// CPPFuncPayCallBack.
					Log.d(TAG, "支付成功，orderid=" + orderId);
					break;
				default:
					break;
				}
			}
		});
		// The init result is only logged, and onCreate continues even when it is false.
		Log.d(TAG, "sdk init=" + initSuccess);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before SDK init, so native messages reach this activity from
		// the start.
		AndroidNDKHelper.SetNDKReciever(this);
		initsdk();
		ZenvoZaSDK.onCreate(this);
	}

	// 初始化
	public void sdkInit(JSONObject prms) {
		try {
			// If "to_be_called" is missing, the field keeps its previous value, which is null on
			// the first call, and the reply below is still sent.
			CPPFuncInitCallBack = prms.getString("to_be_called");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is sent at once with null parameters. It does not wait on the SDK, whose init
		// already ran in onCreate.
		AndroidNDKHelper.SendMessageWithParameters(CPPFuncInitCallBack, null);
		Log.d(TAG, "java sdkInited ");
	}

	// 登录
	public void sdkLogin(JSONObject prms) {
		try {
			CPPFuncLoginCallBack = prms.getString("to_be_called");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The result returns later through initsdk's handler as event 17 or 18.
		ZenvoZaSDK.login(this);
	}

	// 支付
	public void sdkPay(JSONObject prms) {
		Log.d(TAG_JNI, prms.toString());
		// The placeholder -1 is always overwritten before use, because a failed read returns
		// early.
		int itemIdx = -1;
		String cpoid;
		String userId;
		String waresName;
		String privateInfo;
		int price;
		String serverId;
		// If any key is missing or has the wrong type, an error dialog is shown and no payment
		// starts.
		try {
			CPPFuncPayCallBack = prms.getString("to_be_called");
			itemIdx = prms.getInt("item_index");
			cpoid = prms.getString("order_id");
			userId = prms.getString("role_id");
			waresName = prms.getString("item_name");
			privateInfo = prms.getString("private_info");
			price = prms.getInt("rmb");
			serverId = prms.getString("serverId");
		} catch (JSONException e1) {
			e1.printStackTrace();
			complain("Error:Please Try Again!");
			return;
		}
		Log.d(TAG_JNI, "itemIdx" + itemIdx);

		PayParams payParams = new PayParams();
		String orderid = UUID.randomUUID().toString();
		Log.d(TAG, "生成订单号，orderid=" + orderid);
		// The integer "rmb" value is passed unchanged as the price. The server id stays a string
		// here, and the plugin converts it to an int.
		payParams.setPrice(price);
		// The SDK order id is the native "order_id", not the UUID generated above.
		payParams.setOrderId(cpoid);
		payParams.setServerId(serverId);
		// The item index becomes the product id as text, so 3 becomes "3".
		payParams.setProductId(itemIdx + "");
		payParams.setProductName(waresName);
		payParams.setRoleId(userId);
		payParams.setExt1(privateInfo);

		// A successful payment comes back as event 20 in the initsdk handler.
		ZenvoZaSDK.pay(this, payParams);

	}

	// 上传扩展数据
	public void upLoadExtendDate(JSONObject params) {
		Log.d(TAG_JNI, params.toString());
		String RoleId;
		String RoleName;
		String RoleLevel;
		String ZoneId;
		String ZoneName;
		try {

			// "userName" supplies the role name, and zoneId and zoneName become the server id and
			// server name below.
			RoleId = params.getString("roleId");
			RoleName = params.getString("userName");
			RoleLevel = params.getString("roleLevel");
			ZoneId = params.getString("zoneId");
			ZoneName = params.getString("zoneName");

		} catch (JSONException e1) {
			e1.printStackTrace();
			complain("Error:Please Try Again!");
			return;
		}

		GameInfo gameInfo = new GameInfo();

		gameInfo.setRoleId(RoleId);
		gameInfo.setRoleName(RoleName);
		gameInfo.setRoleLevel(RoleLevel);
		gameInfo.setServerId(ZoneId);
		gameInfo.setServerName(ZoneName);

		ZenvoZaSDK.submitGameInfo(gameInfo);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// game01 should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	// 退出
	public void exitSDK(JSONObject params) {
		String RoleId;
		String RoleName;
		String RoleLevel;
		String ZoneId;
		String ZoneName;
		try {
			RoleId = params.getString("roleId");
			RoleName = params.getString("userName");
			RoleLevel = params.getString("roleLevel");
			ZoneId = params.getString("zoneId");
			ZoneName = params.getString("zoneName");

		} catch (JSONException e1) {
			e1.printStackTrace();
			complain("Error:Please Try Again!");
			return;
		}

		GameInfo gameInfo = new GameInfo();

		gameInfo.setRoleId(RoleId);
		gameInfo.setRoleName(RoleName);
		gameInfo.setRoleLevel(RoleLevel);
		gameInfo.setServerId(ZoneId);
		gameInfo.setServerName(ZoneName);
		// The listener is empty, so this activity does nothing itself when the SDK reports exit.
		ZenvoZaSDK.exit(this, gameInfo, new IExitGameListener() {

			@Override
			public void onSdkExit() {

			}
		});

	}
	
	// 打开链接
	public void openUrl(JSONObject params) {
		String url;
		try {
			url = params.getString("url");
		} catch (JSONException e1) {
			e1.printStackTrace();
			complain("Error:Please Try Again!");
			return;
		}

		// The URL is not checked; it is handed to whichever app handles ACTION_VIEW for it.
		Uri uri = Uri.parse(url);  
        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
        startActivity(it); 

	}

	/**
	 * Logs at error level, then shows the same text in a modal dialog through alert.
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// The OK button has no listener, so pressing it only dismisses the dialog.
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	private void showMessage(String title, String msg) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", null).show();
	}

	/*
	 * 返回键弹出退出确认对话框
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("按下onKeyDown");
		// The back key does not close the activity directly. The activity finishes only when "确定"
		// is pressed in the dialog, and "取消" only dismisses it.
		if (keyCode == KeyEvent.KEYCODE_BACK) // 如果返回键
		{
			System.out.println("按下back onKeyDown");
			AlertDialog.Builder isExit = new AlertDialog.Builder(this);
			// 设置标题
			isExit.setTitle("提示");
			// 设置内容
			isExit.setMessage("确定要退出吗？");
			isExit.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {// 添加确定按钮
						@Override
						public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件
							dialog.dismiss();
							game01.this.finish();
						}
					});

			isExit.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {// 添加取消按钮
						@Override
						public void onClick(DialogInterface dialog, int which) {// 响应事件
							dialog.dismiss();
						}
					});
			// 对话框显示
			isExit.create().show();
			return false;

		} else {
			// Every other key keeps the default Cocos2d-x handling.
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Each lifecycle callback below calls super first and then passes the same arguments to the
	 * matching ZenvoZaSDK method.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZenvoZaSDK.onActivityResult(this, requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
	}

	protected void onDestroy() {
		super.onDestroy();
		ZenvoZaSDK.onDestroy(this);
		System.out.println("执行onDestroy ");
	}

	protected void onStart() {
		super.onStart();
		ZenvoZaSDK.onStart(this);
	}

	protected void onResume() {
		super.onResume();
		ZenvoZaSDK.onResume(this);
	}

	protected void onRestart() {
		super.onRestart();
		ZenvoZaSDK.onRestart(this);
	}

	public void onBackPressed() {
		super.onBackPressed();
		ZenvoZaSDK.onBackPressed(this);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ZenvoZaSDK.onNewIntent(this, intent);
	}

	protected void onPause() {
		super.onPause();
		ZenvoZaSDK.onPause(this);
	}

	protected void onStop() {
		super.onStop();
		ZenvoZaSDK.onStop(this);
	}

}
