/*
 * Typed reads and writes over one private preferences file. put picks the editor method from the
 * value's runtime type. get reads the raw stored object from getAll and converts it to the class
 * of the caller's default. Writes go through apply, so they reach memory at once and the disk
 * later.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value store: one SharedPreferences file. */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "yuquan_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores String, Integer, Boolean, Long or Float as that type, anything else as its String.valueOf. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Null and every type not listed arrive here, so a null value is stored as the text
            // "null"; UserInfoUtils.read maps that back to "".
            editor.putString(key, String.valueOf(value));
        }
        // apply returns before the disk write, but a get right after still sees the value through
        // the in-memory map.
        editor.apply();
    }

    /**
     * The stored value, typed like defaultValue (a value stored as another type is converted from
     * its text); defaultValue when absent or not convertible.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // getAll returns the stored object whatever its type, so a value written as one type can
        // be read with a default of another without a ClassCastException.
        Object stored = prefs(context).getAll().get(key);
        if (stored == null) {
            return defaultValue;
        }
        // A null default returns the stored object unchanged, and so does a matching class, e.g. a
        // stored Integer 3 with default 0 gives 3.
        if (defaultValue == null || defaultValue.getClass() == stored.getClass()) {
            return stored;
        }
        // Example: "7" stored as a String with default 0 gives Integer 7, while "abc" throws below
        // and gives the default 0.
        String text = String.valueOf(stored);
        try {
            if (defaultValue instanceof Integer) {
                return Integer.valueOf(text);
            } else if (defaultValue instanceof Boolean) {
                // Boolean.valueOf never throws: any text other than "true" (ignoring case) gives
                // false.
                return Boolean.valueOf(text);
            } else if (defaultValue instanceof Long) {
                return Long.valueOf(text);
            } else if (defaultValue instanceof Float) {
                return Float.valueOf(text);
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        // A String default, or any class not listed, gets the text form, e.g. a stored Integer 3
        // with default "" gives "3".
        return text;
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
