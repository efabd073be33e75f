package com.cyou.sdk.api;

import android.os.Bundle;

/** Stand-in for the CYou SDK (sign-in and billing service): its event callback. */
public interface ISDKEventHandler {
	void handleEvent(int eventId, Bundle bundle);
}
