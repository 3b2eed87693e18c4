// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtil {

    public static void next(Activity current, Class<?> next) {
        next(current, next, null, false);
    }

    public static void next(Activity current, Class<?> next, boolean finishCurrent) {
        next(current, next, null, finishCurrent);
    }

    public static void next(Activity current, Class<?> next, Bundle extras) {
        next(current, next, extras, false);
    }

    /** Starts the activity next with the extras (may be null), and finishes current if asked. */
    public static void next(Activity current, Class<?> next, Bundle extras, boolean finishCurrent) {
        Intent intent = new Intent(current, next);
        if (extras != null) {
            intent.putExtras(extras);
        }
        current.startActivity(intent);
        if (finishCurrent) {
            current.finish();
        }
    }

    public static void finish(Activity activity) {
        activity.finish();
    }
}
