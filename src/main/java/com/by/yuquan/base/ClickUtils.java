/*
 * Throttles taps with one static timestamp that every caller shares.
 */
package com.by.yuquan.base;

import android.os.SystemClock;

/** Drops taps that come too soon after the last accepted one. */
public class ClickUtils {
    private static final long MIN_CLICK_INTERVAL_MS = 500;
    /**
     * Starts one interval below zero, so the very first call always passes.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL_MS;

    /** True (and the click is recorded) when at least MIN_CLICK_INTERVAL_MS passed since the last accepted click. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // True means the tap is accepted: taps at 1000, 1300 and 1500 ms give true, false and
        // true, since 1500 minus 1000 reaches 500.
        if (now < lastClickTime || now - lastClickTime >= MIN_CLICK_INTERVAL_MS) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
