// Plain stand-in for the UMeng push SDK (a push service that is not rebuilt), written for this build
// from the app's callers.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Handles a click on a push notification. */
public class UmengNotificationClickHandler {

	/** A click on a message with a custom action; the action is the app's to carry out. */
	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
