// Plain stand-in for the UMeng update SDK (an app update service that is not rebuilt), written for
// this build from the app's callers.
package com.umeng.update;

/** The button chosen in the update dialog. */
public interface UmengDialogButtonListener {
	void onClick(int status);
}
