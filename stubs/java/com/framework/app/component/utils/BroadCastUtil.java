// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class BroadCastUtil {

    /** Sends an intent with the action to the receivers registered on LocalBroadcastManager. */
    public static void sendBroadCast(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
