// Plain stand-in for the RongCloud IM SDK (a chat service that is not rebuilt), written for this build
// from the app's callers.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/** The camera button of the input panel's extension area. */
public class CameraInputProvider extends InputProvider.ExtendProvider {

	/**
	 * It opens nothing when clicked, unlike RongCloud's.
	 */
	public CameraInputProvider(RongContext context) {
		super(context);
	}
}
