/*
 * Event area tab: a segmented control in the toolbar switches a pager with paging disabled between
 * a football page at index 0 and a basketball page at index 1. eventKind records the chosen
 * segment and decides which of two tab layouts and whether the filter button show. Pages are built
 * on the first visibility change, and visibility is pushed to both pages on resume, stop, segment
 * change and tab visibility change. The filter menu item opens EventFilterActivity, whose result
 * goes to the list fragment now showing.
 */
package com.fentaren.tips.app.sports.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.common.widget.SegmentedGroup;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.event.activity.EventFilterActivity;
import com.fentaren.tips.event.fragment.BaseEventFragment;
import com.fentaren.tips.event.fragment.BaseEventListFragment;
import com.fentaren.tips.event.fragment.BasketballEventFragment;
import com.fentaren.tips.event.fragment.FootballEventFragment;
import com.fentaren.tips.event.utils.SlidingTabProvider;
import com.fentaren.tips.event.utils.StateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事专区
 */

public class MainEventFragment extends MainTabFragment implements SegmentedGroup.OnSegmentedGroupClickListener, SlidingTabProvider, StateChangeListener, Toolbar.OnMenuItemClickListener {

    /**
     * Matched in onActivityResult to pick out the filter screen's result.
     */
    private static final int REQUEST_CODE_FILTER = 100;

    /**
     * Starts as "70", the value segment 0 sets, matching the first page shown.
     */
    private String eventKind = "70";
    private List<BaseEventFragment> eventFragments;
    private View filterButton;

    /**
     * Cleared on the first onFragmentVisibleChange so setupPages runs once.
     */
    protected boolean needsInit = true;

    /********************************** Lifecycle *****************************************/

    public static MainEventFragment newInstance() {
        Bundle args = new Bundle();
        MainEventFragment fragment = new MainEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_main_event_sports;
    }

    @Override
    protected void initViews(@NonNull View view) {
        // do nothing
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initTitleBar(@NonNull View titleBar) {
        super.initTitleBar(titleBar);

        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            // The cast needs the spacer's parent to be a LinearLayout; the spacer takes the status
            // bar height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setLayoutParams(layoutParams);
            ViewCompat.setElevation(statusBar, 0f);
            ViewCompat.setTranslationZ(statusBar, 0f);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            // Inflated with a null parent, hence the InflateParams suppression; ToolBarHelper then
            // centers it in the toolbar.
            View customView = getLayoutInflater().inflate(R.layout.layout_sports_match_title_container, null);
            SegmentedGroup matchKindControl = (SegmentedGroup) customView.findViewById(R.id.match_kind_control);
            matchKindControl.setOnSegmentedGroupClickListener(this);
            ToolBarHelper.addCustomView(toolbar, customView, Gravity.CENTER);
            toolbar.inflateMenu(R.menu.menu_sports_match_filter);
            toolbar.setOnMenuItemClickListener(this);
            // 查找筛选窗口的入口按钮
            filterButton = findViewById(R.id.match_filter);
        }
    }

    /**
     * Builds the pages in fixed order, football at 0 and basketball at 1; segment ids,
     * dispatchVisibility and both lookups of the current page rely on that order.
     */
    protected void setupPages() {
        eventFragments = new ArrayList<>();
        eventFragments.add(FootballEventFragment.newInstanceWithOuterTabs(true));
        eventFragments.add(BasketballEventFragment.newInstanceWithOuterTabs(true));
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), eventFragments);
        // Swiping is off, so pages change only through the segmented control.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setCurrentItem(0, false);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and a negative offset as it
                // collapses, so pull-to-refresh on the current list is allowed only when expanded.
                if (verticalOffset >= 0) {
                    getCurrentListFragment().setRefreshEnabled(true);
                } else {
                    getCurrentListFragment().setRefreshEnabled(false);
                }
            }
        });

        for (BaseEventFragment eventFragment : eventFragments) {
            eventFragment.bindWhenReady();
        }
    }

    @Override
    public void onSegmentedGroupClick(int oldCheckedId, int newCheckedId) {
        // Re-selecting the current segment does nothing.
        if (oldCheckedId == newCheckedId) return;
        // Segment ids double as page indexes: 0 sets "70" and shows page 0, 1 sets "71" and shows
        // page 1; any other id leaves eventKind as it was but still moves the pager.
        if (newCheckedId == 0) {
            eventKind = "70";
        } else if (newCheckedId == 1){
            eventKind = "71";
        }
        mViewPager.setCurrentItem(newCheckedId, false);
        updateTabVisibility();
        // Marks the page now showing visible and the other hidden.
        dispatchVisibility(true);
    }

    private void updateTabVisibility() {
        // 筛选窗口下拉按钮是否显示
        if (filterButton != null) {
            if (LotteryConstants.isFootballType(eventKind)) {
                // On the football side the button hides when the selected tab position is 3 and
                // shows for any other value; on the basketball side it is always hidden.
                filterButton.setVisibility(getCurrentFilterType() == 3 ? View.GONE : View.VISIBLE);
                mTabLayoutBasketball.setVisibility(View.GONE);
                mTabLayoutFootball.setVisibility(View.VISIBLE);
            } else {
                filterButton.setVisibility(View.GONE);
                mTabLayoutFootball.setVisibility(View.GONE);
                mTabLayoutBasketball.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.match_filter) {
            // Covers taps before setupPages has built the pages.
            if (eventFragments == null || eventFragments.size() == 0) {
                return true;
            }

            int type = getCurrentFilterType();

            // -1 means no page was found for the current kind, so nothing opens.
            if (type < 0) {
                return true;
            }
            Intent intent = new Intent(requireContext(), EventFilterActivity.class);
            // The kind and the selected tab position go as extras; the result comes back through
            // onActivityResult.
            intent.putExtra("event_kind", eventKind);
            intent.putExtra("event_type", type);
            startActivityForResult(intent, REQUEST_CODE_FILTER);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchVisibility(false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // The first change, whether to visible or hidden, builds the pages; later ones only pass
        // visibility on.
        if (needsInit) {
            needsInit = false;
            setupPages();
        }
        dispatchVisibility(visible);
    }

    private void dispatchVisibility(boolean visible) {
        if (eventFragments == null || eventFragments.size() == 0) {
            return;
        }
        // When hidden, every page is told its children are not visible.
        if (!visible) {
            for (Fragment fragment : eventFragments) {
                if (fragment instanceof BaseEventFragment) {
                    ((BaseEventFragment) fragment).updateChildVisibility(false);
                }
            }
            return;
        }

        // When visible, exactly one page is marked visible: page 0 if isFootballType accepts
        // eventKind, page 1 otherwise; get(1) relies on setupPages always adding both pages.
        boolean isFootball = LotteryConstants.isFootballType(eventKind);
        if (eventFragments.get(0) instanceof FootballEventFragment) {
            eventFragments.get(0).updateChildVisibility(isFootball);
        }

        if (eventFragments.get(1) instanceof BasketballEventFragment) {
            eventFragments.get(1).updateChildVisibility(!isFootball);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FILTER) {
            if (data == null) {
                return;
            }

            ArrayList<String> leagues = data.getStringArrayListExtra("event_select_list");
            // gameType falls back to 0 when the extra is missing; leagues is null if its extra is
            // absent.
            int gameType = data.getIntExtra("event_game_type", 0);

            BaseEventListFragment currentListFragment = getCurrentListFragment();
            if (currentListFragment != null) {
                currentListFragment.applyFilter(leagues, gameType);
            }
        }
    }

    /**
     * Returns the selected tab position of the page matching eventKind, or -1 when no fragment is
     * found there.
     */
    private int getCurrentFilterType() {
        BaseEventFragment currentFragment = null;
        if (LotteryConstants.isFootballType(eventKind)) {
            if (eventFragments.get(0) instanceof BaseEventFragment) {
                currentFragment = eventFragments.get(0);
            }
        } else {
            if (eventFragments.get(1) instanceof BaseEventFragment) {
                currentFragment = eventFragments.get(1);
            }
        }

        if (currentFragment != null) {
            return currentFragment.getSelectedPosition();
        }
        return -1;
    }

    /**
     * Picks the page the same way as getCurrentFilterType and returns its current list fragment,
     * or null when none is found.
     */
    private BaseEventListFragment getCurrentListFragment() {
        if (LotteryConstants.isFootballType(eventKind)) {
            if (eventFragments.get(0) instanceof BaseEventFragment) {
                return ((BaseEventFragment) eventFragments.get(0)).getCurrentFragment();
            }
        } else {
            if (eventFragments.get(1) instanceof BaseEventFragment) {
                return ((BaseEventFragment) eventFragments.get(1)).getCurrentFragment();
            }
        }
        return null;
    }

    /************************************* SlidingTabProvider ******************************************/

    @Override
    public SlidingTabLayout getLeftTabLayout() {
        return mTabLayoutFootball;
    }

    @Override
    public SlidingTabLayout getRightTabLayout() {
        return mTabLayoutBasketball;
    }

    /************************************* StateChangeListener ******************************************/

    @Override
    public void onSelectionChanged(boolean isConcerned) {
        // Overrides the visibility updateTabVisibility chose, until the next segment change.
        filterButton.setVisibility(isConcerned ? View.VISIBLE : View.GONE);
    }

    /*************************************** Find Views *************************************************/

    @BindView(R.id.tab_indicator_football)
    SlidingTabLayout mTabLayoutFootball;
    @BindView(R.id.tab_indicator_basketball)
    SlidingTabLayout mTabLayoutBasketball;
    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;
    @BindView(R.id.abl)
    AppBarLayout appBarLayout;

}
