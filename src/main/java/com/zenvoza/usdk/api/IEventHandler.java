/*
 * AbsSDKPlugin.sendEvent passes each plugin event id with its Bundle here.
 */
package com.zenvoza.usdk.api;

import android.os.Bundle;

/** Receives the events that the channel plugin sends, such as 17 (login) or 20 (payment). */
public interface IEventHandler {
	void handleEvent(int eventId, Bundle params);
}
