/*
 * Intercepts touches like SwipeRefreshLayout, except that once a drag goes further sideways than
 * the touch slop, and more sideways than down, it declines to intercept for the rest of that
 * gesture. ACTION_DOWN records the start point and clears the flag, ACTION_MOVE compares the
 * distances, and ACTION_UP or ACTION_CANCEL reset the flag.
 */
package com.by.yuquan.base.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves horizontal drags to its children (pagers, horizontal lists)
 * instead of taking them as a pull to refresh.
 */
public class SwipeRefreshLayoutHorizontal extends SwipeRefreshLayout {
    /**
     * Distance in pixels a finger may move before the motion counts as a drag.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragsHorizontally;

    public SwipeRefreshLayoutHorizontal(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Cleared here so one gesture's decision never carries into the next.
                dragsHorizontally = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is judged horizontal, it stays with the child even if the
                // finger later drifts vertically.
                if (dragsHorizontally) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 8: dx 12 and dy 5 turns horizontal; dx 12 and dy 20, or dx 6 and
                // dy 1, fall through to the superclass.
                if (dx > touchSlop && dx > dy) {
                    dragsHorizontally = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragsHorizontally = false;
                break;
            default:
                break;
        }
        // DOWN and the undecided MOVEs still reach the superclass, so it sees the events it needs
        // to detect a vertical pull.
        return super.onInterceptTouchEvent(ev);
    }
}
