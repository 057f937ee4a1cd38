package com.by.yuquan.app;

import com.by.yuquan.backend.BackendServer;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.io.IOException;

/**
 * Robolectric's application for the tests and the start: starts a fresh backend stand-in on
 * loopback and points the app at it through the server setting, before AppApplication applies it.
 */
public class TestAppApplication extends AppApplication {
    public static BackendServer backend;

    @Override
    public void onCreate() {
        if (backend != null) backend.stop();
        try {
            backend = BackendServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SharedPreferencesUtils.put(this, "ip_state", 3);
        SharedPreferencesUtils.put(this, "ip_zdy_url", backend.url());
        USER_CONFIG = null;
        HOMEN_CONTENT = null;
        HOMEN_CHILD_CONTENT = null;
        super.onCreate();
    }
}
