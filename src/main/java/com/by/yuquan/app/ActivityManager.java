/*
 * Turns a config link map into a started screen through one shared instance. startActivity reads
 * the link's "url". A value starting with "http" goes to AutoWebViewActivity1 as its "url" extra.
 * Any other value is resolved as a class under the app package, and that screen receives every
 * other non-null entry as a typed extra. The caller's context decides whether the intent needs a
 * new-task flag.
 */
package com.by.yuquan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

/**
 * Opens the screen a config link names: an http "url" in AutoWebViewActivity1, any other "url" as
 * the class name of a screen under com.by.yuquan.app, with the link's other entries as extras.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void startActivity(Context context, LinkedTreeMap link) {
        if (context == null || link == null) return;
        // String.valueOf turns a missing "url" into the text "null", which the next check rejects
        // just like an empty one.
        String url = String.valueOf(link.get("url"));
        if (TextUtils.isEmpty(url) || "null".equals(url)) return;
        Intent intent = new Intent();
        if (url.startsWith("http")) {
            intent.setClass(context, AutoWebViewActivity1.class);
            intent.putExtra("url", url);
        } else {
            try {
                intent.setClass(context, Class.forName("com.by.yuquan.app." + url));
            } catch (ClassNotFoundException e) {
                // An unknown class name opens nothing and sets no extras.
                return;
            }
            for (Object o : link.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                String key = String.valueOf(entry.getKey());
                Object value = entry.getValue();
                if ("url".equals(key) || value == null) continue;
                if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value instanceof Number) {
                    Number number = (Number) value;
                    // Whole values go in as ints and fractions as doubles: 3.0 becomes the int 3,
                    // while 2.5 stays a double. A value beyond int range fails the test because
                    // intValue clamps it, so it also stays a double.
                    if (number.doubleValue() == number.intValue()) intent.putExtra(key, number.intValue());
                    else intent.putExtra(key, number.doubleValue());
                } else {
                    intent.putExtra(key, String.valueOf(value));
                }
            }
        }
        // An intent started from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
