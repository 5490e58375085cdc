/*
 * Home screen hosting a ViewPager of tab fragments driven by a bottom navigation bar, with swiping
 * disabled so tabs change only through onTabSelected. The launching intent is checked for an
 * update prompt, a push deep link and an initial tab. loadData builds the bar and fragments from
 * MainTabConfig and runs again when the review-state event arrives. Page changes tell each
 * ToggleListener fragment whether it is selected, and a connectivity receiver forwards network
 * changes to every such fragment. Back must be pressed twice within two seconds to close all
 * activities.
 */
package com.fentaren.tips.android.activity;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.listener.ToggleListener;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.ActivityStack;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.common.widget.VersionUpdateDialog;
import com.fentaren.tips.android.R;
import com.fentaren.tips.android.tabs.MainTabConfig;
import com.fentaren.tips.android.contract.MainContract;
import com.fentaren.tips.android.presenter.MainPresenter;
import com.fentaren.tips.android.weight.BottomNavigationBar;
import com.fentaren.tips.push.handler.DeepLinkRouter;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/main")
public class MainActivity extends BaseMVPActivity<MainPresenter> implements View.OnClickListener, MainThreadEventSubscriber<Integer>, MainContract.View2, BottomNavigationBar.OnTabSelectedListener {

    private BottomNavigationBar bottomNavigationBar;

    private ScrollViewPager mViewPager;
    private SimpleFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragments;

    private long mExitStartTime = 0;

    /**
     * Holds the activity only weakly, so the registered receiver does not keep a destroyed
     * activity reachable. Once the reference is cleared, broadcasts are ignored.
     */
    private static class NetworkChangeReceiver extends BroadcastReceiver {
        private WeakReference<MainActivity> activityRef;

        public NetworkChangeReceiver(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // The filter registers only this action, and the check keeps any other delivered
            // intent from being treated as a network change.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                activity.onNetChanged(NetworkHelper.isNetworkAvailable(activity));
            }
        }
    }

    //-------------- 处理网络变化 start -------------
    private NetworkChangeReceiver mainReceiver;

    @Override
    protected boolean hideToolBar() {
        return true;
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        mainReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mainReceiver, intentFilter);
    }

    @Override
    protected boolean isTranslucentForImageView() {
        return false;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        handleCheckAppVerison(intent);
        handlePushMessageAndOpenActivity(intent);

        // Reads from getIntent(), not the parameter. A value of -1 means no tab was requested and
        // is also the field's initial value.
        defaultSelectTab = getIntent().getIntExtra("KEY_MAIN_DEFAULT_SELECT_TAB", -1);
    }

    private void handleCheckAppVerison(Intent intent) {
        String versionInfo = intent.getStringExtra("versionInfo");
        String apkDownloadUrl = intent.getStringExtra("apkDownloadUrl");

        // Both extras must be present. If either is missing, the prompt is skipped and the stored
        // show time stays unchanged.
        if (TextUtils.isEmpty(versionInfo) || TextUtils.isEmpty(apkDownloadUrl)) {
            //更新App链接没有值，直接返回
            return;
        }

        //距离上次显示不足2天，不再显示提示
        long lastShowTime = AppConfig2.getInstance().getPreferences().getLong("updata_dialog_show_time", 0);
        // 172800000 ms is 48 hours. On first use the stored time is 0, so the difference is huge
        // and the dialog shows. If it was shown 30 hours ago, 108000000 < 172800000 and it is
        // skipped.
        if (System.currentTimeMillis() - lastShowTime < 172800000L) {
            return;
        }

        showUpdataVersionDialog(versionInfo, apkDownloadUrl);
    }

    private void showUpdataVersionDialog(String versionInfo, String apkDownloadUrl) {
        //显示app更新界面
        VersionUpdateDialog versionUpdateDialog = VersionUpdateDialog.newInstance(versionInfo, apkDownloadUrl);
        // The show time is saved right after show is called, which starts the two-day window
        // checked in handleCheckAppVerison.
        versionUpdateDialog.show(getSupportFragmentManager(), "");

        //版本更新对话框距离上次显示的时间
        AppConfig2.getInstance().getPreferences().edit().putLong("updata_dialog_show_time", System.currentTimeMillis()).apply();
    }

    private void handlePushMessageAndOpenActivity(Intent intent) {
        // A deep link is routed only when the push flag is set and the custom data bundle exists.
        if (intent.getBooleanExtra("key_push_flag", false)) {
            Bundle customPushData = intent.getBundleExtra("key_push_custom_data");
            if (customPushData == null) {
                return;
            }
            DeepLinkRouter.routeLink(customPushData);
        }
    }

    @Override
    protected void initViews() {
        mViewPager = (ScrollViewPager) findViewById(R.id.view_pager);
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);

        // With paging off the user cannot swipe. The page changes only when onTabSelected calls
        // setCurrentItem, which then reaches onFragmentSelected through this listener.
        mViewPager.setPagingEnabled(false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onFragmentSelected(position);
            }
        });

        bottomNavigationBar.setTabSelectedListener(this);

        // After 300 ms an offline state is reported through onNetChanged. Whichever call comes
        // first, this one or the receiver's, only clears isFirstChange there.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkHelper.isNetworkAvailable(getContext())) {
                    onNetChanged(false);
                }
            }
        }, 300);

        // Applies the tab requested by the intent extra to the bar, and any non-negative value
        // counts.
        if (defaultSelectTab > -1) {
            bottomNavigationBar.updateTabStatus(defaultSelectTab);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        final MainTabConfig mainTabConfig = MainTabConfig.create(getContext());

        //加载底部图标和标签
        bottomNavigationBar.updateIconAndTitle(mainTabConfig.getTabIcons(), mainTabConfig.getTabTitles());
        bottomNavigationBar.updateTextColor(ContextCompat.getColorStateList(getContext(), mainTabConfig.getTextColorRes()));

        mFragments = mainTabConfig.getTabFragments();
        // The adapter is created once. A later loadData, such as after the review action, swaps in
        // the new fragment list instead of replacing the adapter.
        if (mFragmentPagerAdapter == null) {
            mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
            mViewPager.setAdapter(mFragmentPagerAdapter);
        } else {
            mFragmentPagerAdapter.setFragments(mFragments, true);
        }

        // Reselects the remembered position, then notifies fragments of the current page directly,
        // since setting the same item again need not fire onPageSelected.
        onTabSelected(currentSelectPos);
        onFragmentSelected(mViewPager.getCurrentItem());

        getPresenter().loadConfig();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackClick() {
        // The first press, or any press more than 2000 ms after the last, only stores the time and
        // shows a hint. For presses at 10000 ms and then 11500 ms, 1500 ≤ 2000, so the second
        // press closes every activity in the stack.
        if ((System.currentTimeMillis() - mExitStartTime) > 2000) {
            mExitStartTime = System.currentTimeMillis();
            showToast(StringUtils.format("再按一次离开%s!", AppUtils.getAppName(getContext())));
        } else {
            UmengAnalytics.trackKillProcess(getContext());

            ActivityStack.getInstance().finishAllActivities();
            super.onBackClick();
        }
    }

    @Override
    protected boolean usePageAnimation() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected CharSequence title() {
        return null;
    }

    @Override
    protected boolean useStatusBarDarkFont() {
        return true;
    }

    /**
     * isFirstChange makes onNetChanged drop its first call.
     */
    private int defaultSelectTab = -1;
    private boolean isFirstChange = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen re-applies the remembered tab to the pager.
        onTabSelected(currentSelectPos);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    ValueAnimator downwardValueAnimator;

    private void initBottonBarAnimator(ValueAnimator valueAnimator) {
        // Fraction 0 gives a bar margin of 0 and a pager bottom margin of 50 dp. Fraction 1 gives
        // a bar margin of -50 dp and a pager margin of 0, moving the bar down out of view while
        // the pager grows to fill the space.
        float animFraction = (float) valueAnimator.getAnimatedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomNavigationBar.getLayoutParams();
        layoutParams.bottomMargin = (int) (DensityUtils.dp2px(-50) * animFraction);
        bottomNavigationBar.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams viewPagerLp = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        viewPagerLp.bottomMargin = (int) (DensityUtils.dp2px(50) * (1 - animFraction));
        mViewPager.setLayoutParams(viewPagerLp);
    }

    /**
     * The last tab chosen, kept so onResume and loadData can restore it.
     */
    private int currentSelectPos = 0;

    @Override
    public void onTabSelected(int position) {
        currentSelectPos = position;
        mViewPager.setCurrentItem(position, false);
    }

    private void onFragmentSelected(int position) {
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }

        Fragment fragment;
        for (int i = 0; i < mFragments.size(); i++) {
            fragment = mFragments.get(i);
            if (fragment instanceof ToggleListener) {
                // Exactly one ToggleListener gets true, the one at the selected index. All the
                // others get false, and fragments without the interface are skipped.
                boolean isChecked = (position == i);
                ((ToggleListener) fragment).onChecked(isChecked);
                if (isChecked) {
                    Logger.log(TAG, "选中fragment发生改变：fragment = " + fragment.getClass().getName());
                }
            }
        }
    }

    private void onNetChanged(boolean state) {
        // The first call, from either the receiver or the delayed check in initViews, is dropped
        // without notifying any fragment.
        if (isFirstChange) {
            isFirstChange = false;
            return;
        }

        if (mFragments == null || mFragments.size() == 0) {
            return;
        }

        Fragment fragment;
        for (int i = 0; i < mFragments.size(); i++) {
            fragment = mFragments.get(i);
            // Every ToggleListener fragment receives the new state through onUnchecked, whichever
            // tab is selected.
            if (fragment instanceof ToggleListener) {
                ((ToggleListener) fragment).onUnchecked(state);
            }
        }

        Logger.log(TAG, "网络状态发生改变：state = " + state);
    }

    @Override
    protected void unregisterReceivers() {
        super.unregisterReceivers();
        // Pairs with registerReceivers, and runs after the base class has removed its own
        // receivers.
        unregisterReceiver(mainReceiver);
    }
    //-------------- 处理网络变化 end -------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if the bar was never assigned.
        if (bottomNavigationBar != null) {
            bottomNavigationBar.destroy();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Integer> event) {
        String action = event.getAction();
        // tab_change carries the tab index as the event object. update_review, posted by the debug
        // screen, reruns loadData to rebuild the bar and fragments.
        if ("com.tips.action.tab_change".equals(action)) {
            if (bottomNavigationBar != null) {
                bottomNavigationBar.updateTabStatus(event.getEventObject());
            }
        } else if ("com.tips.action.update_review".equals(action)) {
            //重新加载底部导航栏
            loadData();
        }
    }
}
