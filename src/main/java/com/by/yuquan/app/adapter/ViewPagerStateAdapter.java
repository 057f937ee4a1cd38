/*
 * Feeds a ViewPager fragments by position and names each page from a parallel title list. The
 * FragmentStatePagerAdapter base saves and drops fragments as pages leave view.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** Pages of fragments with their titles; fragment and title lists line up by index. */
public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<? extends Fragment> fragments;
    private final ArrayList<String> titles;

    public ViewPagerStateAdapter(FragmentManager fm, Context context, ArrayList<? extends Fragment> fragments,
                                 ArrayList<String> titles) {
        super(fm);
        // A null list becomes empty, so getCount returns 0 instead of failing.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list may be null or shorter than the fragments list; such pages get an empty
        // title. For example, three fragments with two titles leave page 2 blank.
        if (titles == null || position < 0 || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
