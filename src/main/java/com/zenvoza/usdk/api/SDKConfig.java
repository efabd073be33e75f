/*
 * ZenvoZaSDK.init returns false when appKey is null; plugins read both values through getAppId and
 * getAppKey.
 */
package com.zenvoza.usdk.api;

/** The game's app id and key, handed to ZenvoZaSDK.init. */
public class SDKConfig {
	private long appId;
	private String appKey;

	public long getAppId() { return appId; }
	public void setAppId(long appId) { this.appId = appId; }
	public String getAppKey() { return appKey; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
}
