/*
 * Posts tick on a private handler bound to the caller's looper and reports each step as a message
 * to the caller's handler. start resets left to 60 and sends the first what-0 message at once.
 * running blocks overlapping starts, and stop cancels the pending tick without ever sending what
 * 1.
 */
package com.by.yuquan.base;

import android.os.Handler;
import android.os.Message;

/**
 * A 60-second countdown: sends what 0 with the seconds left (arg1) each second, then what 1.
 */
public class CountDownTime {
    private static final int SECONDS = 60;
    private static final long TICK_MS = 1000;

    private Handler target;
    private Handler ticker;
    private int left;
    private boolean running;

    /**
     * Sends arg1 values 59 down to 1, then what 1 on the sixtieth tick, about a minute after
     * start.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left > 0) {
                send(0, left);
                ticker.postDelayed(this, TICK_MS);
            } else {
                running = false;
                send(1, 0);
            }
        }
    };

    public interface OnExecuteChangeListerner {
        void execute();
    }

    /** Runs l.execute() and starts counting; ignored while a countdown runs. */
    public void start(Handler handler, OnExecuteChangeListerner l) {
        if (running) {
            return;
        }
        running = true;
        target = handler;
        // The ticker shares the target's looper, so ticks and messages run on one thread.
        ticker = new Handler(handler.getLooper());
        left = SECONDS;
        if (l != null) {
            l.execute();
        }
        send(0, left);
        ticker.postDelayed(tick, TICK_MS);
    }

    public void stop() {
        if (ticker != null) {
            ticker.removeCallbacks(tick);
        }
        running = false;
    }

    private void send(int what, int arg1) {
        Message msg = target.obtainMessage(what);
        msg.arg1 = arg1;
        target.sendMessage(msg);
    }
}
