/*
 * Umeng click handler subclass that reads the enterpriseId extra from a clicked message, then
 * passes the message to the superclass's custom-action handling.
 */
package com.ms.chebixia.store.service.umpush;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class UMMessageNotificationClickHandler extends
		UmengNotificationClickHandler {
	private static final String TAG = UMMessageNotificationClickHandler.class
			.getSimpleName();

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
        // The null checks avoid a NullPointerException when the message or its extra map is
        // missing. The superclass call below runs in either case.
        if( msg != null && msg.extra != null ) {
			String enterpriseId = msg.extra.get("enterpriseId");
        }

		super.dealWithCustomAction(context, msg);
	}

}
