// Plain stand-in for the UMeng update SDK (an app update service that is not rebuilt), written for
// this build from the app's callers.
package com.umeng.update;

/** The result of an update check. */
public class UpdateResponse {

	/** The version the check found. */
	public String version;

	/**
	 * UMeng's UpdateResponse also has hasUpdate, updateLog, path and size.
	 */
	public UpdateResponse(String version) {
		this.version = version;
	}
}
