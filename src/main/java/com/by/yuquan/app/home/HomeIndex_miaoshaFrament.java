/*
 * Extends the ranking list: it inflates its own layout with a spacer view above the list and
 * reuses the parent's loading in onViewCreated. The spacer height can be given before or after the
 * view exists. setStateBar stores it and applyStateBar applies it once the spacer has been found.
 */
package com.by.yuquan.app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.google.gson.internal.LinkedTreeMap;

/** The flash-sale list: a goods list under a status-bar spacer whose height setStateBar gives. */
public class HomeIndex_miaoshaFrament extends HomeIndex_listFrament {
    /**
     * Stays 0 until setStateBar is called, so onCreateView collapses the spacer to zero height by
     * default.
     */
    private int stateBarHeight;
    private View stateBar;

    public HomeIndex_miaoshaFrament() {
    }

    @SuppressLint("ValidFragment")
    public HomeIndex_miaoshaFrament(String rankType, LinkedTreeMap link) {
        super(rankType, link);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.homeindex_miaoshaframent_layout, container, false);
        stateBar = mView.findViewById(R.id.miaosha_state_bar);
        // Sets the inherited field so the parent's onViewCreated attaches the adapter to this
        // list.
        recyclerView = mView.findViewById(R.id.miaosha_recyclerview);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        applyStateBar();
        return mView;
    }

    public void setStateBar(int height) {
        stateBarHeight = height;
        applyStateBar();
    }

    private void applyStateBar() {
        // Before onCreateView the spacer does not exist yet. The stored height is then applied
        // when onCreateView calls this method.
        if (stateBar == null) {
            return;
        }
        ViewGroup.LayoutParams params = stateBar.getLayoutParams();
        // LayoutParams.height is in pixels, so the caller must pass pixels.
        params.height = stateBarHeight;
        stateBar.setLayoutParams(params);
    }
}
