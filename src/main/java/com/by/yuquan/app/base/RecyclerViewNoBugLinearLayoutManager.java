/*
 * A LinearLayoutManager whose layout pass logs an IndexOutOfBoundsException instead of letting it
 * propagate.
 */
package com.by.yuquan.app.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that survives the IndexOutOfBoundsException RecyclerView throws
 * when its data changes during a layout pass.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        // This constructor gives vertical orientation with no reversed layout.
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The exception is only logged, and this pass stops where it threw, so rows may be missing
        // until the next layout.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
