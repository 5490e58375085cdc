/*
 * Hosts the two-section read tab. A segmented control in the toolbar switches one non-swipeable
 * pager between a sports child and a digital child, and shows the tab strip and hot-list item that
 * belong to each. The pager and its children are built on the first visibility callback rather
 * than at view creation. An app-bar offset listener forwards the bar's collapsed state to
 * whichever child currentTab names.
 */
package com.fentaren.tips.app.sports.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.common.widget.SegmentedGroup;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.app.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-看点
 */
public class MainReadFragment extends MainTabFragment implements Toolbar.OnMenuItemClickListener, SegmentedGroup.OnSegmentedGroupClickListener {

    /**
     * Bound fields are package-private so the binding class can assign them and the child
     * fragments can read their tab strips directly.
     */
    @BindView(R.id.abl)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_indicator_sports)
    SlidingTabLayout mTabLayoutSports;
    @BindView(R.id.tab_indicator_digital)
    SlidingTabLayout mTabLayoutDigital;
    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;

    /**
     * Shared by the pager adapter and setChildRefreshEnabled, so both act on the same two
     * instances: index 0 is sports and index 1 is digital.
     */
    private List<BaseReadChildFragment> childFragments;

    private View hotListView;

    private boolean needsInitialLoad = true;

    /**
     * Only "sports" is tested; any other value makes setChildRefreshEnabled target the digital
     * child.
     */
    private String currentTab = "sports";

    public static MainReadFragment newInstance() {
        Bundle args = new Bundle();
        final MainReadFragment fragment = new MainReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_main_read_sports;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initTitleBar(@NonNull View rootView) {
        super.initTitleBar(rootView);

        // The spacer is sized to the real status bar height and given zero elevation, so the
        // transparent toolbar sits below it without a shadow.
        final View status = findViewById(R.id.status_bar);
        if (status != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) status.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(requireContext());
            status.setLayoutParams(params);
            ViewCompat.setElevation(status, 0);
            ViewCompat.setTranslationZ(status, 0);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);

            // Inflated without a parent, hence the InflateParams suppression, then placed centred
            // in the toolbar by ToolBarHelper.
            final View titleContainer = getLayoutInflater().inflate(R.layout.layout_read_sports_title_container, null);

            final SegmentedGroup segmentedGroup = (SegmentedGroup) titleContainer.findViewById(R.id.segmented_group);
            segmentedGroup.setOnSegmentedGroupClickListener(this);

            ToolBarHelper.addCustomView(toolbar, titleContainer, Gravity.CENTER);

            toolbar.inflateMenu(R.menu.menu_read_sports_hot_list);
            toolbar.setOnMenuItemClickListener(this);

            hotListView = findViewById(R.id.hot_list);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // The flag is cleared on the first callback, whatever isVisible is, so setupViewPager runs
        // once and later visibility changes do nothing here.
        if (needsInitialLoad) {
            needsInitialLoad = false;
            setupViewPager();
        }
    }

    @Override
    public void onSegmentedGroupClick(int oldCheckedId, int newCheckedId) {
        // Clicks on the segment that is already checked are ignored. Segment ids 0 and 1 double as
        // pager page indexes, matching the order in getChildFragments.
        if (oldCheckedId != newCheckedId) {

            if (newCheckedId == 0) {
                currentTab = "sports";
                mTabLayoutSports.setVisibility(View.VISIBLE);
                mTabLayoutDigital.setVisibility(View.GONE);
                hotListView.setVisibility(View.VISIBLE);
            } else if (newCheckedId == 1) {
                currentTab = "digital";
                mTabLayoutSports.setVisibility(View.GONE);
                mTabLayoutDigital.setVisibility(View.VISIBLE);
                hotListView.setVisibility(View.GONE);
            }

            /* 防止动画 */
            mViewPager.setCurrentItem(newCheckedId, false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.hot_list) {
            // The hot-list item opens a route through ARouter. Every item click is reported as
            // handled by returning true.
            ARouter.getInstance().build("/match/gao").navigation();
        }

        return true;
    }

    private void setupViewPager() {
        final SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getChildFragments());

        // Swiping is turned off, so the page changes only through the segmented control.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both children attached while the user switches
        // segments.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setCurrentItem(0, false);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and negative as it collapses. For
                // example, -40 disables refresh in the current child.
                if (verticalOffset >= 0) {
                    setChildRefreshEnabled(true);
                } else {
                    setChildRefreshEnabled(false);
                }
            }
        });

    }

    private List<BaseReadChildFragment> getChildFragments() {
        if (childFragments == null) {
            childFragments = new ArrayList<>();
            childFragments.add(ReadChildSportsFragment.newInstance());
            childFragments.add(ReadChildDigitalFragment.newDefaultInstance());
        }

        return childFragments;
    }

    /**
     * Chooses the child by currentTab rather than by pager position; the two agree because segment
     * ids are used as page indexes.
     */
    private void setChildRefreshEnabled(boolean enable) {
        BaseReadChildFragment childFragment;
        if (currentTab.equals("sports")) {
            childFragment = getChildFragments().get(0);
        } else {
            childFragment = getChildFragments().get(1);
        }

        childFragment.setRefreshEnabled(enable);
    }
}
