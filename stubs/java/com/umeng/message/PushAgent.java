// Plain stand-in for the UMeng push SDK (a push service that is not rebuilt), written for this build
// from the app's callers.
package com.umeng.message;

import android.content.Context;

/** Holds the app's push settings and handlers; no push server sends to it here. */
public class PushAgent {

	private static PushAgent sInstance;

	private UmengMessageHandler mMessageHandler;
	private UmengNotificationClickHandler mNotificationClickHandler;

	private PushAgent() {
	}

	/**
	 * The context is ignored here, while UMeng's PushAgent keeps it to register with its push
	 * service.
	 */
	public static synchronized PushAgent getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PushAgent();
		}
		return sInstance;
	}

	/** No push traffic passes through this stand-in, so there is nothing more to log. */
	public void setDebugMode(boolean debugMode) {
	}

	/** Push is always on here: there is no server to register with. */
	public void enable() {
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		mMessageHandler = handler;
	}

	public UmengMessageHandler getMessageHandler() {
		return mMessageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		mNotificationClickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return mNotificationClickHandler;
	}
}
