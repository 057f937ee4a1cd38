/*
 * Shows a ranked goods list. onCreateView inflates the layout and sets up the RecyclerView;
 * onViewCreated attaches an adapter and asks GoodService once for the goods of rankType. The reply
 * is moved to the main thread through a Handler, and only a "0" code fills the adapter; failures
 * leave the list empty. Subclasses reuse onViewCreated by setting recyclerView in their own
 * onCreateView.
 */
package com.by.yuquan.app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.GoodsListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/** A home goods list (ranking) of the given rank type; link is the module's config link, if any. */
public class HomeIndex_listFrament extends BaseFragment {
    /**
     * The default "0" applies when the no-arg constructor is used. The two-argument constructor
     * stores its values only in fields, not in arguments, so a recreated fragment loads rank "0"
     * with no link.
     */
    protected String rankType = "0";
    protected LinkedTreeMap link;
    protected RecyclerView recyclerView;
    private GoodsListAdapter adapter;
    private Handler handler;

    public HomeIndex_listFrament() {
    }

    @SuppressLint("ValidFragment")
    public HomeIndex_listFrament(String rankType, LinkedTreeMap link) {
        this.rankType = rankType;
        this.link = link;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.homeindex_listframent_layout, container, false);
        recyclerView = mView.findViewById(R.id.home_list_recyclerview);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here on the main thread so that the network callback's posts run on the UI
        // thread.
        handler = new Handler();
        adapter = new GoodsListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        GoodService.getInstance(getContext()).getRankGoods(rankType, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.post(() -> {
                    // Comparing String.valueOf avoids a cast. A missing code becomes "null", and
                    // the list is left unchanged.
                    if ("0".equals(String.valueOf(result.get("code")))) {
                        adapter.setData((ArrayList<HashMap>) result.get("data"));
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
            }
        }, this));
    }
}
