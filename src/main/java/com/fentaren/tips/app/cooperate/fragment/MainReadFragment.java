/*
 * Hosts a two-page ViewPager, sports and digital, whose pages are switched only by a segmented
 * control in the toolbar, since swiping is turned off. Each page has its own tab strip bound from
 * the layout; choosing a segment shows the strip for that page and hides the other, and the hot
 * list menu item is visible only on the sports page. The child pages are created on the first
 * visibility change, and the digital child finds its strip through this fragment's package-visible
 * field.
 */
package com.fentaren.tips.app.cooperate.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.common.widget.SegmentedGroup;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.app.cooperate.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝红联盟
 *
 * @see SimpleFragmentPagerAdapter
 * @see ScrollViewPager
 */
public class MainReadFragment extends MainTabFragment
        implements Toolbar.OnMenuItemClickListener, SegmentedGroup.OnSegmentedGroupClickListener {

    /**
     * Package-visible so the generated binding can assign it and ReadChildDigitalFragment can read
     * mTabLayoutDigital.
     */
    @BindView(R.id.tab_indicator_sports)
    SlidingTabLayout mTabLayoutSports;

    @BindView(R.id.tab_indicator_digital)
    SlidingTabLayout mTabLayoutDigital;

    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;

    /**
     * Cleared on the first visibility change so the pager is built once, however often visibility
     * changes afterwards.
     */
    private boolean needsInit = true;//首次初始化

    private View hotListItem;

    /**
     * Set by onSegmentedGroupClick to the name of the chosen page.
     */
    private String currentTab = "sports";//默认体育赛事

    public static MainReadFragment newInstance() {
        Bundle bundle = new Bundle();
        MainReadFragment fragment = new MainReadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //------------------------------initialize methods--------------------------------------

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_main_read_cooperate;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initTitleBar(@NonNull View rootView) {
        super.initTitleBar(rootView);

        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null){
            // The cast requires a LinearLayout parent for the status bar view.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setLayoutParams(params);

            ViewCompat.setElevation(statusBar, 0);
            ViewCompat.setTranslationZ(statusBar, 0);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null){
            toolbar.setBackgroundColor(Color.TRANSPARENT);

            View containerView = getLayoutInflater().inflate(R.layout.layout_read_title_container, null);
            // The segmented control lives in the inflated title view, so onSegmentedGroupClick
            // only fires when the toolbar is present.
            SegmentedGroup segmentedGroup = (SegmentedGroup) containerView.findViewById(R.id.segmented_group);
            segmentedGroup.setOnSegmentedGroupClickListener(this);
            ToolBarHelper.addCustomView(toolbar, containerView, Gravity.CENTER);//设置自定義Toolbar控件

            toolbar.inflateMenu(R.menu.menu_read_hot_list);
            toolbar.setOnMenuItemClickListener(this);

            // hot_list is looked up after the menu has been inflated; onSegmentedGroupClick shows
            // or hides this view.
            hotListItem = findViewById(R.id.hot_list);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar
                .statusBarDarkFont(MultiVersion.isVersionForCooperate(), 0.0f)
                .init();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (needsInit){
            needsInit = false;
            setupViewPager();
        }
    }

    /**
     * 初始化Viewpager数据
     * */
    private void setupViewPager() {
        /** fragments.*/
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ReadChildSportsFragment.newInstance());
        fragments.add(ReadChildDigitalFragment.newAutoInstance());

        /** viewpager*/
        SimpleFragmentPagerAdapter viewpagerAdapter =
                new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // Swiping is off so the page follows only the segmented control; the offscreen limit
        // equals the page count, two, so both pages stay alive when switching.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(viewpagerAdapter);
        mViewPager.setOffscreenPageLimit(viewpagerAdapter.getCount());
        // Page 0 is sports, matching the default currentTab.
        mViewPager.setCurrentItem(0, false);
    }

    //-------------------------------Listener methods--------------------------------------------

    @Override
    public void onSegmentedGroupClick(int oldIndex, int newIndex) {//---->当segementGroup分段式控件选中时
        // Re-selecting the same segment does nothing. Example: moving from 0 to 1 hides the sports
        // strip and the hot list item, shows the digital strip and moves the pager to page 1
        // without animation.
        if (oldIndex != newIndex){
            if (newIndex == 0){//sports
                currentTab = "sports";

                mTabLayoutSports.setVisibility(View.VISIBLE);
                mTabLayoutDigital.setVisibility(View.GONE);
                hotListItem.setVisibility(View.VISIBLE);
            } else if (newIndex == 1){//digital
                currentTab = "digital";

                mTabLayoutSports.setVisibility(View.GONE);
                mTabLayoutDigital.setVisibility(View.VISIBLE);
                hotListItem.setVisibility(View.GONE);
            }
            mViewPager.setCurrentItem(newIndex, false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {//---->当Toolbar菜单栏选项单击时
        int item_id = item.getItemId();
        if (item_id == R.id.hot_list){//高手榜
            ARouter.getInstance().build("/match/gao").navigation();
        }
        // Returns true for every item, so all menu clicks count as handled, though only hot_list
        // navigates.
        return true;
    }

}
