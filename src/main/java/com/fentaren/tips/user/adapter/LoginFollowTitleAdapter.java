/*
 * Renders a single header row with a sliding tab strip bound to a two-page ViewPager. The pages
 * are bare TextViews, so the pager only drives the tab indicator. Tab taps are reported to the
 * registered TabSelectListener as the string "0" for the first tab and "1" for any other. Each
 * bind rebuilds the pager adapter and then reselects the stored tab. selectTab uses the tab layout
 * captured during convert, so it must not run before the first bind.
 */
package com.fentaren.tips.user.adapter;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimplePagerAdapter;
import com.fentaren.tips.user.R;

import java.util.ArrayList;
import java.util.List;

public class LoginFollowTitleAdapter extends BaseDelegateAdapter<Object> {

    /**
     * Holds the tab layout from the most recent bind; it stays null until convert has run.
     */
    private SlidingTabLayout tabLayout;
    /**
     * Only changes through selectTab; user taps on a tab do not update it, so a rebind reselects
     * this value.
     */
    private int currentTab;
    private TabSelectListener tabListener;

    public LoginFollowTitleAdapter(int currentTab) {
        // Exactly one item with no data object.
        super(new LinearLayoutHelper(), 1, null, 4098);
        this.currentTab = currentTab;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_login_follow_title;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(ViewHolder holder, int position) {
        ViewPager viewPager = holder.getView(R.id.view_pager);
        tabLayout = holder.getView(R.id.tab_indicator);
        // A fresh pager adapter is set on every bind, replacing any earlier one on the same view.
        viewPager.setAdapter(new SimplePagerAdapter(createPageViews()));
        String[] titles = new String[]{"", ""};
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // No listener registered means tab taps are simply ignored.
                if (tabListener != null) {
                    tabListener.onTabSelected(position == 0 ? "0" : "1");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        TabLayoutUtils.setup(tabLayout);
        selectTab(currentTab);
    }

    private void selectTab(int tab) {
        this.currentTab = tab;
        tabLayout.setCurrentTab(tab);
    }

    public void setTabListener(TabSelectListener listener) {
        this.tabListener = listener;
    }

    private List<? extends View> createPageViews() {
        List<TextView> views = new ArrayList<>();
        // Two pages to line up with the two tab titles.
        for (int i = 0; i < 2; i ++) {
            views.add(new TextView(getContext()));
        }
        return views;
    }

    /**
     * The selected tab is delivered as a string index rather than an int.
     */
    public interface TabSelectListener {
        void onTabSelected(String tabIndex);
    }
}
