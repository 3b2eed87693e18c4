// Plain stand-in for the RongCloud IM SDK (a chat service that is not rebuilt), written for this build
// from the app's callers.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/** A button of the chat input panel. */
public abstract class InputProvider {

	protected final RongContext mContext;

	public InputProvider(RongContext context) {
		mContext = context;
	}

	/** A button of the panel's extension area (RongIM.resetInputExtensionProvider). */
	public abstract static class ExtendProvider extends InputProvider {

		/**
		 * It declares none of RongCloud's icon, title or click methods.
		 */
		public ExtendProvider(RongContext context) {
			super(context);
		}
	}
}
