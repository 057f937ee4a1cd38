/*
 * Runs at the start of every test's application. It stops the previous backend, starts a new one,
 * resets the static click guards and the app's static caches, and writes the server choice into
 * preferences. All of this must happen before super.onCreate, which reads the setting and loads
 * from the server.
 */
package com.by.yuquan.app;

import butterknife.internal.DebouncingOnClickListener;

import com.by.yuquan.backend.BackendServer;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * Robolectric's application for the tests and the start: starts a fresh backend stand-in on
 * loopback and points the app at it through the server setting, before AppApplication applies it.
 * The click guards' static state outlives a test's clock and looper, so each test starts them fresh.
 */
public class TestAppApplication extends AppApplication {
    /**
     * Static so tests can reach the current backend's state and address; replaced on each
     * application start.
     */
    public static BackendServer backend;

    @Override
    public void onCreate() {
        // Stopping the previous instance first leaves one running backend per test.
        if (backend != null) backend.stop();
        try {
            backend = BackendServer.start();
        } catch (IOException e) {
            // No test can run without a backend, so a startup failure aborts the application
            // start.
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -500L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // ip_state 3 with ip_zdy_url selects the backend's address; both are written before
        // super.onCreate reads them.
        SharedPreferencesUtils.put(this, "ip_state", 3);
        SharedPreferencesUtils.put(this, "ip_zdy_url", backend.url());
        // Clearing these static caches makes each test load its config and home content from the
        // fresh backend rather than a previous test's.
        USER_CONFIG = null;
        HOMEN_CONTENT = null;
        HOMEN_CHILD_CONTENT = null;
        super.onCreate();
    }
}
