/*
 * Shows one paged, filterable list of orders and pulls more pages as the user scrolls to the end.
 * initData is the single entry point: it records the page, month and order type, then asks
 * MySelfService for that page and posts the reply to the main thread. There the list is cleared on
 * a refresh, the page is appended, and the empty view is updated. The scroll listener and
 * searchFromTime both call into initData, and the loading and lastPage flags keep the listener
 * from asking twice or past the end.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page of orders: type picks whose orders (the user's own or the team's), status the
 * settlement state ("all", "0" paid, "1" settled, "2" invalid); the order type and month filter
 * come through initData and searchFromTime.
 */
public class OrderListFragment extends BaseFragment {
    private int type;
    private String status = "all";
    /**
     * Read once when the fragment is constructed; Integer.parseInt throws if ORDER_TYPE_INTO is
     * not a whole number.
     */
    private int orderType = Integer.parseInt(MyOrderMainActivity.ORDER_TYPE_INTO);
    private String time = "";
    /**
     * The number of the page last requested; the scroll listener asks for the one after it.
     */
    private int page = 1;
    /** A page is on its way, or the last one came back empty: scrolling to the end asks for no next page. */
    private boolean loading;
    private boolean lastPage;

    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * The adapter reads this list directly, so every change is followed by notifyDataSetChanged.
     */
    private final ArrayList<HashMap> orders = new ArrayList<>();
    private final Handler handler = new Handler();

    /**
     * Used when the system recreates the fragment; type is then 0 and status stays "all".
     */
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
        recyclerView.setAdapter(new OrderAdapter());
        emptyView = mView.findViewById(R.id.order_list_empty);
        // Fires only while scrolling down (dy > 0) once the list cannot move further down; with
        // page 2 loaded it asks for page 3 under the same month and order type.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !loading && !lastPage && !view.canScrollVertically(1)) {
                    initData(page + 1, time, orderType, false);
                }
            }
        });
        // The first load starts at page 1 with whatever filter was stored before the view existed.
        initData(1, time, orderType, true);
        return mView;
    }

    /**
     * Loads page of the orders of order_type in the month time ("" for all); refresh starts over.
     * Before the page has its view, or while the pager has removed it, the filter is kept and loaded
     * when the view is made.
     */
    public void initData(int page, String time, int order_type, final boolean refresh) {
        this.page = page;
        this.time = time == null ? "" : time;
        this.orderType = order_type;
        if (recyclerView == null || !isAdded()) {
            return;
        }
        // Set before the request so further scroll events do not start a second request for the
        // same page.
        loading = true;
        MySelfService.getInstance(getContext()).getOrderList(type, status, orderType, this.time, page,
                new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        handler.post(() -> {
                            // A non-zero code takes the failure path, which clears loading and
                            // shows the backend's msg.
                            if (!"0".equals(String.valueOf(msg.get("code")))) {
                                fail(msg);
                                return;
                            }
                            loading = false;
                            // A refresh clears only once the reply is in, so the old rows stay on
                            // screen while the request runs.
                            if (refresh) {
                                orders.clear();
                            }
                            ArrayList<HashMap> data = (ArrayList<HashMap>) msg.get("data");
                            // An empty page marks the end; for example, if page 4 comes back
                            // empty, scrolling asks for nothing more until a later successful load
                            // returns rows.
                            lastPage = data.isEmpty();
                            orders.addAll(data);
                            recyclerView.getAdapter().notifyDataSetChanged();
                            // The empty view is shown only when no orders are loaded at all, not
                            // when a later page is empty.
                            emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                        });
                    }

                    @Override
                    public void fail(final HashMap msg) {
                        handler.post(() -> {
                            // Clearing loading lets the next scroll to the end try again.
                            loading = false;
                            ToastUtils.show(mView.getContext(), String.valueOf(msg.get("msg")));
                        });
                    }
                }, this));
    }

    public void searchFromTime(String time) {
        // A month search keeps the current order type and starts again from page 1.
        initData(1, time, orderType, true);
    }

    private class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.orderlistadapter_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            HashMap order = orders.get(position);
            // "1" reads settled, "0" paid, and any other value, including a missing one, reads
            // invalid.
            String state = String.valueOf(order.get("status"));
            holder.title.setText(String.valueOf(order.get("title")));
            holder.info.setText("订单号 " + order.get("order_id") + "  " + order.get("time") + "  "
                    + ("1".equals(state) ? "已结算" : "0".equals(state) ? "已付款" : "已失效"));
            holder.money.setText("付款金额 ¥" + order.get("price") + "  预估佣金 ¥" + order.get("commission"));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView info;
            final TextView money;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.order_title);
                info = itemView.findViewById(R.id.order_info);
                money = itemView.findViewById(R.id.order_money);
            }
        }
    }
}
