/*
 * Immutable user record; being Serializable lets AbsSDKPlugin.toUserBundle store it with
 * Bundle.putSerializable.
 */
package com.zenvoza.usdk.api;

import java.io.Serializable;

/** The signed-in user, sent with event 17 under "key_user". */
public class UserInfo implements Serializable {
	private final String channel, userId, userName, nickName, timeStamp, token;

	/**
	 * Six strings in a fixed order, so swapping two arguments still compiles.
	 */
	public UserInfo(String channel, String userId, String userName, String nickName,
			String timeStamp, String token) {
		this.channel = channel;
		this.userId = userId;
		this.userName = userName;
		this.nickName = nickName;
		this.timeStamp = timeStamp;
		this.token = token;
	}

	public String getUserId() { return userId; }
	public String getToken() { return token; }
}
