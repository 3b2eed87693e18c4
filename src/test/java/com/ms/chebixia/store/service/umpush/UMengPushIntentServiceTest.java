/*
 * Feeds push bodies to UMengPushIntentService as the push SDK would, then reads what the
 * notification manager shows. deliver starts the service, waits until it stops itself and returns
 * every notification posted so far. A body with a numeric enterpriseId yields one notification and
 * a click record. A string id, a missing extra or malformed JSON yields none.
 */
package com.ms.chebixia.store.service.umpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.app.TApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** A push message reaches the service, which shows it when it names an enterprise. */
public class UMengPushIntentServiceTest extends AppTestCase {

	/** Starts the service with the message as the push SDK does and waits until its worker is done. */
	private static List<Notification> deliver(String body) {
		Context app = TApplication.getInstance();
		ServiceController<UMengPushIntentService> service = Robolectric.buildService(UMengPushIntentService.class,
				new Intent(app, UMengPushIntentService.class).putExtra("body", body)).create().startCommand(0, 1);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		// The list is cumulative within a test, not limited to this delivery.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void messageWithNumericEnterpriseIdIsShownAndTracked() {
		List<Notification> shown = deliver("{\"title\":\"新订单\",\"text\":\"顾客下了一个订单\",\"extra\":{\"enterpriseId\":12}}");
		assertEquals(1, shown.size());
		assertEquals("新订单", shadowOf(shown.get(0)).getContentTitle());
		assertEquals("顾客下了一个订单", shadowOf(shown.get(0)).getContentText());

		PushAgent agent = PushAgent.getInstance(TApplication.getInstance());
		assertTrue(agent.getMessageHandler() instanceof MyUMMessageHandler);
		assertTrue(agent.getNotificationClickHandler() instanceof UMMessageNotificationClickHandler);
		// The last recorded message is checked, not the first, since earlier ones may already be
		// in the list.
		List<UMessage> clicks = UTrack.getInstance(TApplication.getInstance()).getClickedMessages();
		assertEquals("新订单", clicks.get(clicks.size() - 1).title);
	}

	@Test
	public void otherMessagesAreIgnored() {
		deliver("{\"title\":\"活动\",\"extra\":{\"enterpriseId\":\"abc\"}}");
		deliver("{\"title\":\"活动\"}");
		// Since the list is cumulative, zero after the third delivery shows that none of the three
		// bodies posted anything.
		assertEquals(0, deliver("{not json").size());
	}
}
