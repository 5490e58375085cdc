/*
 * Puts one of three child screens into fl_login according to login and follow state: a logged-out
 * screen, a logged-in screen without follows, or a followed-experts screen built from presenter
 * data. loadContent is the only path that starts a load. It marks the fragment initialized, then
 * either asks the presenter for followed experts, whose result arrives in handleFollowedExpert, or
 * shows the logged-out screen at once. The initialized flag blocks event reloads until the first
 * load and makes onResume load when it is unset. onDestroy clears the flag, and so does any child
 * swap attempted while the flag is already unset or fl_login is unbound.
 */
package com.fentaren.tips.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caiyi.lottery.ssq.R;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.tips.user.constants.ValueConstants;
import com.fentaren.tips.user.contract.FollowContract;
import com.fentaren.tips.user.entity.LoginFollowPage;
import com.fentaren.tips.user.presenter.FollowPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注详情页, 包含 未登录 登录未关注 已关注
 */
public class MatchFollowFragment extends BaseMVPFragment<FollowPresenter>
        implements Toolbar.OnMenuItemClickListener, MainThreadEventSubscriber<Integer>, FollowContract.View2 {

    /**
     * Child screens replace each other inside this container, and getContentView returns it as the
     * content view.
     */
    @BindView(R.id.fl_login) View flLogin;
    @BindView(R.id.ll_loading) View loading;

    private boolean initialized = false;

    public static MatchFollowFragment newInstance() {
        Bundle args = new Bundle();
        MatchFollowFragment fragment = new MatchFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected boolean useEventBus() {
        return true;
    }

    @Override protected int getContentLayoutID() {
        return com.fentaren.tips.user.R.layout.fragment_main_follow;
    }

    @Override protected View getContentView() {
        return flLogin;
    }


    /**
     * Reloads only for the login-success, logout-success and follow-change actions, and ignores
     * every event that arrives before the first loadContent.
     */
    @Override @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Integer> event) {
        if (!initialized) {
            return;
        }
        final String action = event.getAction();
        if ("com.tips.action.login_successful".equals(action) || "com.tips.action.follow_change".equals(action)
                || "com.tips.action.logout_successful".equals(action)) {
            loadContent();
        }
    }

    /**
     * 强制刷新
     */
    public void reload() {
        loadContent();
    }

    @Override protected void initViews(@NonNull View view) {
        loadContent();
    }

    /**
     * Loads again only when a network is available; otherwise nothing changes.
     */
    @SuppressLint("MissingPermission") @Override public void onRetryAction(View pressedView) {
        if (NetworkHelper.isNetworkAvailable(getContext())) {
            loadContent();
        }
    }

    public void loadContent() {
        Logger.error("88888", "MatchFollowFragment---initView");
        initialized = true;
        showContentLayout();
        if (AppConfig2.getInstance().isLoggedIn()) {
            // For a logged-in user the child screen is chosen later, in handleFollowedExpert, when
            // the followed-expert data comes back.
            getPresenter().loadFollowedExperts(10, 1);
        } else {
            showChildFragment(new UnLoginFragment());
            currentState = ValueConstants.INSTANCE.getFirstValue();
        }

        // The loading overlay is hidden 300 ms after a load starts, whether or not data has
        // arrived; once it is gone, later loads skip this step.
        if (loading.getVisibility() == View.VISIBLE) {
            loading.postDelayed(new Runnable() {
                @Override public void run() {
                    loading.setVisibility(View.GONE);
                }
            }, 300);
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (!initialized) {
            loadContent();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes events be ignored and makes the next onResume on a new instance
        // of the view run loadContent again.
        initialized = false;
    }

    @Override public void handleException(HttpException e) {
        super.handleException(e);
        if (e.isNetworkError()) {
            showNetworkErrorLayout();
        } else if (e.isNetworkPoor()) {
            showNetworkPoorLayout();
        } else {
            showErrorLayout();
        }
    }

    @Override public void handlerRecommends(RecommendList result) {

    }

    /**
     * Holds -1 until the first screen choice, then ValueConstants' first, second or third value
     * for the logged-out, logged-in without follows and followed screens.
     */
    private int currentState = -1;

    @Override public void handleFollowedExpert(CommonSportsExpertList data) {
        // A total of 0 selects the no-follow screen; any other total, for example 3, passes the
        // whole list to LoginFollowFragment.
        if (data.getTotal() == 0) {               //     登录未关注
            showChildFragment(new LoginUnFollowFragment());
            currentState = ValueConstants.INSTANCE.getSecondValue();
        } else {                                  //     已关注
            showChildFragment(LoginFollowFragment.newInstance(data));
            currentState = ValueConstants.INSTANCE.getThirdValue();
        }
    }

    @Override public void handleLoginFollowPage(LoginFollowPage result) {

    }

    @Override public void handleRecommendExpert(CommonSportsExpertList data) {

    }

    @Override
    public void followExpertBatch(boolean b) {
    }

    private void showChildFragment(Fragment childFragment) {
        // When the flag is unset or fl_login is unbound, the swap is skipped and initialized is
        // set to false, so the next onResume calls loadContent again; otherwise replace removes
        // the previous child in fl_login.
        if (!initialized || flLogin == null) {
            initialized = false;
            return;
        }
        Logger.error("88888", "addFragment---" + childFragment.getClass().getSimpleName());
        getChildFragmentManager()
                .beginTransaction()
                .replace(com.fentaren.tips.user.R.id.fl_login, childFragment)
                .commit();
    }

    String customId;

    @Override public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == com.fentaren.tips.user.R.id.follow) {
            if (TextUtils.isEmpty(customId)) {
                final UserAccount account = UserDbHelper.getCurrentUser();
                if (account != null) {
                    customId = account.getCustomId();
                }
            }
            ARouter.getInstance().build("/push/setting/notify")
                    .withString("customId", customId)
                    .navigation();
        }
        // Returns true for every item, so each menu click is reported as handled, including clicks
        // on items other than follow.
        return true;
    }
}
