/*
 * Uses Robolectric's native graphics so drawing the window's decor view yields real pixels for the
 * PNG. The loops interleave real sleeps, which let background work such as HTTP replies finish,
 * with virtual main-looper time, which fires the screens' delayed posts. print and save only
 * report, so a failed picture never fails the run.
 */
package com.by.yuquan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app in its host, Robolectric, as a launcher would. TestAppApplication starts
 * the backend stand-in and points the server setting at it; this launches the splash screen, lets
 * the ad time pass, follows it to the screen it opens and prints what that screen shows, then saves
 * it as target/app-start.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + TestAppApplication.backend.url());
        Activity splash = Robolectric.buildActivity(SplashAdvertisementActivity.class).setup().get();
        Intent next = null;
        // Up to 100 rounds of 50 ms real and 100 ms looper time, about 5 s real and 10 s virtual,
        // ending at the first intent the splash screen starts.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Fails with a clear message here rather than with a NullPointerException below.
        if (next == null) throw new IllegalStateException("the splash screen opened nothing");
        System.out.println("splash screen opened " + next.getComponent().getClassName());
        // The opened screen is built from its class name and started with the same intent, so its
        // extras reach it; asSubclass throws if the class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // A fixed 40 rounds, about 2 s real and 4 s virtual, let the screen's loads settle before
        // it is printed.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        print(root, "");
        save(root, new File("target/app-start.png"));
    }

    /**
     * An invisible or gone view is skipped along with its whole subtree. A view gets a line only
     * if it has a resource id, text or an app class, and only printed views indent their children
     * by two spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        boolean own = view.getClass().getName().startsWith("com.by.yuquan");
        if (!name.isEmpty() || !text.isEmpty() || own) {
            System.out.println(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name) + text);
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }

    private static void save(View root, File file) {
        try {
            // A window that has not been laid out reports 0, so a 1080 by 1920 bitmap is used
            // instead.
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file.getPath());
        } catch (Throwable e) {
            System.out.println("no PNG: " + e);
        }
    }
}
