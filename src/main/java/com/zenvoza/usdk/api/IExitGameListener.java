/*
 * AbsSDKPlugin.exit calls onSdkExit last, after logging and submitting the role data.
 */
package com.zenvoza.usdk.api;

/** Told when the channel lets the game exit. */
public interface IExitGameListener {
	void onSdkExit();
}
