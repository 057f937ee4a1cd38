/*
 * Applies the stored server choice to the shared Url object before any screen runs, and holds
 * static app-wide config plus a foreground flag. onCreate first rewrites Url's base addresses from
 * SharedPreferences. It then registers lifecycle callbacks that count started activities. The step
 * from zero to one started activity sets IS_ON_FRONT.
 */
package com.by.yuquan.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the app-wide config that MainTabAcitivity loads, and applies the stored server setting
 * (SettingIpActivity's ip_state, ip_zdy_url, ip_h5_url) to Url when the app starts.
 */
public class AppApplication extends Application {
    /**
     * MainTabAcitivity fills this and the two lists from the config answer; they stay null until
     * then.
     */
    public static HashMap USER_CONFIG;
    public static ArrayList HOMEN_CONTENT;
    public static ArrayList HOMEN_CHILD_CONTENT;
    public static String OAUTHURL;
    /** Set each time the app comes to the foreground; HomeFrament clears it once it has read the clipboard. */
    public static boolean IS_ON_FRONT = false;

    /**
     * Counts activities between onStart and onStop; zero means no screen of the app is started.
     */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        applyServerSetting();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count, so only the first start after
                // reaching zero sets the flag. Going from 0 to 1 sets it; going from 1 to 2 does
                // not.
                if (startedActivities++ == 0) IS_ON_FRONT = true;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Kept from going negative, so an unmatched stop cannot hide the next return to
                // the foreground.
                if (startedActivities > 0) startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void applyServerSetting() {
        Url url = Url.getInstance();
        // ip_state defaults to 2, so with nothing stored the else branch applies. A value of 3
        // takes the custom address, falling back to the current BASEURL when ip_zdy_url is unset.
        int ipState = (int) SharedPreferencesUtils.get(this, "ip_state", 2);
        if (ipState == 1) {
            url.BASEURL = "http://api.prod.example";
        } else if (ipState == 3) {
            url.BASEURL = String.valueOf(SharedPreferencesUtils.get(this, "ip_zdy_url", url.BASEURL));
        } else {
            url.BASEURL = "http://api.test.example";
        }
        url.BASE_HTML_URL = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", url.BASE_HTML_URL));
        // Called last, once BASEURL and BASE_HTML_URL both hold their final values.
        url.setAttributeValue();
    }
}
