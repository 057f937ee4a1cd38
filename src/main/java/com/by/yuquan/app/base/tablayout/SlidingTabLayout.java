/*
 * Builds one TextView tab per adapter page, keeps the selected tab's look in step with the pager,
 * and scrolls that tab toward the middle. setViewPager moves the page listener to the new pager,
 * rebuilds the tabs from the adapter's count and titles, then styles the current page. After that,
 * the listener restyles the tabs on every page change. Tabs are built once per setViewPager call,
 * so pages added later need another call.
 */
package com.by.yuquan.app.base.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * A scrollable row of text tabs, one per page title of a ViewPager. The tab of the current page is
 * bold and coloured; a tap on a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * A single listener object, so it can be removed from the old pager when a new one is set.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the row to full width when the tabs are narrower than the view,
        // so the weighted tabs share that space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager first stops its page changes from restyling the new tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabsContainer.removeAllViews();
        // A null pager, or one without an adapter, leaves an empty row, so the adapter must be set
        // before this call.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp of side padding in pixels, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            // Uses the field, which holds this pager until the next setViewPager.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 shares the row's width equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(pageListener);
        // Styles the tabs for the page already shown, since the listener fires only on later
        // changes.
        updateTabs(pager.getCurrentItem());
    }

    private void updateTabs(int selected) {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.widget_tab_selected);
        int normalColor = ContextCompat.getColor(getContext(), R.color.widget_tab_normal);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setSelected(isSelected);
            tab.setTextColor(isSelected ? selectedColor : normalColor);
            tab.setTypeface(Typeface.DEFAULT, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // getChildAt returns null for a position outside the row, such as -1, which skips the
        // scroll.
        final View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            // Posted so the scroll uses laid-out sizes. The target puts the tab's centre at the
            // view's centre: a 200 px tab at left 500 in a 1000 px view scrolls to 500 - 400 =
            // 100.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }
}
