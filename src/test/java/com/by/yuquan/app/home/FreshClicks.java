package com.by.yuquan.app.home;

import butterknife.internal.DebouncingOnClickListener;

import com.by.yuquan.base.ClickUtils;

import java.lang.reflect.Field;

/**
 * The clock and the main looper restart with each test while two click guards keep their static
 * state: ClickUtils' last-click time and the bindings' debounce flag, which a test that ends before
 * its re-enable post runs leaves off. Resets both.
 */
public final class FreshClicks {
    private FreshClicks() {
    }

    public static void reset() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
