// Plain stand-in for the UMeng push SDK (a push service that is not rebuilt), written for this build
// from the app's callers.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records the clicks on push messages; with no push server here they stay in this list. */
public class UTrack {

	private static UTrack sInstance;

	private final List<UMessage> mClickedMessages = new ArrayList<>();

	private UTrack() {
	}

	public static synchronized UTrack getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new UTrack();
		}
		return sInstance;
	}

	public synchronized void trackMsgClick(UMessage msg) {
		mClickedMessages.add(msg);
	}

	public synchronized List<UMessage> getClickedMessages() {
		// UMeng's UTrack has no such method; this returns a copy, so clicks recorded later don't
		// show in it.
		return Collections.unmodifiableList(new ArrayList<>(mClickedMessages));
	}
}
