// Plain stand-in for the UMeng update SDK (an app update service that is not rebuilt), written for
// this build from the app's callers.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Update checks. There is no update service here, so a check always finds the installed version
 * as the newest one and answers status 1 (no update).
 */
public class UmengUpdateAgent {

	/** The dialog button that closes the update dialog without updating. */
	private static final int STATUS_LATER = 6;
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener sUpdateListener;
	private static UmengDialogButtonListener sDialogListener;

	private UmengUpdateAgent() {
	}

	/** Checks run only when asked for (forceUpdate), on any network. */
	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		sUpdateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		sDialogListener = listener;
	}

	/** Checks now; the listener answers later on the main thread. */
	public static void forceUpdate(Context context) {
		final UmengUpdateListener listener = sUpdateListener;
		// Without a listener nothing happens here, while UMeng's agent would show its own update
		// dialog when it finds an update.
		if (listener == null) {
			return;
		}
		String versionName;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = null;
		}
		final UpdateResponse response = new UpdateResponse(versionName);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateReturned(STATUS_NO_UPDATE, response);
			}
		});
	}

	/** Offers the update; with nothing to download here, its one button closes it. */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + updateInfo.version)
				.setCancelable(false)
				.setPositiveButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (sDialogListener != null) {
							sDialogListener.onClick(STATUS_LATER);
						}
					}
				})
				.show();
	}

	/** Whether the user chose to skip this version; nothing here offers that choice. */
	public static boolean isIgnore(Context context, UpdateResponse updateInfo) {
		return false;
	}
}
