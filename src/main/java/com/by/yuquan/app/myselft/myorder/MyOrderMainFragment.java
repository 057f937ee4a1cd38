/*
 * Hosts the order pages in a tabbed pager and routes a month search from the date panel to
 * whichever page is showing. onCreateView binds the views, then builds the two pages and their
 * titles, and the tab strip follows the pager. fragmentList is kept so its index matches the pager
 * position, which onSeachOrderClick relies on to find the current page.
 */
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
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** The order lists: tabs over the pages, a search entry and a date picker panel. */
public class MyOrderMainFragment extends BaseFragment {
    /**
     * These views are filled by the ButterKnife.bind call in onCreateView and are null before it.
     */
    LinearLayout titleBar_back;
    SlidingTabLayout myorder_top_tablayout;
    ViewPager myorder_top_viewpager;
    LinearLayout selectDate_layout;
    CalendarView selectDate;
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myordermainfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("我的订单");
        initViewPager();
        return mView;
    }

    private void initViewPager() {
        // A new list each time the view is made, so the pages in fragmentList are the same objects
        // the adapter shows.
        fragmentList = new ArrayList<>();
        // Position 0 is the user's own orders, type 1 with every status; position 1 is the team
        // page.
        fragmentList.add(new OrderListFragment(1, "all"));
        fragmentList.add(new MyTeamOrderFragment());
        ArrayList<String> titles = new ArrayList<>();
        titles.add("我的订单");
        titles.add("团队订单");
        myorder_top_viewpager.setAdapter(new ViewPagerStateAdapter(getChildFragmentManager(), getContext(),
                fragmentList, titles));
        myorder_top_tablayout.setViewPager(myorder_top_viewpager);
    }

    /** Searches the current page's orders for the month picked in the date panel. */
    public void onSeachOrderClick() {
        selectDate_layout.setVisibility(View.GONE);
        // The picker's millisecond date is cut to year and month, so any day in the third month of
        // a year yields that year followed by "-03".
        String time = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(selectDate.getDate()));
        // The cast in the else branch assumes every page is one of the two known fragment types.
        BaseFragment page = fragmentList.get(myorder_top_viewpager.getCurrentItem());
        if (page instanceof MyTeamOrderFragment) {
            ((MyTeamOrderFragment) page).searchFromTime(time);
        } else {
            ((OrderListFragment) page).searchFromTime(time);
        }
    }

    public void selectDate() {
        // Each call flips the panel between shown and gone.
        selectDate_layout.setVisibility(selectDate_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
