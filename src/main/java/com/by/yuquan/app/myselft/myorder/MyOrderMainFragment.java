package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

/** The order lists: tabs over the pages, a search entry and a date picker panel. */
public class MyOrderMainFragment extends BaseFragment {
    LinearLayout titleBar_back;
    SlidingTabLayout myorder_top_tablayout;
    ViewPager myorder_top_viewpager;
    LinearLayout selectDate_layout;
    CalendarView selectDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myordermainfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("我的订单");
        return mView;
    }

    public void onSeachOrderClick() {
    }

    public void selectDate() {
    }
}
