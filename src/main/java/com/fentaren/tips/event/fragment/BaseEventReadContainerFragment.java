/*
 * Hosts a segmented tab bar above a pager of child fragments, with subclasses supplying the
 * titles, the pages and the starting page. initViews builds the pager from getFragments, and
 * initTabs then links the tab bar and the pager in both directions. Only after that does it jump
 * to getDefaultTab, so the page listener can move the tab bar along. Subclasses fill itemId and
 * gameId from their arguments and read them when building pages, so titles and pages must come out
 * in the same count and order.
 */
package com.fentaren.tips.event.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.event.R;

import java.util.List;

/**
 * 赛事解读容器界面(基类)
 */
public abstract class BaseEventReadContainerFragment extends BaseMVPFragment {

    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;
    @BindView(R.id.tl_segment)
    SegmentTabLayout tlSegment;

    /**
     * Set by the subclasses' handleBundle and read by their getFragments.
     */
    protected String itemId;
    protected String gameId;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_event_read_container;
    }

    @Override
    protected void initViews(@NonNull View view) {
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getFragments());
        mViewPager.setAdapter(adapter);
        // Keeps every page attached, so switching between tabs does not destroy a child fragment's
        // view.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setPagingEnabled(true);

        initTabs();
        // Runs after initTabs, so the page listener already exists; false jumps without a scroll
        // animation.
        mViewPager.setCurrentItem(getDefaultTab(), false);
    }

    /**
     * 返回默认Tab
     *
     * @return 默认Tab
     */
    protected abstract int getDefaultTab();

    /**
     * 获取Tab title列表
     *
     * @return Tab title列表
     */
    protected abstract String[] getTabTitles();

    /**
     * 获取Fragment列表
     *
     * @return Fragment列表
     */
    public abstract List<Fragment> getFragments();

    private void initTabs() {
        String[] titles = getTabTitles();
        tlSegment.setTabData(titles);
        tlSegment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab click drives the pager, and the page listener below mirrors swipes back to
                // the tab bar.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int pos) {
                tlSegment.setCurrentTab(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        final ViewGroup.LayoutParams layoutParams = tlSegment.getLayoutParams();
        // Width scales with the tab count: three titles get 246dp and any other count gets 164dp,
        // which is 82dp per tab for both three and two tabs.
        layoutParams.width = titles.length == 3 ? DensityUtils.dpToPx(getContext(), 246.0F) : DensityUtils.dpToPx(getContext(), 164.0F);
        tlSegment.setLayoutParams(layoutParams);
    }
}
