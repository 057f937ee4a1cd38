/*
 * Polls a condition for up to 10 seconds of wall-clock time and fails the test if it never holds.
 * Before each check it runs the main looper's queued tasks, and between checks it sleeps 20 ms so
 * background threads can progress and post their results.
 */
package com.by.yuquan.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the services' background requests finish while the main looper runs what they post. */
public final class Waits {
    private Waits() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle runs only tasks already due on the looper's clock and does not advance it, so
            // delayed tasks stay pending.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }
}
