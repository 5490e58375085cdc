/*
 * Shows the follow tab as a pager of one or two follow pages; the second page is added only when
 * ChannelUtils.isSpecialVersion is true. updateToolbar swaps the toolbar's centre view between a
 * plain title and a two-tab indicator. The pager is built once, either on first visibility or on
 * the first updateToolbar call that asks for tabs, and the shared viewInitialized flag decides
 * which. The fragments list is shared by the adapter, onUnchecked and updateToolbar.
 * selectFirstPageOnResume sets a flag that the next onResume consumes to jump back to page 0.
 */
package com.fentaren.tips.user.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.ChannelUtils;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.constants.ValueConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面关注界面
 */
@Deprecated
public class MainFollowFragment extends MainTabFragment implements Toolbar.OnMenuItemClickListener {


    @BindView(R.id.view_pager) ScrollViewPager mViewPager;

    private Toolbar toolbar;
    private SlidingTabLayout tabLayout;

    private View followView;


    private boolean showBackIcon = false;
    /**
     * Set by selectFirstPageOnResume and cleared by the next onResume, whether or not the jump to
     * page 0 then happens.
     */
    private boolean pendingFirstPage = false;

    public static MainFollowFragment newInstance(boolean showBackIcon) {
        final Bundle args = new Bundle();
        args.putBoolean("showNavigationIcon", showBackIcon);

        final MainFollowFragment fragment = new MainFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MainFollowFragment newDefaultInstance() {
        return newInstance(false);
    }

    @Override protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        showBackIcon = bundle.getBoolean("showNavigationIcon", false);
    }

    /**
     * 下次onResume时切回第一页
     */
    public void selectFirstPageOnResume() {
        pendingFirstPage = true;
    }

    @Override public void onResume() {
        super.onResume();
        if (pendingFirstPage) {
            pendingFirstPage = false;
            // The early returns skip the jump when the views are unbound or page 0 is already
            // current; the flag is already cleared, so a later resume does not retry.
            if (mViewPager == null) {
                return;
            }
            if (mViewPager.getCurrentItem() == 0) {
                return;
            }
            // Posted to the pager's message queue, so the page change runs after onResume returns
            // rather than during it.
            mViewPager.post(new Runnable() {
                @Override public void run() {
                    followView.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(0, false);
                }
            });
        }
    }

    @Override protected int getContentLayoutID() {
        return R.layout.fragment_new_main_follow;
    }

    @Override protected void initViews(@NonNull View view) {
    }

    @Override public void onUnchecked(boolean changed) {
        super.onUnchecked(changed);
        if (changed && fragments != null) {
            // Walks the top-level pages directly, so when the tab is left after the list exists,
            // the match page calls reload and the digital page calls reloadContent.
            for (Fragment f : fragments) {
                if (f instanceof MatchFollowFragment) {
                    MatchFollowFragment mff = (MatchFollowFragment) f;
                    mff.reload();
                }else if (f instanceof DigitalFollowFragment){ //  数字彩页面获取数据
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
            // The cast requires the spacer's parent to be a LinearLayout; the height is set to the
            // status bar height and the elevation to zero so the spacer sits flat under the
            // toolbar.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(requireContext());
            status_bar.setLayoutParams(params);

            ViewCompat.setElevation(status_bar, 0F);
            ViewCompat.setTranslationZ(status_bar, 0F);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // Starts with a plain title; updateToolbar later removes this view and puts in either a
        // new plain title or a tab indicator.
        View titleView = getLayoutInflater().inflate(R.layout.layout_title_container, null);
        TextView title = titleView.findViewById(R.id.title);
        title.setText(getString(R.string.main_tab_follow));

        ToolBarHelper.addCustomView(toolbar, titleView, Gravity.CENTER);

        toolbar.inflateMenu(R.menu.menu_follow);
        toolbar.setOnMenuItemClickListener(this);

        // Looked up after inflateMenu adds the follow item; onResume and the page listener toggle
        // its visibility.
        followView = findViewById(R.id.follow);

        if (showBackIcon) {
            showBackNavigation();
        }
    }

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
     * Shared by onFragmentVisibleChange and createToolbarView, so whichever of the two runs first
     * builds the pager and the other skips it.
     */
    private boolean viewInitialized;

    @Override protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (isViewCreated() && !viewInitialized) {
                viewInitialized = true;
                initViewPager();
            }
        }
    }

    private void initViewPager() {
        Logger.error("88888", "MainFollowFragment---initView");

        // No tab titles are set here; tabs are attached only in createToolbarView when the tab
        // header is chosen.
        final SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getFragments());
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, 1 or 2, so every follow page stays alive while the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setCurrentItem(0, false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position, false); //  取消页面切换动画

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
     * Returns either [match] or [match, digital] and caches it; toolbar tabs are shown only under
     * the same isSpecialVersion check, so two tab titles are paired with two pages.
     */
    private List<Fragment> getFragments() {
        if (fragments != null) {
            return fragments;
        }
        fragments = new ArrayList<>();
        fragments.add(MatchFollowFragment.newInstance());
        if (ChannelUtils.isSpecialVersion()) {
            fragments.add(DigitalFollowFragment.Factory.newInstance()); //  数字彩推机页
        }
        return fragments;
    }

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
        return true;
    }

    /**
     * 更新toolbar的布局
     */
    public void updateToolbar(final int newType) {
        // Until initTitleBar has set toolbar, calls return here and are dropped rather than
        // queued.
        if (toolbar == null) {
            return;
        }
        // Posted, so the header rebuild runs on the toolbar's message queue after the current call
        // returns.
        toolbar.post(new Runnable() {
            @Override public void run() {
                /*
                 * 清除toolbar中除了actionMenu和menuBackButton之外的其他view
                 */
                Logger.error("99999", "MainFollowFragment-updateToolbar");
                // The loop targets children other than the action menu view and the navigation
                // button, so the previous centre view is removed before the new one is added.
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    View view = toolbar.getChildAt(i);
                    if (!(view instanceof ActionMenuView || view instanceof AppCompatImageButton)) {
                        toolbar.removeView(view);
                    }
                }

                // Tabs are used only when newType equals ValueConstants' third value and
                // isSpecialVersion is true; any other combination gets the plain title with paging
                // disabled.
                boolean toolbarTab = false;
                if (newType == ValueConstants.INSTANCE.getThirdValue()) {
                    toolbarTab = ChannelUtils.isSpecialVersion();
                }
                ToolBarHelper.addCustomView(toolbar, createToolbarView(toolbarTab), Gravity.CENTER);

                // The first update after creation only swaps the header; each later update also
                // makes every digital follow page in the list load its content again.
                if (firstUpdate) {
                    firstUpdate = false;
                } else if (fragments != null) {
                    for (Fragment f : fragments) {
                        if (f instanceof DigitalFollowFragment) {
                            ((DigitalFollowFragment) f).loadContent();
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts true, so the first updateToolbar call skips the content reload.
     */
    private boolean firstUpdate = true;

    /**
     * Both branches inflate with a null parent. The tab branch points tabLayout at the new
     * indicator, enables paging and attaches two titles. The plain branch disables paging and
     * shows the follow title string.
     */
    private View createToolbarView(boolean tab) {
        View titleView;
        if (tab) {
            String[] tabTitles;
            if (MultiVersion.isVersionForSports()) { //   体彩版显示体育、选号
                tabTitles = new String[]{
                        "体育", "选号"
                };
                titleView = getLayoutInflater().inflate(R.layout.layout_indicator_match_in_toolbar, null);
                tabLayout = titleView.findViewById(R.id.tab_indicator_match);
            } else { //  非体彩显示竞技彩，数字彩
                tabTitles = new String[]{
                        "竞技彩", "数字彩"
                };

                titleView = getLayoutInflater().inflate(R.layout.layout_indicator_follow_in_toolbar, null);
                tabLayout = titleView.findViewById(R.id.tab_indicator_follow);
            }
            // The pager is built here if it has not been built yet, so it already has its adapter
            // when the indicator is attached to it on the next lines.
            if (!viewInitialized) {
                viewInitialized = true;
                initViewPager();
            }
            tabLayout.setViewPager(mViewPager, tabTitles);
            TabLayoutUtils.setup(tabLayout);
            mViewPager.setPagingEnabled(true);
        } else {
            mViewPager.setPagingEnabled(false);
            titleView = getLayoutInflater().inflate(R.layout.layout_title_container, null);
            TextView title = titleView.findViewById(R.id.title);
            title.setText(getString(com.fentaren.common.R.string.main_tab_follow));
        }
        return titleView;
    }
}
