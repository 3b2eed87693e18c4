// Plain stand-in for the UMeng update SDK (an app update service that is not rebuilt), written for
// this build from the app's callers.
package com.umeng.update;

/** The answer of an update check: status 0 means an update is there, 1 means none. */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
