// Plain stand-in for the RongCloud IM SDK (a chat service that is not rebuilt), written for this build
// from the app's callers.
package io.rong.imlib.model;

public class Conversation {

	private Conversation() {
	}

	public enum ConversationType {
		/**
		 * RongCloud also has GROUP, SYSTEM and other types.
		 */
		PRIVATE
	}
}
