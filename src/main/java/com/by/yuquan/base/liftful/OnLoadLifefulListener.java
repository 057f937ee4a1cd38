/*
 * Wraps an OnLoadListener and asks the Lifeful when the answer arrives, not when the wrapper is
 * built. An answer that arrives after the screen is gone is therefore dropped.
 */
package com.by.yuquan.base.liftful;

/**
 * Hands an answer on only while its screen is still alive.
 */
public class OnLoadLifefulListener<T> implements OnLoadListener<T> {
    private final OnLoadListener<T> listener;
    private final Lifeful lifeful;

    public OnLoadLifefulListener(OnLoadListener<T> listener, Lifeful lifeful) {
        this.listener = listener;
        this.lifeful = lifeful;
    }

    @Override
    public void success(T t) {
        // A null lifeful means there is no owner to outlive, so every answer is passed on.
        if (lifeful == null || lifeful.isAlive()) listener.success(t);
    }

    @Override
    public void fail(T t) {
        if (lifeful == null || lifeful.isAlive()) listener.fail(t);
    }
}
