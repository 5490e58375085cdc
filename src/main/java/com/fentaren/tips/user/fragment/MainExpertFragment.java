/*
 * Builds a tab screen with three pages under a transparent toolbar that holds a tab indicator and
 * a follow menu item that opens notification settings. handleBundle reads the back-icon flag.
 * initTitleBar then sizes the status bar spacer, builds the toolbar and stores tabLayout and
 * followView. onFragmentVisibleChange builds the pager once, and that step relies on tabLayout
 * already being set. A lazily built fragments list is shared by the pager adapter and onUnchecked,
 * which refreshes the follow page's children when this tab is left.
 */
package com.fentaren.tips.user.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.match.fragment.MatchMasterBasketballFragment;
import com.fentaren.tips.match.fragment.MatchMasterFootballFragment;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.utils.TitleEventUtils;

import java.util.ArrayList;
import java.util.List;

public class MainExpertFragment extends MainTabFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Assigned by MainExpertFragment_ViewBinding from the view_pager view, and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.view_pager) ScrollViewPager mViewPager;

    private Toolbar toolbar;
    private SlidingTabLayout tabLayout;
    private View followView;

    /**
     * Read from the arguments in handleBundle; when true, initTitleBar adds a back icon that
     * finishes the host activity.
     */
    private boolean showBackIcon = false;
    /**
     * Makes sure the adapter, tab indicator and page listener are installed only once, on the
     * first visible call made after the view exists.
     */
    private boolean viewInitialized;

    /**
     * The flag is stored under the same key that handleBundle reads back, so the two strings must
     * change together; newDefaultInstance passes false.
     */
    public static MainExpertFragment newInstance(boolean showBackIcon) {
        final Bundle args = new Bundle();
        args.putBoolean("showNavigationIcon", showBackIcon);

        final MainExpertFragment fragment = new MainExpertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MainExpertFragment newDefaultInstance() {
        return newInstance(false);
    }

    @Override protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        showBackIcon = bundle.getBoolean("showNavigationIcon", false);
    }

    @Override protected int getContentLayoutID() {
        return R.layout.fragment_main_expert;
    }

    @Override protected void initViews(@NonNull View view) {
    }

    /**
     * Tracks the analytics event only when changed is true, so a call with changed false logs
     * nothing.
     */
    @Override public void onChecked(boolean changed) {
        super.onChecked(changed);
        if (changed) {
            UmengAnalytics.trackEvent(getContext(), "zj");
        }
    }

    /**
     * When leaving the tab, the pages of the follow page (page 0) that are MatchFollowFragment or
     * DigitalFollowFragment instances are asked to refresh, and other pages are left alone.
     * fragments stays null until the pager is built, so nothing refreshes before the first visit.
     */
    @Override public void onUnchecked(boolean changed) {
        super.onUnchecked(changed);
        if (changed && fragments != null) {
            // Only the direct children of page 0's own child fragment manager are searched, so
            // follow fragments nested deeper or placed on pages 1 and 2 are not reloaded.
            for (Fragment f : fragments.get(0).getChildFragmentManager().getFragments()) {
                if (f instanceof MatchFollowFragment) {
                    MatchFollowFragment mff = (MatchFollowFragment) f;
                    mff.reload();
                } else if (f instanceof DigitalFollowFragment) { //  数字彩页面获取数据
                    ((DigitalFollowFragment) f).reloadContent();
                }
            }
        }
    }

    @SuppressLint("InflateParams") @Override protected void initTitleBar(@NonNull View view) {
        super.initTitleBar(view);
        //状态栏高度
        View status_bar = findViewById(R.id.status_bar);
        if (status_bar != null) {
            // The cast requires the spacer's parent to be a LinearLayout; with any other parent
            // type it throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(requireContext());
            status_bar.setLayoutParams(params);

            ViewCompat.setElevation(status_bar, 0F);
            ViewCompat.setTranslationZ(status_bar, 0F);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);

            // Inflated with a null parent, which is why the InflateParams lint warning is
            // suppressed; the tabLayout taken from it is wired to the pager later in
            // initViewPager.
            View titleView = getLayoutInflater().inflate(R.layout.layout_indicator_follow_in_toolbar, null);
            tabLayout = titleView.findViewById(R.id.tab_indicator_follow);

            ToolBarHelper.addCustomView(toolbar, titleView, Gravity.CENTER);

            toolbar.inflateMenu(R.menu.menu_follow);
            toolbar.setOnMenuItemClickListener(this);

            // Looked up after inflateMenu so the follow item's view exists; the page listener
            // shows it on page 0 only.
            followView = findViewById(R.id.follow);

            if (showBackIcon) {
                showBackNavigation();
            }
        }
    }

    /**
     * The navigation click finishes the host activity, and it does nothing while the fragment is
     * detached and getActivity returns null.
     */
    private void showBackNavigation() {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Pager setup waits until the fragment is visible and its view is created, so a visible call
     * that arrives before the view exists builds nothing and a later visible call does the work.
     */
    @Override protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (isViewCreated() && !viewInitialized) {
                viewInitialized = true;
                initViewPager();
            }
        }
    }

    private String[] tabTitles;

    private void initViewPager() {
        Logger.error("88888", "MainFollowFragment---initView");
        // Titles are matched to getFragments by index, and onPageSelected reads
        // tabTitles[position], so each added page needs a title at the same index.
        tabTitles = new String[]{
                "关注", "足球", "篮球"
        };
        final SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getFragments());
        mViewPager.setAdapter(adapter);
        // The limit equals the page count (3 here), so the pager keeps every page alive and
        // switching tabs does not rebuild page views.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        // Page 0 is selected and its title event is tracked directly, because the page listener is
        // added only afterwards and would not see this initial selection.
        mViewPager.setCurrentItem(0, false);
        UmengAnalytics.trackEvent(getContext(), TitleEventUtils.getTitleEvent(tabTitles[0]));

        tabLayout.setViewPager(mViewPager, tabTitles);
        TabLayoutUtils.setup(tabLayout);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position, false); //  取消页面切换动画
                UmengAnalytics.trackEvent(getContext(), TitleEventUtils.getTitleEvent(tabTitles[position]));

                // The follow menu item is visible on page 0 only; for example, selecting position
                // 2 hides it and going back to position 0 shows it again.
                if (followView != null) {
                    if (position == 0) {
                        followView.setVisibility(View.VISIBLE);
                    } else {
                        followView.setVisibility(View.GONE);
                    }
                }
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private List<Fragment> fragments;

    /**
     * Builds the list once and then returns the same instances, so the adapter and onUnchecked
     * work on the same fragments; index 0 must remain the container that onUnchecked reaches into.
     */
    private List<Fragment> getFragments() {
        if (fragments != null) {
            return fragments;
        }
        fragments = new ArrayList<>();
        fragments.add(new FollowContainerFragment());
        fragments.add(new MatchMasterFootballFragment());
        fragments.add(new MatchMasterBasketballFragment());

        return fragments;
    }

    /**
     * Filled from the current user on the first follow click and reused after that; while no user
     * is logged in it stays empty, and the route is still opened with that value.
     */
    String notifyCustomId;

    @Override public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.follow) {
            if (TextUtils.isEmpty(notifyCustomId)) {
                final UserAccount account = UserDbHelper.getCurrentUser();
                if (account != null) {
                    notifyCustomId = account.getCustomId();
                }
            }
            ARouter.getInstance().build("/push/setting/notify")
                    .withString("customId", notifyCustomId)
                    .navigation();
        }
        // Returns true for every item, so each menu click is reported as handled, including clicks
        // on items other than follow.
        return true;
    }
}
