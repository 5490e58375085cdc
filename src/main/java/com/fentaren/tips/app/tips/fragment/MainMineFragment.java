/*
 * Shows the signed-in user's avatar, nickname, coin balance and coupon count on the Mine tab, and
 * routes taps on its rows to other screens. Profile data comes through MinePresenter:
 * refreshUserInfo asks the presenter to load it when AppConfig2 reports a login, and showUserInfo
 * fills the views when the result arrives; otherwise the logged-out placeholders are shown. A
 * refresh happens when the view is created, when onUnchecked receives true, and when one of six
 * account-related event actions arrives on the main thread. If there is no network at creation and
 * the user is logged in, the stored UserAccount supplies the nickname and avatar instead. Views
 * are looked up in initViews, so every method that writes to them depends on it having run first.
 */
package com.fentaren.tips.app.tips.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.action.Action;
import com.fentaren.common.action.ActionHandler;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.login.LoginChecker;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.ToastUtils2;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.app.tips.R;
import com.fentaren.tips.app.tips.contract.MineContract;
import com.fentaren.tips.app.tips.presenter.MinePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMineFragment extends MainTabFragment<MinePresenter> implements View.OnClickListener,
        MainThreadEventSubscriber<Integer>, MineContract.MineView {
    /**
     * These view references are assigned in initViews and are null before it runs, which is why
     * showLoggedOutState checks isViewCreated.
     */
    private RoundImageView avatarImage;
    private TextView nicknameText;
    private TextView coinNumText;
    private TextView couponsNumText;
    /**
     * Image options used for every avatar load, with the default header drawable as both of its
     * images.
     */
    private ImageOptions headerOptions;

    /**
     * The arguments bundle is empty; none of the code shown reads any arguments.
     */
    public static MainMineFragment newInstance() {
        Bundle args = new Bundle();
        MainMineFragment fragment = new MainMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_mine_tips;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Turns off the dark status-bar font over this tab's header.
        mImmersionBar.statusBarDarkFont(false, 0f).init();
    }

    @Override
    protected void initTitleBar(@NonNull View titleBar) {
        super.initTitleBar(titleBar);
        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            // This cast requires the spacer's parent to be a LinearLayout; any other parent would
            // throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            // Sizes the spacer to the device status bar height, so the content below it starts
            // under the system bar.
            layoutParams.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setLayoutParams(layoutParams);
            // Zero elevation and zero translation Z keep the spacer and the toolbar from casting a
            // shadow over the header.
            ViewCompat.setElevation(statusBar, 0);
            ViewCompat.setTranslationZ(statusBar, 0);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            ViewCompat.setElevation(toolbar, 0);
            ViewCompat.setTranslationZ(toolbar, 0);
            // The title layout is inflated without a parent and then added to the toolbar as a
            // centered custom view, with the toolbar background made transparent.
            View center = getLayoutInflater().inflate(R.layout.layout_title_container, null);
            ((TextView) center.findViewById(R.id.title)).setText(getString(com.fentaren.common.R.string.main_tab_mine));
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            ToolBarHelper.addCustomView(toolbar, center, Gravity.CENTER);
        }
    }

    @Override
    protected void initViews(@NonNull View parent) {
        super.initViews(parent);
        avatarImage = findViewById(R.id.riv_protrait);
        nicknameText = findViewById(R.id.tv_nickname);
        coinNumText = findViewById(R.id.tv_coin_num);
        couponsNumText = findViewById(R.id.tv_coupons_num);
        // The avatar and the nickname each get a listener, but navigate sends both to the same
        // destination.
        findViewById(R.id.riv_protrait).setOnClickListener(this);
        findViewById(R.id.tv_nickname).setOnClickListener(this);
        findViewById(R.id.rl_mine_my_order).setOnClickListener(this);
        findViewById(R.id.rl_mine_my_coin).setOnClickListener(this);
        findViewById(R.id.rl_mine_product_suggestion).setOnClickListener(this);
        findViewById(R.id.rl_mine_setting).setOnClickListener(this);
        findViewById(R.id.rl_mine_my_subscribe).setOnClickListener(this);
        findViewById(R.id.rl_mine_service).setOnClickListener(this);
        findViewById(R.id.rl_mine_coupons).setOnClickListener(this);
        headerOptions = ImageOptions.create(R.drawable.ic_default_header, R.drawable.ic_default_header);
        findViewById(R.id.ll_group).setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a network, the normal refresh path runs; without one, a network-error toast is
        // shown and the screen is filled from local data.
        if (NetworkHelper.isNetworkAvailable(getContext())) {
            refreshUserInfo();
        } else {
            ToastUtils2.showNetworkError(getContext());
            if (AppConfig2.getInstance().isLoggedIn()) {
                // In this offline case the nickname and avatar come from the stored account. If no
                // account is stored, both stay empty strings, and the coin and coupon counts are
                // left as they are.
                UserAccount account = UserDbHelper.getCurrentUser();
                String nickname = "";
                String avatarUrl = "";
                if (account != null) {
                    nickname = account.getNickname();
                    avatarUrl = account.getAvatarUrl();
                }
                nicknameText.setText(nickname);
                ImageLoader.display(avatarImage, avatarUrl, headerOptions);
            } else {
                showLoggedOutState();
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // Every view is written at once; info must not be null, because its getters are called
        // directly.
        ImageLoader.display(avatarImage, info.getHeadPath(), headerOptions);
        nicknameText.setText(info.getNickId());
        // The balance is cast to int before display, which drops any fraction: for example, 12.9
        // is shown as 12.
        coinNumText.setText(String.valueOf((int) info.getBalance()));
        couponsNumText.setText(String.valueOf(info.getCouponNum()));
    }

    @Override
    public void onChecked(boolean checked) {
        super.onChecked(checked);
        if (checked) {
            UmengAnalytics.trackEvent(getContext(), "wd");
        }
    }

    @Override
    public void onUnchecked(boolean checked) {
        super.onUnchecked(checked);
        // Reloads only when the flag is true and the views exist, so a callback that arrives
        // before initViews cannot touch null views.
        if (checked && isViewCreated()) {
            refreshUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // Returns early, dropping the tap, whenever CallOnceGuard.checkOnce reports true for this
        // view id.
        if (CallOnceGuard.checkOnce(viewId)) {
            return;
        }
        // Settings opens without going through the login check, so it stays reachable when the
        // user is logged out.
        if (viewId == R.id.rl_mine_setting) {
            navigate(viewId);
            return;
        }
        // Every other target is wrapped as an Action for LoginChecker.ActionRunner with a new
        // ActionHandler; navigate runs only if that runner executes the action.
        LoginChecker.ActionRunner.INSTANCE.addAction(new Action() {
            @Override
            public void run() {
                navigate(viewId);
            }
        }).addHandler(new ActionHandler()).execute();
    }

    /**
     * Maps a clicked view id to its destination, and an id with no branch does nothing. Only the
     * settings branch is reached without the login check.
     */
    private void navigate(int viewId) {
        if (viewId == R.id.riv_protrait || viewId == R.id.tv_nickname) {
            ARouter.getInstance().build("/user/center").navigation();
        } else if (viewId == R.id.rl_mine_my_order) {
            ARouter.getInstance().build("/user/my/order").navigation();
        } else if (viewId == R.id.rl_mine_my_coin) {
            ARouter.getInstance().build("/recharge/my/coin").navigation();
        } else if (viewId == R.id.rl_mine_my_subscribe) {
            ARouter.getInstance().build("/user/my/subscribe").navigation();
        } else if (viewId == R.id.rl_mine_coupons) {
            ARouter.getInstance().build("/recharge/coupons").navigation();
        } else if (viewId == R.id.rl_mine_product_suggestion) {
            ARouter.getInstance().build("/user/feedback").navigation();
        } else if (viewId == R.id.rl_mine_service) {
            // The help row opens the service URL from AppConfig2 as a web page instead of a routed
            // screen.
            ShareNavigator.openWebPageWithFlags("帮助中心", AppConfig2.getInstance().getServiceUrl(), false, true);
        } else if (viewId == R.id.rl_mine_setting) {
            ARouter.getInstance().build("/user/bind/setting").navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent<Integer> event) {
        // An event with a null action matches none of these literals, because equals is called on
        // the constants, so it is ignored.
        String action = event.getAction();
        if ("com.tips.action.logout_successful".equals(action)
                || "com.tips.action.login_successful".equals(action)
                || "com.tips.action.change_user_infor".equals(action)
                || "com.tips.action.subscribe_success".equals(action)
                || "com.tips.action.recharge_success".equals(action)
                || "com.tips.action.refresh.user.info".equals(action)) {
            // Any of the six actions triggers ActivityUtils.refresh on the application and then
            // reloads the profile; all other actions are ignored.
            ActivityUtils.refresh(BaseApplication.getInstance());
            refreshUserInfo();
        }
    }

    private void refreshUserInfo() {
        // When logged in, the presenter loads the profile and later calls showUserInfo. When
        // logged out, the placeholders are shown at once and no request is made.
        if (AppConfig2.getInstance().isLoggedIn()) {
            getPresenter().loadUserInfo();
        } else {
            showLoggedOutState();
        }
    }

    private void showLoggedOutState() {
        // Skipped until the views exist, because these fields are assigned in initViews.
        if (isViewCreated()) {
            coinNumText.setText("");
            couponsNumText.setText("");
            // The counts are blanked rather than set to zero, and the nickname slot shows the
            // login-or-register prompt.
            nicknameText.setText(R.string.login_or_register);
            avatarImage.setImageResource(R.drawable.ic_default_header);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
