/*
 * Drives the rescue-order list and its map screen against the test server. open taps a list row
 * and takes the activity that tap started. act presses a button on that screen, waits for the
 * server's toast, checks that the screen finished, and then pauses and resumes the list. The order
 * changes stay in the server data, so the steps of acceptFinishAndCancel must run in their order:
 * accept row 0, finish row 0, then cancel row 1. The second test builds an order from an id alone
 * and expects a refusal that leaves the map screen open.
 */
package com.ms.chebixia.store.ui.activity;

import static com.ms.chebixia.store.ui.activity.Rows.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.Jiuyuan;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The rescue orders of the user's authors (JY01: 501-503; 504 is JY02's). Uses the first ones,
 * 501 and 502; the last ones are left to other tests.
 */
public class JiuyuanTest extends AppTestCase {

	/** Opens row i's map screen from the list. */
	private static Activity open(ActivityController<JiuyuanListActivity> screen, int i) {
		// loaded waits until the list's loading view is gone, so the tap never lands on an adapter
		// that has not loaded yet.
		tap(loaded(screen.get()), i);
		return startNext(screen.get());
	}

	/** Presses the button on row i's screen, waits for the toast and returns to the list. */
	private static void act(ActivityController<JiuyuanListActivity> screen, int i, String button, String toast) {
		Activity map = open(screen, i);
		press(map, button);
		waitForToast(toast);
		// Only a successful action finishes the map screen. The pause and resume afterwards let
		// the list show the new status before the next open reads it.
		assertTrue(map.isFinishing());
		screen.pause().resume();
	}

	@Test
	public void acceptFinishAndCancel() {
		login();
		ActivityController<JiuyuanListActivity> screen = start(JiuyuanListActivity.class, null);
		ListView list = loaded(screen.get());
		assertEquals(3, count(list));
		assertEquals("2026-11-25 09:40", text(row(list, 0), R.id.txt_require_time));
		assertEquals("手机尾号: 5678", text(row(list, 0), R.id.txt_phone_tail_num));
		Activity map = open(screen, 0);
		assertEquals("用户坐标: 116.4074,39.9042", text(map, R.id.txt_user_coordinates));
		assertEquals("救援状态: 未接单", text(map, R.id.txt_jiuyuan_status));
		act(screen, 0, "接单", "接单成功");
		assertEquals("救援状态: 已接单", text(open(screen, 0), R.id.txt_jiuyuan_status));
		act(screen, 0, "完成服务", "服务完成");
		act(screen, 1, "取消救援", "已取消救援");
		assertEquals("救援状态: 服务完成", text(open(screen, 0), R.id.txt_jiuyuan_status));
		assertEquals("救援状态: 已取消", text(open(screen, 1), R.id.txt_jiuyuan_status));
	}

	@Test
	public void anotherAuthorsOrderIsRefused() {
		login();
		Jiuyuan others = new Jiuyuan();
		others.setId(504);
		Activity map = start(JiuyuanMapActivity.class,
				new Intent().putExtra(RequireDetailActivity.REQUIRE_DETAIL_EXTRAS, others)).get();
		press(map, "接单");
		waitForToast("救援订单不存在");
		assertFalse(map.isFinishing());
	}
}
