/*
 * Reports the installed app's versionName and, separately, a fixed server API version string.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    private static final String API_VERSION = "v1";

    /** The installed versionName, or "" when it cannot be read. */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** The version of the server API the app speaks. */
    public static String getAppVersion() {
        return API_VERSION;
    }
}
