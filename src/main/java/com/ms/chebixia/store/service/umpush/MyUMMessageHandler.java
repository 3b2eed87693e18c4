/*
 * Umeng message handler subclass whose getNotification only logs the incoming message and returns
 * null instead of building a Notification.
 */
package com.ms.chebixia.store.service.umpush;

import android.app.Notification;
import android.content.Context;

import com.framework.app.component.utils.LoggerUtil;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class MyUMMessageHandler extends UmengMessageHandler {
	/**
	 * The simple class name is used as the log tag.
	 */
	private static final String TAG = MyUMMessageHandler.class.getSimpleName();

	@Override
	public Notification getNotification(Context context, UMessage msg) {
		// String concatenation prints "null" for a missing message instead of throwing.
		LoggerUtil.d(TAG, "getNotification message = " + msg);

		return null;
	}

}
