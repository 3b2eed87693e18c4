// Plain stand-in for the UMeng push SDK (a push service that is not rebuilt), written for this build
// from the app's callers.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The device token: made once and kept in the app's preferences, so it stays for the install. */
public class UmengRegistrar {

	private static final String PREFS = "umeng_push";
	private static final String KEY_DEVICE_TOKEN = "device_token";

	private UmengRegistrar() {
	}

	public static synchronized String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString(KEY_DEVICE_TOKEN, null);
		if (token == null) {
			// This is a random 32-hex-digit id made locally, while UMeng returns the server-issued
			// token, which can be empty before registration ends.
			token = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
		}
		return token;
	}
}
