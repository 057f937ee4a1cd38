// A small replacement for an unserved library, written from its callers: asks the PackageManager about apps.
package com.xu.my_library;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tools {

    /** True when the app with this package name is installed. */
    public static boolean isAppAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
