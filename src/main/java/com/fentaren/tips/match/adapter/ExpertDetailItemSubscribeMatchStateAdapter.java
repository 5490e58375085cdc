/*
 * Renders a header row with two tabs, the first with the expert's readings and the second with the
 * subscription, plus a match-state segment control that is shown only on the first tab. convert
 * keeps the pager container, tab indicator and segment views in fields and wires the pager, tabs
 * and both listeners on the first bind. setSubscribed, selectTab, selectSegment and
 * setMatchStateVisible all act on those stored views, so they depend on a prior bind. Tab changes
 * update subscribed, and segment changes update matchState, before each is reported through
 * OnMatchStateListener.
 */
package com.fentaren.tips.match.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimplePagerAdapter;
import com.fentaren.tips.match.R;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailItemSubscribeMatchStateAdapter extends BaseDelegateAdapter<Object> {
    private OnMatchStateListener listener;
    private SlidingTabLayout tabIndicator;
    private SegmentTabLayout segmentTabLayout;
    private View matchStateContainer;
    private boolean subscribed = false;
    /**
     * "0" or "1", following the segment position, and updated only while a listener is set.
     */
    private String matchState = "0";
    private boolean initialized = false;
    private String[] titles = {"TA的解读", "专家订阅"};
    private String[] segmentTitles = {"未开赛", "已完赛"};

    public ExpertDetailItemSubscribeMatchStateAdapter() {
        super(new LinearLayoutHelper(), 1, null, 1);
    }

    /**
     * When subscribed, tab 1 is selected and the match-state container is hidden; otherwise tab 0
     * is selected and the container is shown. Any exception, such as from views not yet stored
     * before the first bind, is swallowed, leaving only the flag updated.
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        try {
            if (this.subscribed) {
                tabIndicator.setCurrentTab(1);
                matchStateContainer.setVisibility(View.GONE);
            } else {
                tabIndicator.setCurrentTab(0);
                matchStateContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_expert_subscribe_match_state;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        // The view references are refreshed on every bind. The adapter and listeners are attached
        // once per view, guarded by the pager already having an adapter.
        ViewPager viewPager = holder.getView(R.id.view_pager);
        matchStateContainer = holder.getView(R.id.fl_match_state);
        tabIndicator = holder.getView(R.id.tab_indicator);
        segmentTabLayout = holder.getView(R.id.tl_segment);
        // Wiring is skipped once it is done and the pager still has its adapter; a fresh view
        // whose pager has no adapter is wired again.
        if (initialized && viewPager.getAdapter() != null)
            return;
        initialized = true;
        viewPager.setAdapter(new SimplePagerAdapter(createPages()));
        tabIndicator.setViewPager(viewPager, titles);
        tabIndicator.setCurrentTab(0);
        tabIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The match-state container is visible only on tab 0. subscribed is changed only
                // when a listener is set, so taps without one move the tab but leave the flag
                // alone.
                setMatchStateVisible(position == 0);
                if (null != listener) {
                    subscribed = position != 0;
                    listener.onSubscribeStateChanged(subscribed);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        TabLayoutUtils.setup(tabIndicator);
        segmentTabLayout.setTabData(segmentTitles);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (null != listener) {
                    // Position 0 maps to "0" and any other position maps to "1".
                    if (position == 0) {
                        matchState = "0";
                    } else {
                        matchState = "1";
                    }
                    listener.onMatchStateChanged(matchState);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void selectTab(int position) {
        tabIndicator.setCurrentTab(position);
        // This keeps the container in step with the chosen tab; selectSegment, by contrast, only
        // moves the segment control.
        setMatchStateVisible(position == 0);
    }

    public void selectSegment(int position) {
        segmentTabLayout.setCurrentTab(position);
    }

    public void setMatchStateVisible(boolean visible) {
        matchStateContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(OnMatchStateListener listener) {
        this.listener = listener;
    }

    private List<? extends View> createPages() {
        List<TextView> pages = new ArrayList<>();
        // One blank page is created per title, so the pager's page count matches the indicator's
        // titles.
        for (int i = 0; i < titles.length; i++) {
            TextView page = new TextView(getContext());
            pages.add(page);
        }
        return pages;
    }

    public interface OnMatchStateListener {
        void onMatchStateChanged(String state);

        void onSubscribeStateChanged(boolean subscribed);
    }
}
