/*
 * Reads the signed-in user's mobile number and token through SharedPreferencesUtils.get;
 * getInstance builds a new wrapper on each call.
 */
package com.by.yuquan.base;

import android.content.Context;

/** The signed-in user's values stored at login; "" when missing. */
public class UserInfoUtils {
    private final Context context;

    private UserInfoUtils(Context context) {
        // Keeps the application context so the wrapper does not hold a screen past its life; the
        // fallback covers a context whose getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UserInfoUtils getInstance(Context context) {
        return new UserInfoUtils(context);
    }

    public String getMobile() {
        return read("MOBILE");
    }

    public String getToken() {
        return read("TOKEN");
    }

    private String read(String key) {
        String value = String.valueOf(SharedPreferencesUtils.get(context, key, ""));
        // A null written through SharedPreferencesUtils.put is stored as the text "null", so it is
        // mapped back to "".
        return "null".equals(value) ? "" : value;
    }
}
