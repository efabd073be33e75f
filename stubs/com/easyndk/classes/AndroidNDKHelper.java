package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the EasyNDK bridge between the native game and Java. Messages to native code are
 * logged under TAG; the native game's requests enter through ReceiveNativeRequest.
 */
public class AndroidNDKHelper {
	public static final String TAG = "toNative";

	private static Object receiver;

	public static void SetNDKReciever(Object receiver) {
		AndroidNDKHelper.receiver = receiver;
	}

	public static void SendMessageWithParameters(String nativeFunction, JSONObject params) {
		Log.d(TAG, nativeFunction + " " + params);
	}

	/** A request of the native game: calls the public method of that name of the receiver. */
	public static void ReceiveNativeRequest(String method, JSONObject params)
			throws ReflectiveOperationException {
		receiver.getClass().getMethod(method, JSONObject.class).invoke(receiver, params);
	}
}
