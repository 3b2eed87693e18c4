// Plain stand-in for the UMeng push SDK (a push service that is not rebuilt), written for this build
// from the app's callers.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/** The service that push messages are delivered to; each intent goes to onMessage. */
public abstract class UmengBaseIntentService extends IntentService {

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		onMessage(this, intent);
	}

	/** Called for each delivered intent; the message JSON is its "body" extra. */
	protected void onMessage(Context context, Intent intent) {
	}
}
