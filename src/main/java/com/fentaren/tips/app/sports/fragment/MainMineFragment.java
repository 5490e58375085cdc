/*
 * Builds the personal tab: a scrolling profile header, a grid of user menu entries, a grid of up
 * to eight service entries, and either a tool grid or a plain list chosen by a config flag.
 * loadUserData is the single reload path: when logged in it asks the presenter for the profile,
 * which showUserInfo displays, otherwise it resets the header to the logged-out look, and when
 * otherEnabled is set it also asks for service groups, which showGroups displays. It runs at view
 * creation when the network is up, on onUnchecked with a tab change, and on EventBus login,
 * logout, profile, subscription and recharge events. Scrolling fades in the toolbar title, and
 * clicks other than settings, data and more-services pass a login check before navigating.
 */
package com.fentaren.tips.app.sports.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.action.Action;
import com.fentaren.common.action.ActionHandler;
import com.fentaren.common.login.LoginChecker;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.entity.DiscoverData;
import com.fentaren.common.entity.DiscoverGroup;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.ChannelUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.ToastUtils2;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.app.sports.activity.MoreServiceActivity;
import com.fentaren.tips.app.sports.adapter.MineOtherAdapter;
import com.fentaren.tips.app.sports.adapter.MineServiceAdapter;
import com.fentaren.tips.app.sports.adapter.MineUserAdapter;
import com.fentaren.tips.app.sports.helper.MineMenus;
import com.fentaren.tips.app.sports.contract.MineContract;
import com.fentaren.tips.app.sports.presenter.MinePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMineFragment extends MainTabFragment<MinePresenter> implements NestedScrollView.OnScrollChangeListener, View.OnClickListener, MainThreadEventSubscriber<Integer>, MineContract.MineView {

    private TextView titleView;          // 标题栏标题
    private RecyclerView userGrid;       // 用户管理列表
    private RecyclerView serviceGrid;    // 服务列表
    private RecyclerView otherGrid;      // 其他
    private NestedScrollView scrollView;

    /**
     * Profile header views, updated by showUserInfo, showLoggedOutState and the offline branch of
     * onViewCreated.
     */
    private ImageView headerImage;
    private TextView nicknameView;
    private TextView editInfoView;

    private MineUserAdapter userAdapter;
    private MineServiceAdapter serviceAdapter;

    /**
     * Built with the default avatar for both drawable arguments, so a missing or failed avatar
     * falls back to it.
     */
    private ImageOptions headerOptions;
    /**
     * Scroll distance in pixels over which the title goes from transparent to opaque; set from
     * 60dp in initViews.
     */
    private int scrollThreshold;
    /**
     * Copy of the config review-state flag, read once in initViews; it decides which containers
     * show and whether service groups are fetched.
     */
    private boolean otherEnabled;
    /**
     * Full flattened service list; the grid shows at most eight, while the more-services screen
     * gets all of them.
     */
    private ArrayList<DiscoverData> services = new ArrayList<>();

    public static MainMineFragment newInstance() {
        Bundle args = new Bundle();
        MainMineFragment fragment = new MainMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_mine_sports;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Requests dark status-bar text to suit the light page background.
        mImmersionBar.statusBarDarkFont(true, 0.0F).init();
    }

    @Override
    protected void initTitleBar(@NonNull View rootView) {
        super.initTitleBar(rootView);
        // Sizes the spacer to the real status-bar height and zeroes its elevation so it casts no
        // shadow over the toolbar.
        final View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setLayoutParams(params);
            ViewCompat.setElevation(statusBar, 0f);
            ViewCompat.setTranslationZ(statusBar, 0f);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            ViewCompat.setElevation(toolbar, 0f);
            ViewCompat.setTranslationZ(toolbar, 0f);

            // Inflated with no parent and attached through ToolBarHelper; it starts at alpha 0 and
            // is faded in by onScrollChange.
            View view = getLayoutInflater().inflate(R.layout.layout_title_container, null);
            titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(getString(R.string.main_tab_mine));
            titleView.setAlpha(0);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            ToolBarHelper.addCustomView(toolbar, view, Gravity.CENTER);
        }
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        super.initViews(rootView);
        // Converted from dp to px so the fade distance is the same on every screen: at density 3
        // the threshold is 180px.
        scrollThreshold = DensityUtils.dpToPx(getContext(), 60.0F);

        scrollView = (NestedScrollView) findViewById(R.id.mine_scroll_view);
        scrollView.setOnScrollChangeListener(this);

        headerImage = (ImageView) findViewById(R.id.iv_header);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        editInfoView = (TextView) findViewById(R.id.tv_edit_info);
        // The avatar and the info row both lead to the user center, after the login check in
        // onClick.
        findViewById(R.id.iv_header).setOnClickListener(this);
        findViewById(R.id.ll_user_info).setOnClickListener(this);

        userGrid = (RecyclerView) findViewById(R.id.mine_user_grid);
        // Each grid sits inside the NestedScrollView, so nested scrolling is off and the outer
        // view scrolls the whole page; all three grids use four columns.
        userGrid.setHasFixedSize(true);
        userGrid.setNestedScrollingEnabled(false);
        userGrid.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        userAdapter = new MineUserAdapter(MineMenus.getMyMenu());
        userGrid.setAdapter(userAdapter);

        findViewById(R.id.mine_service_more).setOnClickListener(this);
        serviceGrid = (RecyclerView) findViewById(R.id.mine_service_grid);
        serviceGrid.setHasFixedSize(true);
        serviceGrid.setNestedScrollingEnabled(false);
        serviceGrid.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // Starts without data; showGroups fills it.
        serviceAdapter = new MineServiceAdapter(null);
        serviceGrid.setAdapter(serviceAdapter);

        otherGrid = (RecyclerView) findViewById(R.id.mine_other_grid);
        otherGrid.setHasFixedSize(true);
        otherGrid.setNestedScrollingEnabled(false);
        otherGrid.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        otherGrid.setAdapter(new MineOtherAdapter(MineMenus.getToolMenu()));

        findViewById(R.id.rl_mine_data).setOnClickListener(this);
        findViewById(R.id.rl_mine_suggestion).setOnClickListener(this);
        findViewById(R.id.rl_mine_setting).setOnClickListener(this);
        findViewById(R.id.rl_mine_help).setOnClickListener(this);

        headerOptions = ImageOptions.create(R.drawable.ic_default_header, R.drawable.ic_default_header);

        otherEnabled = AppConfig2.getInstance().isReviewState();
        // Only for channel group two does the user grid container follow the flag; other channels
        // keep the layout's visibility.
        if (ChannelUtils.isChannelGroupTwo()) {
            findViewById(R.id.mine_user_container).setVisibility(otherEnabled ? View.VISIBLE : View.GONE);
        }

        // Exactly one of the two areas is shown: the tool grid when the flag is set, the plain
        // list when it is not.
        if (otherEnabled) {
            findViewById(R.id.mine_other_container).setVisibility(View.VISIBLE);
            findViewById(R.id.mine_other_list).setVisibility(View.GONE);
        } else {
            findViewById(R.id.mine_other_container).setVisibility(View.GONE);
            findViewById(R.id.mine_other_list).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Offline, the profile header is drawn from the locally stored account instead of the
        // server, and service groups are not fetched; if no account row exists, the defaults set
        // just above are shown.
        if (NetworkHelper.isNetworkAvailable(getContext())) {
            loadUserData();
        } else {
            ToastUtils2.showNetworkError(getContext());
            if (AppConfig2.getInstance().isLoggedIn()) {
                final UserAccount account = UserDbHelper.getCurrentUser();
                String nickname = "";
                String avatarUrl = "";
                if (account != null) {
                    nickname = account.getNickname();
                    avatarUrl = account.getAvatarUrl();
                }
                titleView.setText(nickname);
                nicknameView.setText(nickname);
                ImageLoader.display(headerImage, avatarUrl, headerOptions);
            } else {
                showLoggedOutState();
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // The nickname id fills both the title and the name; the edit hint shows only here and is
        // hidden again by showLoggedOutState.
        ImageLoader.display(headerImage, info.getHeadPath(), headerOptions);
        titleView.setText(info.getNickId());
        nicknameView.setText(info.getNickId());
        editInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGroups(List<DiscoverGroup> groupList) {
        // Cleared first so repeated loads do not add up; null or empty groups are skipped.
        // Example: groups with 5 and 6 entries give 11 services, the grid shows the first 8 and
        // the more button is visible because 11 > 8.
        services.clear();
        if (groupList != null && !groupList.isEmpty()) {
            for (DiscoverGroup group : groupList) {
                final List<DiscoverData> dataList = group.getDiscoverDatas();
                if (dataList == null || dataList.isEmpty()) {
                    continue;
                }
                services.addAll(dataList);
            }
        }
        serviceAdapter.refresh(services.subList(0, Math.min(services.size(), 8)));
        // The container is hidden when there is nothing to show or when the flag is off, whatever
        // the presenter returned.
        if (serviceAdapter.getItemCount() > 0 && otherEnabled) {
            findViewById(R.id.mine_service_container).setVisibility(View.VISIBLE);
            findViewById(R.id.mine_service_more).setVisibility(services.size() > 8 ? View.VISIBLE : View.GONE);
        } else {
            findViewById(R.id.mine_service_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnchecked(boolean tabChanged) {
        super.onUnchecked(tabChanged);
        // Reloads only once the view exists, since loadUserData writes to the header views.
        if (tabChanged && isViewCreated()) {
            loadUserData();
        }
    }

    @Override
    public void onClick(final View v) {
        final int viewId = v.getId();
        // A click for which CallOnceGuard.checkOnce returns true is dropped before any routing.
        if (CallOnceGuard.checkOnce(viewId)) {
            return;
        }

        // Settings, data and more-services open directly, whether or not the user is logged in.
        if (viewId == R.id.rl_mine_setting || viewId == R.id.rl_mine_data || viewId == R.id.mine_service_more) {
            handleClick(viewId);
        } else {
            // other entries run only after the login check passes
            LoginChecker.ActionRunner.INSTANCE.addAction(new Action() {
                @Override
                public void run() {
                    handleClick(viewId);
                }
            }).addHandler(new ActionHandler()).execute();
        }
    }

    /**
     * Routes by view id; an id not listed here does nothing. Help opens the configured service URL
     * as a web page.
     */
    private void handleClick(int viewId) {
        if (viewId == R.id.iv_header || viewId == R.id.ll_user_info) {
            ARouter.getInstance().build("/user/center").navigation();
        } else if (viewId == R.id.mine_service_more) {
            MoreServiceActivity.startActivity(getContext(), services);
        } else if (viewId == R.id.rl_mine_data) {
            ARouter.getInstance().build("/data/list").navigation();
        } else if (viewId == R.id.rl_mine_suggestion) {
            ARouter.getInstance().build("/user/feedback").navigation();
        } else if (viewId == R.id.rl_mine_help) {
            ShareNavigator.openWebPageWithFlags("帮助中心", AppConfig2.getInstance().getServiceUrl(), false, true);
        } else if (viewId == R.id.rl_mine_setting) {
            ARouter.getInstance().build("/user/bind/setting").navigation();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Integer> event) {
        // Any of the six actions triggers an app-wide ActivityUtils.refresh and, if the view
        // exists, a reload of this tab; other actions are ignored.
        final String action = event.getAction();
        if ("com.tips.action.logout_successful".equals(action)
                || "com.tips.action.login_successful".equals(action)
                || "com.tips.action.change_user_infor".equals(action)
                || "com.tips.action.subscribe_success".equals(action)
                || "com.tips.action.recharge_success".equals(action)
                || "com.tips.action.refresh.user.info".equals(action)) {

            ActivityUtils.refresh(BaseApplication.getInstance());
            if (isViewCreated()) {
                loadUserData();
            }
        }
    }

    /**
     * Login state picks between fetching the profile and showing the logged-out header; service
     * groups load independently of login whenever the flag is set.
     */
    private void loadUserData() {
        if (AppConfig2.getInstance().isLoggedIn()) {
            getPresenter().loadData();
        } else {
            showLoggedOutState();
        }
        if (otherEnabled) {
            getPresenter().loadGroups();
        }
    }

    private void showLoggedOutState() {
        // Returns without touching any view when the view hierarchy is not created yet.
        if (!isViewCreated()) {
            return;
        }
        titleView.setText(R.string.main_tab_mine);
        nicknameView.setText(R.string.login_or_register);
        editInfoView.setVisibility(View.GONE);
        headerImage.setImageResource(R.drawable.ic_default_header);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 0 - (threshold -] : 0 - 1
        float fraction = Math.min(1f, Math.max(0f, scrollY * 1f / scrollThreshold));
        // With a 180px threshold, scrollY 90 gives alpha 0.5, scrollY 250 is clamped to 1 and a
        // negative scrollY to 0.
        titleView.setAlpha(fraction);
    }
}
