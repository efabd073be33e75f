package com.cyou.sdk.api;

/** Stand-in for the CYou SDK (sign-in and billing service): a signed-in user. */
public class User {
	private final String userId, userName, nickName, unixTime, token;

	public User(String userId, String userName, String nickName, String unixTime, String token) {
		this.userId = userId;
		this.userName = userName;
		this.nickName = nickName;
		this.unixTime = unixTime;
		this.token = token;
	}

	public String getUserId() { return userId; }
	public String getUserName() { return userName; }
	public String getNickName() { return nickName; }
	public String getUnixTime() { return unixTime; }
	public String getToken() { return token; }
}
