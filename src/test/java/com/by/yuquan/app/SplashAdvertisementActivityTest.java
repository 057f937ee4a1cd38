/*
 * Drives the splash ad screen against the test backend. The screen shows the ad, starts
 * MainTabAcitivity after the ad time, lets the skip button leave at once, and still reaches the
 * main screen when the ad data is unreadable or the request fails. The ad time passes on the main
 * looper's clock, which idleFor advances without waiting in real time.
 */
package com.by.yuquan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdvertisementActivityTest {

    /**
     * Kept so a test can drive the launched screen through pause, stop and destroy.
     */
    private ActivityController<SplashAdvertisementActivity> controller;

    private SplashAdvertisementActivity launch() {
        controller = Robolectric.buildActivity(SplashAdvertisementActivity.class).setup();
        return controller.get();
    }

    /** The ad's click listener replaces the binding's once the ad data has arrived. */
    private SplashAdvertisementActivity launchAndShowTheAd() {
        SplashAdvertisementActivity activity = launch();
        // Until the ad is applied, the image carries ButterKnife's DebouncingOnClickListener; a
        // listener of another class is the sign that the ad data arrived.
        Waits.until(() -> shadowOf(activity.ivBg).getOnClickListener() != null
                && !(shadowOf(activity.ivBg).getOnClickListener() instanceof butterknife.internal.DebouncingOnClickListener));
        return activity;
    }

    @Test
    public void showsTheAdThenOpensMainTabAfterTheAdTime() {
        SplashAdvertisementActivity activity = launchAndShowTheAd();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Nothing after 2 seconds and the main tab after 1 more pins the switch between 2 and 3
        // seconds of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabAcitivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipButtonOpensMainTabAtOnceAndOnlyOnce() {
        SplashAdvertisementActivity activity = launchAndShowTheAd();
        activity.tvJump.performClick();
        // Lets ButterKnife's debouncer re-enable clicks for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainTabAcitivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Destroying the screen and then running 3 more seconds checks that the ad timer does not
        // start the main tab a second time after the skip.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreadableOrFailedAdRequestStillReachesMainTab() {
        // A fractional ad time makes the reply unreadable; the screen must still move on to the
        // main tab.
        TestAppApplication.backend.state.getAsJsonObject("ad").addProperty("app_ad_time", "2.5");
        SplashAdvertisementActivity unreadable = launch();
        Waits.until(unreadable::isFinishing);
        assertEquals(MainTabAcitivity.class.getName(),
                shadowOf(unreadable).getNextStartedActivity().getComponent().getClassName());

        // With the backend stopped, the request fails; the screen must show the failure toast and
        // still open the main screen.
        TestAppApplication.backend.stop();
        SplashAdvertisementActivity activity = launch();
        // peek leaves the intent queued, so the assertion below can still take it with get.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainTabAcitivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("网络请求失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
