/*
 * Covers the chat integration. The home screen's chat button leads through implicit VIEW intents
 * to the conversation list and then the chat screen; the open helper resolves these through the
 * manifest. The tests also check that RongIM's user-info provider answers the store's own number
 * from the logged-in user and other numbers from the server. Finally, logging in through the login
 * screen must install three input extensions for private chats.
 */
package com.ms.chebixia.store.service.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.entity.user.UserInfo;
import com.ms.chebixia.store.ui.activity.ChatActivity;
import com.ms.chebixia.store.ui.activity.ConversationListActivity;
import com.ms.chebixia.store.ui.activity.LoginActivity;
import com.ms.chebixia.store.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.VoIPInputProvider;
import io.rong.imlib.model.Conversation;

/** The chat screens, the user-info provider and the input extensions. */
public class RongCloudTest extends AppTestCase {

	/** Resolves the VIEW intent through the manifest, as the host does, and opens the screen it names. */
	private static Activity open(Intent intent) throws Exception {
		// Robolectric only records started intents, so the implicit intent is matched against the
		// manifest's filters here. It is then started under the explicit class name it resolved
		// to, keeping its data.
		ResolveInfo info = TApplication.getInstance().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("nothing resolves " + intent, info);
		return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
				new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name)).get();
	}

	private static void assertTitleGoesBack(Activity screen) {
		// The title lives in the action bar's custom view, not in the content view, so it is
		// looked up there.
		TextView title = screen.getActionBar().getCustomView().findViewById(R.id.tv_title);
		assertEquals("咨询回复", title.getText().toString());
		title.performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void chatButtonOpensConversationListAndAConversationOpensChat() throws Exception {
		login();
		MainActivity main = start(MainActivity.class, null).get();
		ArrayList<View> button = new ArrayList<>();
		// findViewsWithText also matches longer texts that contain the label, and the first match
		// is taken as the chat button.
		main.getWindow().getDecorView().findViewsWithText(button, "咨询", View.FIND_VIEWS_WITH_TEXT);
		button.get(0).performClick();

		// The recorded intent is implicit and has no component, so it must go through open rather
		// than startNext.
		Activity list = open(shadowOf(main).getNextStartedActivity());
		assertTrue(list instanceof ConversationListActivity);
		assertTitleGoesBack(list);

		Activity chat = open(new Intent(Intent.ACTION_VIEW,
				Uri.parse("rong://com.ms.chebixia.store/conversation/private?targetId=13912345678")));
		assertTrue(chat instanceof ChatActivity);
		assertTitleGoesBack(chat);
	}

	@Test
	public void userInfoProviderAnswersOwnUserLocallyAndOthersFromServer() throws Exception {
		UserInfo me = login();
		RongIM.UserInfoProvider provider = RongIM.getUserInfoProvider();
		assertTrue(provider instanceof RongCloudEvent);
		// no customer has the store's number on the server: this answer comes from the local user
		io.rong.imlib.model.UserInfo own = provider.getUserInfo(MOBILE);
		assertEquals(me.getName(), own.getName());
		assertEquals(me.getPicUrl(), own.getPortraitUri().toString());

		// RongIM asks from its own thread, where the lookup answers synchronously
		FutureTask<io.rong.imlib.model.UserInfo> lookup = new FutureTask<>(() -> provider.getUserInfo("13912345678"));
		new Thread(lookup).start();
		io.rong.imlib.model.UserInfo customer = lookup.get(15, TimeUnit.SECONDS);
		assertEquals("13912345678", customer.getUserId());
		assertEquals("刘洋", customer.getName());
		assertTrue(customer.getPortraitUri().toString().endsWith("/files/pic.png"));
		// a number the server doesn't know is answered as unknown, not as the customer before
		FutureTask<io.rong.imlib.model.UserInfo> unknown = new FutureTask<>(() -> provider.getUserInfo("13900000000"));
		new Thread(unknown).start();
		assertNull(unknown.get(15, TimeUnit.SECONDS));
	}

	@Test
	public void connectAfterLoginSetsThePrivateInputExtensions() {
		// Clearing the providers first makes the wait below depend on this login, not on an
		// earlier test's.
		RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, null);
		LoginActivity screen = start(LoginActivity.class, null).get();
		((EditText) screen.findViewById(R.id.login_cellno_edit)).setText(MOBILE);
		((EditText) screen.findViewById(R.id.login_cellno_edit_pwd)).setText(PASSWORD);
		screen.findViewById(R.id.login_btn).performClick();
		waitFor(() -> RongIM.getInstance().getInputExtensionProviders(Conversation.ConversationType.PRIVATE) != null);

		InputProvider.ExtendProvider[] extensions =
				RongIM.getInstance().getInputExtensionProviders(Conversation.ConversationType.PRIVATE);
		assertEquals(3, extensions.length);
		assertTrue(extensions[0] instanceof VoIPInputProvider);
		assertTrue(extensions[1] instanceof ImageInputProvider);
		assertTrue(extensions[2] instanceof CameraInputProvider);
	}
}
