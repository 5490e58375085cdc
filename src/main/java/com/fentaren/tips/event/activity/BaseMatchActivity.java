/*
 * Base screen for a match's detail page. It builds the header, tab strip and fragment pager, keeps
 * a WebSocket open for live score pushes, and handles follow, share and live-source taps.
 * Subclasses supply the ids, header type and per-flavor fragment lists, and they call
 * initFragmentPage once their own data, such as rid, is known. loadData starts the socket, whose
 * onOpen sends a text derived from the game id; each matching push then passes through
 * parseWebSocketMessage and handleScoreResult into the header. Touches on the collapsing toolbar
 * go through a gesture detector that opens the live-source popup, and every finger release snaps
 * the app bar open or shut, while onDestroy closes the socket and stops the header timer.
 */
package com.fentaren.tips.event.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.config.LotteryInfo;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.entity.ShareModel;
import com.fentaren.common.log.Logger;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.socket.WebSocketManager;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.common.utils.ChannelUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.ShareViewUtils;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.UrlOpenUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.BasePopupWindow;
import com.fentaren.common.widget.InnerListView;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.LiveListAdapter;
import com.fentaren.tips.event.entity.LiveData;
import com.fentaren.tips.event.entity.MatchScore;
import com.fentaren.tips.event.presenter.MatchDetialPresenter;
import com.fentaren.tips.event.utils.LiveTabCodes;
import com.fentaren.tips.event.utils.MatchScoreParser;
import com.fentaren.tips.event.widget.MatchHeaderView;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;

/**
 * 赛事详情基类
 */

public abstract class BaseMatchActivity extends BaseMVPActivity<MatchDetialPresenter> implements View.OnClickListener, LiveListAdapter.LiveListCallback {
    protected FrameLayout fatherView;
    protected AppBarLayout mApplayout;
    protected ImageView mGuanzhu, mFenxiang;
    protected List<String> mTabTitles;
    protected SimpleFragmentPagerAdapter mPagerAdapter;
    protected MatchHeaderView headerView;
    protected boolean isReviewPassed;
    /**
     * Match state taken from the subclass's data and passed to the count fragments when the pages
     * are built.
     */
    protected int statusCode = 0;
    /**
     * Kick-off time compared against the millisecond clock in onClick; while it is 0 the follow
     * cutoff check is skipped.
     */
    protected long matchTime;
    /**
     * Stays false until the first app bar offset callback, which only sets it, so the header
     * scrolls from the second callback on.
     */
    private boolean isFirst;
    protected String shareTitle, shareContent, shareUrl;
    protected UMImage imgIcon;
    /**
     * lid and leagueName go into follow requests built by subclasses; the empty defaults keep them
     * non-null.
     */
    String lid = "";
    String leagueName = "";
    /**
     * Key for the score lookup on non-football games; subclasses set it from their data.
     */
    protected String rid;
    /**
     * True until the subclass has built the pager once.
     */
    boolean needInit = true;
    protected ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private View liveView;
    /**
     * Live sources handed to the popup's adapter each time the popup is opened.
     */
    private List<LiveData> liveDataList;
    private LiveListAdapter mLiveListAdapter;
    private PopupWindow mLivePopupMenu;
    private GestureDetectorCompat mGestureDetector;
    private WebSocketManager socketManager;
    /**
     * Called on every page change; title is null when there are no tab titles.
     */
    protected abstract void onTabSelected(int position, String title);

    protected abstract String getGameId();

    protected abstract int getType();

    protected abstract String getItemId();

    protected abstract void fousMatch();

    /**
     * getFragments picks one of these four lists by build flavor and sales channel.
     */
    protected abstract List<Fragment> getFragmentsForTips();

    protected abstract List<Fragment> getFragmentsForSportsV1();

    protected abstract List<Fragment> getFragmentsForSportsV2();

    protected abstract List<Fragment> getFragmentsForCooperate();

    @Override
    protected boolean hideToolBar() {
        return true;
    }

    @Override
    protected CharSequence title() {
        return null;
    }

    @Override
    protected int navigationIcon() {
        return R.drawable.ic_back_white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_detail_basketball;
    }

    @Override
    protected void beforeSuper() {
        super.beforeSuper();
        // Read here because getTabTitles and the subclasses' fragment lists branch on it.
        isReviewPassed = AppConfig2.getInstance().isReviewState();

    }

    @Override
    protected void initViews() {
        // This listener consumes every touch on the collapsing toolbar and feeds it to the gesture
        // detector, which is assigned just below, before any touch can arrive.
        findViewById(R.id.collapsingtoolbarlayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        mGestureDetector = new GestureDetectorCompat(this, new LiveViewTapListener());
        headerView = findViewById(R.id.headerview);
        liveView = headerView.findViewById(R.id.tv_live_source);
        headerView.setType(getType());
        headerView.setGameId(getGameId());
        mApplayout = findViewById(R.id.appbar);
        mGuanzhu = findViewById(R.id.guanzhu);
        mGuanzhu.setOnClickListener(this);
        mFenxiang = findViewById(R.id.fenxiang);
        mFenxiang.setOnClickListener(this);
        fatherView = findViewById(R.id.father_view);

        mTabLayout = findViewById(R.id.tab_indicator);
        mTabTitles = getTabTitles();
        mViewPager = findViewById(R.id.viewpager);
        mGuanzhu.setClickable(false);
        mFenxiang.setClickable(false);

        mApplayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (isFirst) {
                    int scrollRange = appBarLayout.getTotalScrollRange();
                    int offset = Math.abs(i);
                    // Passes the raw (zero or negative) offset and the total range so the header
                    // can follow the collapse.
                    headerView.scrollHeader(i, appBarLayout.getTotalScrollRange());
                } else {
                    isFirst = true;
                }
            }
        });
        ShareViewUtils.initShareView(getContext(), mFenxiang);
        UmengAnalytics.trackEvent(getContext(), "ssxq");

    }

    protected void initFragmentPage() {
        // The fragment list is fetched now, so the values it is built from, such as rid, must
        // already be set.
        mPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), getFragments());

        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager, mTabTitles.toArray(new String[mTabTitles.size()]));
        TabLayoutUtils.setup(mTabLayout);
        // Keeps every tab page alive: with four titles the limit is 3, so swiping never destroys a
        // page.
        mViewPager.setOffscreenPageLimit(mTabTitles.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                String title = mTabTitles != null && !mTabTitles.isEmpty() ? mTabTitles.get(position) : null;
                BaseMatchActivity.this.onTabSelected(position, title);
                eventStatistics(position);
            }
        });
        // onPageSelected does not fire for the page shown first, so that tab is counted here.
        eventStatistics(mViewPager.getCurrentItem());
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each load calls connect again, but the socket manager itself is built only once.
        executeUpdateMatchScoreTask();
    }

    /**
     * 启动即时比分推送
     */
    protected void executeUpdateMatchScoreTask() {
        Logger.info(TAG, LotteryInfo.getLotteryName(getGameId()) + "赛事详情页面执行即时比分任务");
        if (socketManager == null) {
            // Reconnects on its own and gives up a connection attempt after 6 seconds.
            socketManager = WebSocketManager.builder(getContext())
                    .setAutoReconnect(true)
                    .setConnectTimeout(6 * 1000)
                    .setUrl(AppConfig2.getInstance().getSocketUrl())
                    .setListener(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            super.onOpen(webSocket, response);
                            // Sent on every open, so each new connection, including automatic
                            // reconnects, gets the text derived from the game id.
                            sendMessage();
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            super.onMessage(webSocket, text);

                            parseWebSocketMessage(text);
                        }
                    })
                    .build();
        }
        socketManager.connect();
    }

    private void sendMessage() {
        if (socketManager != null && socketManager.isConnected()) {
            // Nothing is sent when this text is empty or the socket is not connected.
            String socketMessage = MatchScoreParser.getSportType(getGameId());
            if (!TextUtils.isEmpty(socketMessage)) {
                socketManager.sendText(socketMessage);
            }
        }
    }

    /**
     * 解析Socket通信响应消息
     *
     * @param response socket消息
     */
    private void parseWebSocketMessage(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            // Only pushes containing both "changebf" and "kind" are parsed; all other messages are
            // ignored.
            if (response.contains("changebf") && response.contains("kind")) {
                // The parser returns a pair whose second part is the score map; it is cast raw to
                // LinkedHashMap.
                handleScoreResult((LinkedHashMap) MatchScoreParser.parseScoreList(response).second);
            }
        } catch (JSONException e) {
            // A malformed push is logged and dropped, and the socket stays open.
            e.printStackTrace();
        }
    }

    /**
     * 处理比分结果
     */
    private void handleScoreResult(LinkedHashMap<String, MatchScore> scoreMap) {
        if (scoreMap == null || scoreMap.isEmpty()) {
            return;
        }
        Logger.error("5555", "currentItemId " + getId());

        // Only the entry for this screen's match updates the header, and only when it carries a
        // match id.
        if (scoreMap.containsKey(getId())) {
            MatchScore matchScore = scoreMap.get(getId());
            if (matchScore != null && !TextUtils.isEmpty(matchScore.getMatchlId())) {
                headerView.updateMatchScore(matchScore);
            }
        }
    }

    private String getId() {
        // For football the map is looked up by item id, otherwise by rid, which stays null until
        // the subclass sets it, so earlier pushes find no entry.
        if (LotteryConstants.isFootballType(getGameId())) {
            return getItemId();
        } else {
            return rid;
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 防止重复点击
        if (CallOnceGuard.checkOnce(id)) {
            return;
        }

        if (id == R.id.guanzhu) {
            // Guests are sent to the login route instead of following.
            if (!AppConfig2.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/user/login").navigation();
                return;
            }
            UmengAnalytics.trackEvent(getContext(), "ssxqgz");
            if (matchTime != 0) {
                long curTime = System.currentTimeMillis();
                // dayStartTime is the latest UTC midnight: with curTime equal to 3 days plus 5
                // hours in ms it is 3 days, so matches starting before day 2 (yesterday's
                // midnight) only get the cannot-follow toast.
                long dayStartTime = curTime - curTime % 86400000L;
                if (matchTime < dayStartTime - 86400000L) {
                    ToastUtils.showToast(getString(R.string.tip_cant_guanzhu));
                    return;
                }
            }
            fousMatch();
        } else if (id == R.id.fenxiang) {
            showSharePop();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger release the bar snaps: scrolled up 150 of a 400 px range gives 0.375, so
        // it expands; past half it collapses.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float offset = Math.abs(mApplayout.getY()) / mApplayout.getTotalScrollRange();
            boolean expanded = offset <= 0.5f;
            mApplayout.setExpanded(expanded, true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取当前的导航条位置
     *
     * @return item
     */
    protected int getCurrentItem() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        } else {
            return 0;
        }
    }

    /**
     * Cooperate and tips builds have one title set each; sports builds take the full set once
     * review has passed, otherwise a review set chosen by channel group.
     */
    protected List<String> getTabTitles() {
        if (MultiVersion.isVersionForCooperate()) {
            return Arrays.asList(getResources().getStringArray(R.array.MatchTitles_Cooperate));
        }else if (MultiVersion.isVersionForSports()) {
            if (isReviewPassed) {
                return Arrays.asList(getResources().getStringArray(R.array.MatchTitles_Sports));
            } else if (ChannelUtils.isChannelGroupOne()) {
                return Arrays.asList(getResources().getStringArray(R.array.MatchTitles_Sports_V1_Review));
            } else {
                return Arrays.asList(getResources().getStringArray(R.array.MatchTitles_Sports_V2_Review));
            }
        } else {
            return Arrays.asList(getResources().getStringArray(R.array.MatchTitles_Tips));
        }
    }

    public void updateTabTitles() {
        mTabTitles = getTabTitles();
        // Rebinds the existing pager to the fresh titles; the pages themselves are replaced
        // separately by updateFragments.
        if (mTabLayout != null && mTabTitles != null) {
            mTabLayout.setViewPager(mViewPager, mTabTitles.toArray(new String[mTabTitles.size()]));
        }
    }

    protected void updateFragments() {
        if (mPagerAdapter != null) {
            mPagerAdapter.setFragments(getFragments(), true);
        }
    }

    protected List<Fragment> getFragments() {
        if (MultiVersion.isVersionForCooperate()) {
            return getFragmentsForCooperate();
        }else if (MultiVersion.isVersionForSports()) {
            if (ChannelUtils.isChannelGroupOne()) {
                return getFragmentsForSportsV1();
            } else {
                return getFragmentsForSportsV2();
            }
        } else {
            return getFragmentsForTips();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnected and cleared, so no push reaches the header after destruction.
        if (socketManager != null) {
            socketManager.disconnect();
            Logger.info(TAG, LotteryInfo.getLotteryName(getGameId()) + "赛事详情页面取消即时比分任务");
            socketManager = null;
        }
        // The header timer is stopped even when no socket was started.
        headerView.finishTimer();
    }

    public void setFollowStatus(boolean isCollected) {
        // The white icon marks a followed match.
        if(isCollected)
            mGuanzhu.setImageResource(R.drawable.collect_top_white);
        else
            mGuanzhu.setImageResource(R.drawable.collect_top);
    }
    public void showSharePop() {
        // Carries the share text, link and image the subclass stored; the share button stays
        // unclickable until a subclass enables it.
        ShareModel shareModel = new ShareModel();
        shareModel.appName = AppUtils.getAppName(getContext());
        shareModel.title = shareTitle;
        shareModel.content = shareContent;
        shareModel.targetUrl = shareUrl;
        shareModel.umImage = imgIcon;
        shareModel.shareType= 0;
        ShareNavigator.showSharePopup(getContext(), shareModel);
    }

    public boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        // A null or hidden view never counts as hit.
        if (view == null || !view.isShown()) {
            return false;
        }
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Checked in screen coordinates with inclusive edges: a view at (100, 200) sized 50 x 30
        // accepts raw x from 100 to 150 and raw y from 200 to 230.
        if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    private class LiveViewTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap opens the live list only when it lands on the visible live-source
            // label; other taps are not consumed.
            if (!inRangeOfView(liveView, e)) {
                return false;
            }
            if (liveView.getVisibility() == View.VISIBLE) {
                loadLiveData();
                return true;
            }
            return false;
        }
    }


    /**
     * 设置直播源数据
     *
     * @param liveDataList
     */
    public void setLiveDataList(List<LiveData> liveDataList) {
        this.liveDataList = liveDataList;
    }

    /**
     * 加载直播数据
     */
    protected void loadLiveData() {
        // The popup is shown first because showing it creates the adapter that the data is handed
        // to.
        showLivePopupWindow();
        mLiveListAdapter.updataData(liveDataList);
    }

    /**
     * 显示底部弹框
     */
    private void showLivePopupWindow() {
        if (mLivePopupMenu == null) {
            initLivePopupWindow();
        }
        // A tap while the popup is open closes it instead.
        if (mLivePopupMenu.isShowing()) {
            mLivePopupMenu.dismiss();
        } else {
            mLivePopupMenu.showAtLocation(fatherView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 初始化直播popupwindow
     */
    private void initLivePopupWindow() {
        // The adapter is created before the popup, so it is set when the popup's content view
        // binds the list; this activity receives the source clicks.
        mLiveListAdapter = new LiveListAdapter(getLayoutInflater(), this, this);
        mLivePopupMenu = new BasePopupWindow(this) {
            @Override
            protected void initContentView(View contentView) {
                InnerListView listview = contentView.findViewById(R.id.listview_zhibo);
                listview.setAdapter(mLiveListAdapter);
                contentView.findViewById(R.id.zhibo_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            @Override
            protected int getContentLayoutId() {
                return R.layout.layout_zhibodetial;
            }
        };
        mLivePopupMenu.setAnimationStyle(R.style.BottomUpStyle);
    }

    @Override
    public void onLiveSourceClick(String url) {
        UrlOpenUtils.openUrl(getContext(), url);
        // The popup exists here, since source clicks only come from its list.
        mLivePopupMenu.dismiss();
    }

    /**
     * 统计
     * @param position
     */
    private void eventStatistics(int position) {
        // Titles are read fresh from getTabTitles, so they follow the current review state rather
        // than mTabTitles.
        String tabName = getTabTitles().get(position);
        String tabCode = LiveTabCodes.getSportCode(tabName);
        // Tabs with no mapped code are not tracked.
        if (!TextUtils.isEmpty(tabCode)) {
            UmengAnalytics.trackEvent(getContext(), tabCode);
        }
    }
}
