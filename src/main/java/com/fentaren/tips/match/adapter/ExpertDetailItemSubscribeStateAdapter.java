/*
 * Renders a header row whose two-tab indicator mirrors the subscribed flag. Every bind reattaches
 * the pager, the titles and a fresh tab listener, then selects tab 1 when subscribed and tab 0
 * otherwise, so setSubscribed shows up on the next bind. A tab tap updates subscribed and reports
 * it through OnSubscribeStateListener.
 */
package com.fentaren.tips.match.adapter;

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
import com.fentaren.tips.match.R;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailItemSubscribeStateAdapter extends BaseDelegateAdapter<Object> {
    private SimplePagerAdapter pagerAdapter;
    private OnSubscribeStateListener listener;
    private boolean subscribed = false;
    private String[] titles = {"TA的解读", "专家订阅"};

    public ExpertDetailItemSubscribeStateAdapter() {
        super(new LinearLayoutHelper(), 1, null, 1);
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_expert_subscribe_state;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        SlidingTabLayout tabLayout = holder.getView(R.id.tab_indicator);
        ViewPager viewPager = holder.getView(R.id.view_pager);
        // The pager adapter and its blank pages are built once and reused across binds; only the
        // attachment to the pager is redone each time.
        if (null == pagerAdapter) {
            pagerAdapter = new SimplePagerAdapter(createPages());
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles);
        // This must follow setViewPager so that the selection applies to the newly attached pager.
        tabLayout.setCurrentTab(subscribed ? 1 : 0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // subscribed is changed only when a listener is set; without one, a tap leaves the
                // flag and the next bind's selection unchanged.
                if (null != listener) {
                    subscribed = position != 0;
                    listener.onSubscribeStateChanged(subscribed);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        TabLayoutUtils.setup(tabLayout);
    }

    public void setListener(OnSubscribeStateListener listener) {
        this.listener = listener;
    }

    private List<? extends View> createPages() {
        List<TextView> pages = new ArrayList<>();
        // One blank page is created per title so the indicator's page count matches its titles.
        for (int i = 0; i < titles.length; i++) {
            TextView page = new TextView(getContext());
            pages.add(page);
        }
        return pages;
    }

    public interface OnSubscribeStateListener {
        void onSubscribeStateChanged(boolean subscribed);
    }
}
