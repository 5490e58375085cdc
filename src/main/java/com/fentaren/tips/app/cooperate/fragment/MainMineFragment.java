/*
 * Shows the signed-in user's avatar, nickname, coin balance and coupon count, and routes taps on
 * the profile rows to other screens. On creation it loads through the presenter when the network
 * is up; offline it shows a toast and either the cached user record or the logged-out state. The
 * presenter's result arrives in showUserInfo. Taps pass a repeat-tap guard, then every row except
 * settings is wrapped in an Action run by the login checker. The listed event bus actions and
 * onUnchecked(true) all re-run loadUserInfo.
 */
package com.fentaren.tips.app.cooperate.fragment;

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
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.action.Action;
import com.fentaren.common.action.ActionHandler;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.MultiVersion;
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
import com.fentaren.tips.app.cooperate.R;
import com.fentaren.tips.app.cooperate.contract.MineContract;
import com.fentaren.tips.app.cooperate.presenter.MinePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的个人资料
 */
public class MainMineFragment extends MainTabFragment<MinePresenter>
        implements View.OnClickListener, MainThreadEventSubscriber<Integer>, MineContract.View {

    /**
     * Looked up in initViews and written by showUserInfo, the offline branch of onViewCreated and
     * showLoggedOutState.
     */
    private RoundImageView avatarImage;
    private TextView nicknameText;
    private TextView coinNumText;
    private TextView couponNumText;

    /**
     * Built with the default header drawable for both arguments and used for every avatar load in
     * this class.
     */
    private ImageOptions imageOptions;

    public static MainMineFragment newInstance() {
        Bundle bundle = new Bundle();
        MainMineFragment fragment = new MainMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_mine_cooperate;
    }

    //---------------------------initialize methods--------------------------------------

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(MultiVersion.isVersionForCooperate(), 0.0f)
                .init();
    }

    @Override
    protected void initTitleBar(@NonNull View rootView) {
        super.initTitleBar(rootView);

        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null){
            // The cast requires the status bar view's parent to be a LinearLayout, or it throws a
            // ClassCastException. The height is set to the real status bar height and the shadow
            // is removed.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setLayoutParams(params);

            ViewCompat.setElevation(statusBar, 0);
            ViewCompat.setTranslationZ(statusBar, 0);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null){
            ViewCompat.setElevation(toolbar, 0);
            ViewCompat.setTranslationZ(toolbar, 0);

            // The title view is inflated without a parent, given the mine-tab title from the
            // common module, then centered in the now transparent toolbar.
            View containerView = getLayoutInflater().inflate(R.layout.layout_title_container, null);
            TextView titleName = (TextView) containerView.findViewById(R.id.title);
            titleName.setText(getString(com.fentaren.common.R.string.main_tab_mine));

            toolbar.setBackgroundColor(Color.TRANSPARENT);
            ToolBarHelper.addCustomView(toolbar, containerView, Gravity.CENTER);//设置自定義Toolbar控件
        }
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        super.initViews(rootView);

        avatarImage = (RoundImageView) findViewById(R.id.riv_protrait);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);

        //个人信息
        coinNumText = (TextView) findViewById(R.id.tv_coin_num);//金币数量
        couponNumText = (TextView) findViewById(R.id.tv_coupons_num);//优惠券数量

        //设置监听事件
        findViewById(R.id.riv_protrait).setOnClickListener(this);//头像
        findViewById(R.id.tv_nickname).setOnClickListener(this);//昵称

        // All these rows share onClick, which tells them apart by view id.
        findViewById(R.id.rl_mine_my_order).setOnClickListener(this);
        findViewById(R.id.rl_mine_my_coin).setOnClickListener(this);
        findViewById(R.id.rl_mine_product_suggestion).setOnClickListener(this);
        findViewById(R.id.rl_mine_setting).setOnClickListener(this);
        findViewById(R.id.rl_mine_my_subscribe).setOnClickListener(this);
        findViewById(R.id.rl_mine_service).setOnClickListener(this);
        findViewById(R.id.rl_mine_my_follow).setOnClickListener(this);
        findViewById(R.id.rl_mine_coupons).setOnClickListener(this);

        imageOptions =  ImageOptions.create(R.drawable.ic_default_header, R.drawable.ic_default_header);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the network up, loading goes through loadUserInfo, which also covers the logged-out
        // case.
        if (NetworkHelper.isNetworkAvailable(getContext())) {
            loadUserInfo();
        } else {
            ToastUtils2.showNetworkError(getContext());
            // Offline and logged in, only nickname and avatar are filled from the cached user,
            // falling back to empty strings when no user record exists; coin and coupon texts are
            // left unchanged.
            if (AppConfig2.getInstance().isLoggedIn()) {
                //显示缓存数据
                UserAccount userAccount = UserDbHelper.getCurrentUser();
                String nickname = "";
                String avatar = "";
                if (userAccount != null){
                    nickname = userAccount.getNickname();
                    avatar = userAccount.getAvatarUrl();
                }
                //昵称
                nicknameText.setText(nickname);
                //头像
                ImageLoader.display(avatarImage, avatar, imageOptions);
            } else {
                showLoggedOutState();
            }
        }
    }

    //----------------------------presenter interface methods------------------------------

    @Override//[个人信息]
    public void showUserInfo(UserInfo user) {
        // The avatar comes from the head path and the nickname text from getNickId. The balance is
        // cast to int before display, dropping any fraction: a balance of 12.9 shows as 12.
        String newAvatar = user.getHeadPath();
        ImageLoader.display(avatarImage, newAvatar, imageOptions);
        nicknameText.setText(user.getNickId());
        //个人信息
        coinNumText.setText(String.valueOf((int) user.getBalance()));
        couponNumText.setText(String.valueOf(user.getCouponNum()));
    }

    //------------------------------user visible hint--------------------------------------

    @Override
    public void onUnchecked(boolean onDestroy) {
        super.onUnchecked(onDestroy);
        // isViewCreated guards the reload, since the presenter's answer writes straight into the
        // views.
        if (onDestroy && isViewCreated()){
            loadUserInfo();
        }
    }

    //----------------------------view OnClick------------------------------

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();

        // A true result from the guard is taken as a repeated tap on the same view and the click
        // is dropped.
        if (CallOnceGuard.checkOnce(viewId)){//组件防抖处理
            return;
        }

        // Settings opens without going through the login checker; every other id is handed to it.
        if (viewId == R.id.rl_mine_setting){//设置：【无需登录 可直接访问】
            navigateTo(viewId);
            return;
        }

        // viewId is final so the anonymous Action can capture it; the navigation runs when the
        // checker runs the action.
        LoginChecker.ActionRunner.INSTANCE.addAction(new Action() {//登录检测器（快速调用登录）
            @Override
            public void run() {//登录事件（登录成功才能访问）
                navigateTo(viewId);
            }
        }).addHandler(new ActionHandler()).execute();
    }

    private void navigateTo(int viewId){//[页面跳转]
        // Ids not matched below do nothing; avatar and nickname both open the user center.
        if (viewId == R.id.riv_protrait || viewId == R.id.tv_nickname){//头像、昵称->个人中心
            ARouter.getInstance().build("/user/center").navigation();
        } else if (viewId == R.id.rl_mine_my_order){//我的订单
            ARouter.getInstance().build("/user/my/order").navigation();
        }
        else if (viewId == R.id.rl_mine_my_coin){//我的金币->充值
            ARouter.getInstance().build("/recharge/my/coin").navigation();
        }
        else if (viewId == R.id.rl_mine_my_subscribe){//我的订阅
            ARouter.getInstance().build("/user/my/subscribe").navigation();
        } else if (viewId == R.id.rl_mine_my_follow) {//我的关注
            ARouter.getInstance().build("/user/follow").navigation();
        } else if (viewId == R.id.rl_mine_coupons){//我的优惠券
            ARouter.getInstance().build("/recharge/coupons").navigation();
        } else if (viewId == R.id.rl_mine_product_suggestion){//产品建议
            ARouter.getInstance().build("/user/feedback").navigation();
        } else if (viewId == R.id.rl_mine_service){//帮助中心
            // The help row opens a web page at the configured service URL instead of a router
            // path, with the title and both flags passed as given.
            ShareNavigator.openWebPageWithFlags("帮助中心", AppConfig2.getInstance().getServiceUrl(), false, true);
        } else if (viewId == R.id.rl_mine_setting){//换绑设置
            ARouter.getInstance().build("/user/bind/setting").navigation();
        }
    }

    //--------------------------------------eventBus【发布的所有消息】----------------------------

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Integer> event) {
        // Only the action string is read; the event's Integer payload is not used.
        String action = event.getAction();
        // The action strings must match the posted events exactly; any other action is ignored.
        // ActivityUtils.refresh runs before the reload.
        if ("com.tips.action.logout_successful".equals(action)//登出成功
                || "com.tips.action.login_successful".equals(action)//登录成功
                || "com.tips.action.change_user_infor".equals(action)//修改用户信息
                || "com.tips.action.subscribe_success".equals(action)//订阅成功
                || "com.tips.action.recharge_success".equals(action)//充值成功
                || "com.tips.action.refresh.user.info".equals(action)) {//刷新用户信息
            ActivityUtils.refresh(BaseApplication.getInstance());
            loadUserInfo();
        }
    }

    //--------------------------------------用户数据加载------------------------------------------

    private void loadUserInfo() {
        // The logged-in state is read on every call, so the same method serves the first load, the
        // events and onUnchecked.
        if (AppConfig2.getInstance().isLoggedIn()) {
            getPresenter().load();
        } else {
            showLoggedOutState();
        }
    }

    private void showLoggedOutState() {//[展示登出信息]
        // Does nothing before the views exist, because the event handler reaches this path without
        // its own view check.
        if (isViewCreated()) {
            coinNumText.setText("");
            couponNumText.setText("");
            nicknameText.setText(R.string.login_or_register);
            avatarImage.setImageResource(R.drawable.ic_default_header);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
