// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.utils;

import android.app.Activity;
import android.content.Context;

public class DensityUtil {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
