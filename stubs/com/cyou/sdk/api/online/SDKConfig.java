package com.cyou.sdk.api.online;

/** Stand-in for the CYou SDK (sign-in and billing service): the game's settings. */
public class SDKConfig {
	private long appId;
	private String appKey;
	private int orientation;

	public void setAppId(long appId) { this.appId = appId; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public void setOrientation(int orientation) { this.orientation = orientation; }
}
