// Plain stand-in for the RongCloud IM SDK (a chat service that is not rebuilt), written for this build
// from the app's callers.
package io.rong.imlib;

import io.rong.imlib.model.Message;
import io.rong.notification.PushNotificationMessage;

/** The client side of the chat connection: its callbacks, listeners and error codes. */
public class RongIMClient {

	private RongIMClient() {
	}

	public abstract static class ConnectCallback {
		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);

		public abstract void onTokenIncorrect();
	}

	public enum ErrorCode {
		/**
		 * Only UNKNOWN is defined here; RongCloud defines many codes.
		 */
		UNKNOWN(-1);

		private final int value;

		ErrorCode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public interface OnReceiveMessageListener {
		boolean onReceived(Message message, int left);
	}

	public interface OnReceivePushMessageListener {
		boolean onReceivePushMessage(PushNotificationMessage message);
	}

	public interface ConnectionStatusListener {
		void onChanged(ConnectionStatus status);

		/**
		 * Empty here, unlike RongCloud's, which lists states such as CONNECTED.
		 */
		enum ConnectionStatus {
		}
	}
}
