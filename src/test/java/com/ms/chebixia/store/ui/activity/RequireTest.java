/*
 * Tests the rescue-need list and detail screens against the test server and its in-memory data.
 * detail starts a new list and opens row i, so every call sees a freshly loaded list. One test
 * checks the confirm by reading the status the server stored. Another empties the server's list in
 * place and restores it in a finally block, so later tests still get the seed data. The audio test
 * registers media info and a create listener on ShadowMediaPlayer before the detail opens, so the
 * player the screen builds is captured.
 */
package com.ms.chebixia.store.ui.activity;

import static com.ms.chebixia.store.ui.activity.Rows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Rescue needs. Uses the first needs of stubs/server-data.json, 1001 (with audio) and 1002 (without);
 * the last ones are left to other tests.
 */
public class RequireTest extends AppTestCase {
	/**
	 * Built from the server.url system property. The picture and audio assertions expect the URLs
	 * to start with this prefix.
	 */
	private static final String FILES = System.getProperty("server.url") + "files/";

	/** Opens the detail of the list's i-th need. */
	private static Activity detail(int i) {
		Activity screen = start(RequireListActivity.class, null).get();
		tap(loaded(screen), i);
		return startNext(screen);
	}

	@Test
	public void listDetailAndConfirm() {
		login();
		Activity screen = start(RequireListActivity.class, null).get();
		View first = row(loaded(screen), 0);
		assertEquals("2026-11-25 09:30", text(first, R.id.txt_require_time));
		assertEquals("手机尾号: 5678", text(first, R.id.txt_phone_tail_num));
		tap(loaded(screen), 0);
		Activity detail = startNext(screen);
		assertEquals("车辆在高速出口抛锚，无法启动", text(detail, R.id.txt_require));
		assertEquals("大众 帕萨特", text(detail, R.id.txt_service_type));
		ImageView picture = (ImageView) detail.findViewById(R.id.imag_require);
		ImageSimpleBrowseActivityTest.assertShows(picture, FILES + "pic.png");
		picture.performClick();
		Intent browse = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageSimpleBrowseActivity.class.getName(), browse.getComponent().getClassName());
		assertEquals(Arrays.asList(FILES + "pic.png"), browse.getStringArrayListExtra("image_urls"));
		press(detail, "确认");
		waitForToast("确认成功");
		assertTrue(detail.isFinishing());
		// Reads the first need's status straight from the server data, so the test checks that the
		// server recorded the change and not only that the toast appeared.
		assertEquals(2, ((Map<?, ?>) ((List<?>) serverData().get("needs")).get(0)).get("status"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void reloadOfAnEmptyListEmptiesIt() {
		login();
		ActivityController<RequireListActivity> controller = start(RequireListActivity.class, null);
		ListView list = loaded(controller.get());
		assertTrue(count(list) > 0);
		List<Object> needs = (List<Object>) serverData().get("needs");
		// A copy is kept because clear empties the same list object the server reads. Restoring it
		// in finally keeps the data intact for other tests even if the wait fails.
		List<Object> kept = new ArrayList<>(needs);
		needs.clear();
		try {
			// The test relies on resume reloading the list. Waiting on the row count covers the
			// asynchronous reply.
			controller.pause().resume();
			waitFor(() -> count(list) == 0);
		} finally {
			needs.addAll(kept);
		}
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.xlist_empty_view).getVisibility());
	}

	@Test
	public void voicePlaysAndStops() {
		login();
		String audio = FILES + "silence.wav";
		// Without registered media info the shadow player cannot prepare this source. The
		// arguments set a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Activity detail = detail(0);
		View voice = detail.findViewById(R.id.img_voice);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_require_voice).getVisibility());
		voice.performClick();
		waitFor(() -> players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
		assertEquals(DataSource.toDataSource(audio), players.get(0).getDataSource());
		assertTrue(voice.isSelected());
		// A second click stops playback. The shadow player reaching END shows it was released.
		voice.performClick();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertFalse(voice.isSelected());
	}

	@Test
	public void noAudioHidesTheVoiceRow() {
		login();
		assertEquals(View.GONE, detail(1).findViewById(R.id.rl_require_voice).getVisibility());
	}
}
