package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;

/**
 * One page of orders: type picks whose orders (the user's own or the team's), status the
 * settlement state ("all", "0" paid, "1" settled, "2" invalid); the order type and month filter
 * come through initData and searchFromTime.
 */
public class OrderListFragment extends BaseFragment {
    private int type;
    private String status = "all";
    private int orderType = 1;
    private String time = "";
    private int page = 1;

    private RecyclerView recyclerView;
    private View emptyView;

    public OrderListFragment() {
    }

    @SuppressLint("ValidFragment")
    public OrderListFragment(int type, String status) {
        this.type = type;
        this.status = status;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.orderlistfragment_layout, container, false);
        recyclerView = mView.findViewById(R.id.order_list_recyclerview);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        emptyView = mView.findViewById(R.id.order_list_empty);
        return mView;
    }

    /** Loads page of the orders of order_type in the month time ("" for all); refresh starts over. */
    public void initData(int page, String time, int order_type, boolean refresh) {
        this.page = page;
        this.time = time == null ? "" : time;
        this.orderType = order_type;
    }

    public void searchFromTime(String time) {
        initData(1, time, orderType, true);
    }
}
