// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Millisecond times as text, in the device's time zone. */
public class DateUtil {

    /** "06-01" */
    public static String get_Md_String(long millis) {
        return format("MM-dd", millis);
    }

    /** "2015-06-01 星期一" */
    public static String get_YYMMDD_W_String(long millis) {
        return format("yyyy-MM-dd EEEE", millis);
    }

    /** "2015" */
    public static String get_Year_String(long millis) {
        return format("yyyy", millis);
    }

    /** "2015-06-01 08:30:00" */
    public static String get_yMdHms_String(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
