package com.by.yuquan.app.home;

import butterknife.internal.DebouncingOnClickListener;

import com.by.yuquan.base.ClickUtils;

import java.lang.reflect.Field;

/** Resets the click guards' static state, which outlives the clock and looper of a test. */
public final class FreshClicks {
    public static void reset() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
