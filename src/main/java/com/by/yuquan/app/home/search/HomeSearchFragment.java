/*
 * Shows the results for one keyword and platform. onViewCreated reads the arguments, fills the
 * title and search box, sets up the list, wires the four sort headers and starts with "zh". Each
 * sort change or pull-to-refresh calls search with the current keyword, type and sort. The reply
 * is posted to the main thread, where showGoods updates the list, the empty view and the spinner.
 * The view fields are bound by ButterKnife in onCreateView, so they exist only from then on.
 */
package com.by.yuquan.app.home.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.GoodsListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The search results: the search box, the sort bar and the goods list. Arguments: "keywork" and
 * "type" (platform: 0 Taobao, 1 JD, 2 PDD). The sort headers search again by 综合 (zh), commission
 * rate (yjbl), price after coupon (qhj) or sales (xl).
 */
public class HomeSearchFragment extends BaseFragment {
    LinearLayout titleBar_back;
    TextView title_left;
    EditText search_edit;
    LinearLayout search_quxiao_btn;
    TextView search_submit_text;
    TextView title_center;
    RelativeLayout search_layout;
    TextView search_result_zh_text;
    TextView search_result_yjbl_txt;
    TextView search_result_qhj_txt;
    TextView search_result_xl_txt;
    ImageView search_result_zh_img;
    ImageView search_result_chenged_img;
    ImageView yongjin_1;
    ImageView yongjin_2;
    ImageView youhuiquan_1;
    ImageView youhuiquan_2;
    ImageView xiaoliang_1;
    ImageView xiaoliang_2;
    LinearLayout search_result_chenged_layout;
    LinearLayout paixu_layout_2;
    LinearLayout search_result_zh_layout;
    LinearLayout search_result_yjbl_layout;
    LinearLayout search_result_qhj_layout;
    LinearLayout search_result_xl_layout;
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    LinearLayout nomessage_layout;
    TextView nomessage_txt;
    ImageView nomessage_logo;
    CoordinatorLayout coordinatorLayout;
    LinearLayout search_content;
    View top_bg_layout;
    ImageView iv_title_back;
    ImageView right_search_img;
    RecyclerView search_result_listview;

    private Handler handler;
    private GoodsListAdapter adapter;
    private String keyword;
    private int type;
    /**
     * The sort key sent with every search, including refreshes; only sortBy changes it.
     */
    private String sort;

    /**
     * Keyword and platform go into arguments rather than fields, so they survive the fragment
     * being recreated.
     */
    public static HomeSearchFragment newInstance(String keyword, int type) {
        HomeSearchFragment fragment = new HomeSearchFragment();
        Bundle args = new Bundle();
        args.putString("keywork", keyword);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.homesearchfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        keyword = getArguments().getString("keywork");
        type = getArguments().getInt("type");
        // type indexes a three-entry array: 1, for example, selects R.string.widget_search_jd. A
        // value outside 0–2 throws ArrayIndexOutOfBoundsException.
        title_center.setText(new int[]{R.string.widget_search_tb, R.string.widget_search_jd, R.string.widget_search_pdd}[type]);
        search_edit.setText(keyword);
        adapter = new GoodsListAdapter(getContext());
        search_result_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        search_result_listview.setAdapter(adapter);
        // A pull reruns the search with the current sort and does not reset it.
        swiperefreshlayout.setOnRefreshListener(this::search);
        search_result_zh_layout.setOnClickListener(v -> sortBy("zh", search_result_zh_text));
        search_result_yjbl_layout.setOnClickListener(v -> sortBy("yjbl", search_result_yjbl_txt));
        search_result_qhj_layout.setOnClickListener(v -> sortBy("qhj", search_result_qhj_txt));
        search_result_xl_layout.setOnClickListener(v -> sortBy("xl", search_result_xl_txt));
        // The first search runs with the 综合 header highlighted.
        sortBy("zh", search_result_zh_text);
    }

    private void sortBy(String sort, TextView header) {
        this.sort = sort;
        // For example, sortBy("qhj", search_result_qhj_txt) colours the price header colorPrimary
        // and the other three text_dark.
        for (TextView text : new TextView[]{search_result_zh_text, search_result_yjbl_txt, search_result_qhj_txt, search_result_xl_txt}) {
            text.setTextColor(ContextCompat.getColor(getContext(), text == header ? R.color.colorPrimary : R.color.text_dark));
        }
        // The spinner is turned on by hand because no user pull started this search; showGoods
        // turns it off.
        swiperefreshlayout.setRefreshing(true);
        search();
    }

    /**
     * There is no paging: every reply replaces the whole list.
     */
    private void search() {
        GoodService.getInstance(getContext()).searchGoods(keyword, type, sort, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.post(() -> {
                    if ("0".equals(String.valueOf(result.get("code")))) {
                        showGoods((ArrayList<HashMap>) result.get("data"), null);
                    } else {
                        // A non-"0" code shows the server's msg and clears the list by passing
                        // null goods.
                        showGoods(null, String.valueOf(result.get("msg")));
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                // A failed request also clears the list and shows its msg.
                handler.post(() -> showGoods(null, String.valueOf(msg.get("msg"))));
            }
        }, this));
    }

    private void showGoods(ArrayList<HashMap> goods, String error) {
        // The view may be gone by the time a reply arrives.
        if (swiperefreshlayout == null) return;
        if (error != null) ToastUtils.show(getContext(), error);
        swiperefreshlayout.setRefreshing(false);
        adapter.setData(goods);
        // Both null and an empty list count as empty, which shows nomessage_layout in place of the
        // list.
        boolean empty = goods == null || goods.isEmpty();
        nomessage_layout.setVisibility(empty ? View.VISIBLE : View.GONE);
        search_result_listview.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    public void back() {
        getActivity().finish();
    }

    /**
     * Casts the host, so this works only inside HomeMainSearchActivity; any other host throws
     * ClassCastException.
     */
    public void onSearchClick() {
        ((HomeMainSearchActivity) getActivity()).editKeyword();
    }
}
