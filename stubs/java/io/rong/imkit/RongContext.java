// Plain stand-in for the RongCloud IM SDK (a chat service that is not rebuilt), written for this build
// from the app's callers.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/** The application context the chat kit was initialised with (RongIM.init). */
public class RongContext extends ContextWrapper {

	private static RongContext sInstance;

	private RongContext(Context base) {
		super(base);
	}

	static void init(Context context) {
		sInstance = new RongContext(context.getApplicationContext());
	}

	public static RongContext getInstance() {
		return sInstance;
	}
}
