/*
 * Parses each incoming push body as JSON into a UMessage. When the message's enterpriseId extra
 * parses as a long, it installs the custom message and click handlers on the PushAgent, passes the
 * message to the message handler and records a click for it. Failures anywhere are logged by the
 * outer catch so the service keeps running.
 */
package com.ms.chebixia.store.service.umpush;

import android.content.Context;
import android.content.Intent;

import com.framework.app.component.utils.LoggerUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UMengPushIntentService extends UmengBaseIntentService {
	/**
	 * The full class name serves as the log tag, unlike the simple name used by
	 * MyUMMessageHandler.
	 */
	private static final String TAG = UMengPushIntentService.class.getName();

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		try {
			String message = intent.getStringExtra("body");
			LoggerUtil.d(TAG, "UMengPushIntentService onMessage messageBody = " + message);

			UMessage msg = new UMessage(new JSONObject(message));

			if( msg != null && msg.extra != null ) {

				String enterpriseId = msg.extra.get("enterpriseId");

				// only messages carrying a numeric enterpriseId are handled
				try {
					// Long.parseLong throws NumberFormatException for a null, empty or non-numeric
					// enterpriseId such as "12a". That skips all of the handler setup below.
					long parseLong = Long.parseLong(enterpriseId);
					LoggerUtil.d(TAG, "parseLong = " + parseLong);
					LoggerUtil.d(TAG, "parseLong == enterpriseId");
					PushAgent mPushAgent = PushAgent.getInstance(context);
					MyUMMessageHandler handler = new MyUMMessageHandler();

					handler.dealWithNotificationMessage(context, msg);
					mPushAgent.setMessageHandler(handler);

					UMMessageNotificationClickHandler clickHandler = new UMMessageNotificationClickHandler();
					mPushAgent.setNotificationClickHandler(clickHandler);

					UTrack.getInstance(context).trackMsgClick(msg);
				} catch (NumberFormatException e) {
				}
			}
		} catch (Exception e) {
			LoggerUtil.e(TAG, "UMengPushIntentService onMessage failed: " + e);
		}
	}
}
