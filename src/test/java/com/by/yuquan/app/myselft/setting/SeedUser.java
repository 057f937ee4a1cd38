/*
 * Shared by the settings tests. login() writes the session keys a real login stores and returns
 * the application context for further preference changes. tap() clicks a view with the main looper
 * advanced before and idled after. click() taps a view of an activity by id and returns the next
 * intent that activity started.
 */
package com.by.yuquan.app.myselft.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Logs the seed user in as a login would, and taps as a user would (past the click guards). */
public final class SeedUser {
    public static Context login() {
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(c, "TOKEN", "token-10001");
        SharedPreferencesUtils.put(c, "USERINFO", TestAppApplication.backend.userById("10001").toString());
        SharedPreferencesUtils.put(c, "USERID", "10001");
        SharedPreferencesUtils.put(c, "MOBILE", "13800138000");
        return c;
    }

    public static void tap(View view) {
        // Advancing 600 ms first lets any click guard's interval lapse. Idling afterwards runs
        // whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the screen it started, or null. */
    public static Intent click(Activity activity, int id) {
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }
}
