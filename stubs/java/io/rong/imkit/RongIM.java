// Plain stand-in for the RongCloud IM SDK (a chat service that is not rebuilt), written for this build
// from the app's callers.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Entry point of the chat kit. There is no chat service here: connect accepts any non-empty token,
 * and the screens are the app's own activities, reached through a VIEW intent on a rong:// uri.
 */
public class RongIM {

	private static final RongIM INSTANCE = new RongIM();
	private static UserInfoProvider sUserInfoProvider;

	private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> mExtendProviders =
			new EnumMap<>(Conversation.ConversationType.class);

	private RongIM() {
	}

	public static void init(Context context) {
		RongContext.init(context);
	}

	public static RongIM getInstance() {
		return INSTANCE;
	}

	/** Answers on the calling thread: success for a non-empty token, onTokenIncorrect otherwise. */
	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		if (TextUtils.isEmpty(token)) {
			callback.onTokenIncorrect();
		} else {
			// RongCloud passes the user id the token was issued for; here it is a UUID derived
			// from the token, the same for the same token, and onError is never called.
			callback.onSuccess(UUID.nameUUIDFromBytes(token.getBytes()).toString());
		}
	}

	/**
	 * isCacheUserInfo is ignored here, while RongCloud's kit caches the provider's answers.
	 */
	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		sUserInfoProvider = provider;
	}

	public static UserInfoProvider getUserInfoProvider() {
		return sUserInfoProvider;
	}

	public void startConversationList(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("rong://" + context.getPackageName() + "/conversationlist"));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
		mExtendProviders.put(type, providers);
	}

	public InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
		return mExtendProviders.get(type);
	}

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	public interface OnSendMessageListener {
		Message onSend(Message message);

		boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
	}

	public enum SentMessageErrorCode {
	}

	public interface ConversationBehaviorListener {
		boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

		boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

		boolean onMessageClick(Context context, View view, Message message);

		boolean onMessageLinkClick(String link);

		boolean onMessageLongClick(Context context, View view, Message message);
	}

	public interface LocationProvider {
		void onStartLocation(Context context, LocationCallback callback);

		interface LocationCallback {
		}
	}
}
