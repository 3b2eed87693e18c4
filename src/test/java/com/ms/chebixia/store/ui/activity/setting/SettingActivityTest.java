/*
 * Checks the settings screen's rows, pressing each by its visible label: logging out, clearing the
 * cache, checking for updates, and opening password change, about and help. next reads the
 * component of the activity a row started and removes that intent, so each call sees the following
 * one.
 */
package com.ms.chebixia.store.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.ui.activity.LoginActivity;
import com.ms.chebixia.store.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's rows. */
public class SettingActivityTest extends AppTestCase {

	private static String next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void logoutRowLogsOutOnServerAndClosesLoggedInScreens() {
		// The token is kept so the server can be asked afterwards whether it still works;
		// UpdatePwdActivity is opened first to stand for another logged-in screen that logout must
		// also finish.
		String token = login().getToken();
		UpdatePwdActivity open = start(UpdatePwdActivity.class, null).get();
		SettingActivity setting = start(SettingActivity.class, null).get();
		AtomicInteger heard = new AtomicInteger();
		// Counts logout-success broadcasts on the local broadcast manager; at least one must
		// arrive.
		LocalBroadcastManager.getInstance(setting).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				heard.incrementAndGet();
			}
		}, new IntentFilter(AppConstant.BroadCastAction.USER_LOGOUT_SUCCESS));
		press(setting, "退出登录");
		// peekNextStartedActivity leaves the intent in place, so next can still read it below.
		waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null && heard.get() > 0);
		assertEquals(LoginActivity.class.getName(), next(setting));
		assertTrue(setting.isFinishing());
		assertTrue(open.isFinishing());
		// Logout clears both the in-memory user and the stored user-info file.
		assertNull(TApplication.getInstance().getUserInfo());
		assertNull(FileUtil.readFile(setting, AppConstant.KEY_USER_INFO));
		assertFalse(tokenWorks(token));
	}

	@Test
	public void cacheSizeShownAndCleared() throws Exception {
		File diskCache = ImageLoader.getInstance().getDiskCache().getDirectory();
		diskCache.mkdirs();
		// 512 KiB in the image loader's disk cache plus 100 bytes in the app's image folder shows
		// as 0.5 M: 524388 / 1048576 is about 0.50, shown to one decimal.
		Files.write(new File(diskCache, "picture").toPath(), new byte[512 * 1024]);
		File images = new File(AppConstant.CACHE_IMAGE_FOLDER);
		images.mkdirs();
		Files.write(new File(images, "picture.jpg").toPath(), new byte[100]);
		SettingActivity setting = start(SettingActivity.class, null).get();
		TextView size = (TextView) setting.findViewById(R.id.tv_clear);
		waitFor(() -> "0.5 M".equals(size.getText().toString()));
		press(setting, "清除缓存");
		// After clearing, the label reads 0.0 M and both folders are empty.
		waitFor(() -> "0.0 M".equals(size.getText().toString()));
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, diskCache.list().length);
		assertEquals(0, images.list().length);
	}

	@Test
	public void updatePasswordAboutUpdateCheckAndHelpRows() {
		SettingActivity setting = start(SettingActivity.class, null).get();
		press(setting, "检查更新");
		// The update check answers with the newest-version string as a toast.
		waitForToast(setting.getString(R.string.txt_setting_newest_version));
		press(setting, "修改密码");
		assertEquals(UpdatePwdActivity.class.getName(), next(setting));
		press(setting, "关于我们");
		// startNext builds the About screen from its intent so that its title bar can be read.
		Activity about = startNext(setting);
		assertTrue(about instanceof AboutActivity);
		TextView title = (TextView) about.getWindow().getDecorView().findViewById(R.id.tv_title);
		assertEquals(about.getString(R.string.txt_title_about), title.getText().toString());
		press(setting, "帮助");
		// The help row dials a tel: URI through ACTION_CALL.
		Intent call = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-0000-000", call.getDataString());
	}
}
