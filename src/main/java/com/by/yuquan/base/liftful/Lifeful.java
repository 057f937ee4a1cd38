/*
 * Tells a pending callback whether its owner still exists; OnLoadLifefulListener asks this before
 * each delivery.
 */
package com.by.yuquan.base.liftful;

/**
 * Something with a life cycle (a screen or a fragment) that a request's answer may outlive.
 */
public interface Lifeful {
    boolean isAlive();
}
