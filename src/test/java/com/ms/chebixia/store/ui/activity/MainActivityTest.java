/*
 * Collects every Button under the home screen's content view in layout order and checks that each
 * opens the expected screen, then does the same for two action-bar buttons. opened clicks a view
 * and turns the started intent into a class name. It takes that name from the explicit component
 * or, for the chat list, resolves it through the manifest. The last part destroys the controller
 * before sending the logout broadcast, so any activity started at that point would mean the
 * receiver was still registered.
 */
package com.ms.chebixia.store.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.ui.activity.active.ActiveActivity;
import com.ms.chebixia.store.ui.activity.money.GetMoneyActivity;
import com.ms.chebixia.store.ui.activity.order.OrderActivity;
import com.ms.chebixia.store.ui.activity.product.ActivityProduct;
import com.ms.chebixia.store.ui.activity.qrcode.OrderCodeActivity;
import com.ms.chebixia.store.ui.activity.setting.SettingActivity;
import com.ms.chebixia.store.ui.activity.summary.MonthSummaryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The home screen's six buttons and its action bar open their screens; closed, it stops listening. */
public class MainActivityTest extends AppTestCase {

	/**
	 * Depth-first, so buttons are found in layout order, which is the order the screens array must
	 * follow. A Button's own children are not searched.
	 */
	private static void buttons(View view, List<Button> found) {
		if (view instanceof Button) {
			found.add((Button) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				buttons(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	private static String opened(MainActivity main, View clicked) {
		clicked.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		// An explicit intent names its class directly. Otherwise the intent is implicit and must
		// be resolved.
		if (next.getComponent() != null) {
			return next.getComponent().getClassName();
		}
		// the chat list: RongIM's VIEW intent, routed by the manifest
		assertEquals("rong://" + main.getPackageName() + "/conversationlist", next.getDataString());
		return main.getPackageManager().resolveActivity(next, 0).activityInfo.name;
	}

	@Test
	public void homeButtonsAndActionBarOpenTheirScreens() {
		login();
		ActivityController<MainActivity> controller = start(MainActivity.class, null);
		MainActivity main = controller.get();
		List<Button> buttons = new ArrayList<>();
		buttons(main.findViewById(android.R.id.content), buttons);
		Class<?>[] screens = { ActivityProduct.class, GetMoneyActivity.class, OrderCodeActivity.class,
				MonthSummaryActivity.class, OrderActivity.class, ConversationListActivity.class };
		// The count check fails first when a button is added or removed, before the pairing by
		// index can report the wrong screen.
		assertEquals(screens.length, buttons.size());
		for (int i = 0; i < screens.length; i++) {
			assertEquals(buttons.get(i).getText().toString(), screens[i].getName(), opened(main, buttons.get(i)));
		}
		View bar = main.getActionBar().getCustomView();
		assertEquals(SettingActivity.class.getName(), opened(main, bar.findViewById(R.id.btn_setting)));
		assertEquals(ActiveActivity.class.getName(), opened(main, bar.findViewById(R.id.btn_active_apply)));

		// once closed, the home screen no longer hears the logout broadcast
		controller.destroy();
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(AppConstant.BroadCastAction.USER_LOGOUT_SUCCESS));
		// Local broadcasts are delivered through the main looper, so the looper must run before
		// the check that nothing started.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
