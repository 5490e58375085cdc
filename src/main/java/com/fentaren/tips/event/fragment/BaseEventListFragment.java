/*
 * Lists events grouped by day in a RecyclerView driven by a vlayout DelegateAdapter, with a header
 * adapter and an EventListAdapter added for each day. EventListPresenter loads pages of 20, and
 * showEventData either replaces all sections (refresh) or appends them (load more). PageRecord
 * decides whether another page exists. A floating bar shows the date of the first visible row,
 * looked up in suspensionTitles, which holds one entry per adapter position. While the page is
 * visible and its list type is neither 1 nor 2, a WebSocket pushes live scores and a 10-second
 * timer redraws the rows; hiding or destroying the page stops both. EventBus events update follow
 * state or trigger a reload.
 */
package com.fentaren.tips.event.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.log.Logger;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.http.socket.WebSocketManager;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.common.rxjava.ObserverCallback;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.statuslayout.StatusLayoutBuilder;
import com.fentaren.common.statuslayout.StatusLayoutManager;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.EventListAdapter;
import com.fentaren.tips.event.contract.EventListContract;
import com.fentaren.tips.event.entity.MatchScore;
import com.fentaren.tips.event.presenter.EventListPresenter;
import com.fentaren.tips.event.utils.EventSelectionCache;
import com.fentaren.tips.event.utils.MatchScoreParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 赛事列表子页面 Fragment
 */
public abstract class BaseEventListFragment extends BaseMVPFragment implements MainThreadEventSubscriber<EventDetailFollowEntity>, EventListContract.View2, OnRefreshLoadMoreListener {

    @BindView(R.id.fl_content)
    FrameLayout contentView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_header_title)
    TextView mSuspensionBar;
    /**
     * 悬浮头部高度
     */
    private int suspensionBarHeight;
    /**
     * 第一个可见项的索引
     */
    private int firstVisiblePosition;

    /**
     * Rebuilt from the total on each non-empty refresh and null until then; showEventData asks it
     * whether to allow load-more.
     */
    private PageRecord pageRecord;

    /**
     * Holds header and list adapters in display order, plus a footer once the last page has
     * arrived.
     */
    private DelegateAdapter delegateAdapter;

    /**
     * Created and attached lazily by getEventListPresenter, then detached and nulled in onDestroy.
     */
    private EventListPresenter presenter;
    /**
     * WebSocket 客户端
     */
    private WebSocketManager socketClient;
    /**
     * 最后一次更新时间
     */
    private long lastScoreUpdateTime;
    /**
     * 比分数据 有序
     */
    private LinkedHashMap<String, MatchScore> matchScores;
    /**
     * Handle to the 10-second redraw ticker; null whenever the ticker is stopped.
     */
    private Disposable timerDisposable;
    /**
     * 赛事类型ID
     */
    protected String sportId = "70";
    /**
     * 赛事列表类型，3 为关注列表
     */
    protected int listType;
    /**
     * Sent only with filtered football requests; applyFilter sets it.
     */
    protected int sortType = 1;
    //是否为上拉加载更多
    private boolean loadingMore = false;
    /**
     * Next page to request: reset to 1 on refresh and increased after each result that has a next
     * page.
     */
    private int pageNumber = 1;

    /**
     * 赛事日期吸顶条标题
     */
    private List<String> dateHeaders = new ArrayList<>();
    /**
     * One title per adapter position: a day header plus one per match, so a day with 3 matches
     * adds 4 entries and the first visible position indexes it directly.
     */
    private List<String> suspensionTitles = new ArrayList<>();
    /**
     * List adapters only, without headers, in display order; used for follow toggles, score
     * updates and redraws.
     */
    private List<EventListAdapter> adapters = new ArrayList<>();
    /**
     * 筛选的赛事ID
     */
    protected String selectedIds = "";

    /**
     * True until the first visibility change; EventBus events are ignored while it holds.
     */
    protected boolean firstLoad = true;

    /**
     * Last value applied, so repeated calls with the same value post nothing.
     */
    private boolean refreshEnabled = true;

    @Override
    public MvpPresenter getPresenter() {
        return getEventListPresenter();
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_base_event_list;
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected StatusLayoutManager createStatusLayoutManager() {
        Context context = getContext();
        // When the fragment has no context yet, the content view's context is used.
        StatusLayoutBuilder builder = StatusLayoutBuilder.create(context == null ? getContentView().getContext() : context);
        builder.setEmptyDescHidden(true);
        builder.setEmptyIconRes(LotteryConstants.isFootballType(sportId) ? R.drawable.overall_football : R.drawable.overall_basketball);
        // List type 3 is the followed list and gets its own empty-state text.
        builder.setEmptyDesc(listType != 3 ? "暂无内容，去其他地方转转～" : "暂无内容，去关注～");
        return builder.setContentView(getContentView()).setRetryListener(this).build();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<EventDetailFollowEntity> event) {
        //首次加载不进行数据更新
        if (firstLoad) return;
        String action = event.getAction();
        // Follow changes apply only when their game id matches this page's sportId; login and
        // logout reload from page 1.
        if ("com.tips.action.follow_event_change".equals(action)) {
            EventDetailFollowEntity eventBetInfo = event.getEventObject();
            if (TextUtils.equals(eventBetInfo.getGameid(), sportId)) {
                refreshFollowedItem(eventBetInfo);
            }
        } else if (TextUtils.equals(action, "com.tips.action.login_successful")
                || TextUtils.equals(action, "com.tips.action.logout_successful")) {
            onRefresh(mRefreshLayout);
        }
    }

    protected void refreshFollowedItem(EventDetailFollowEntity followEntity) {
        int sendType = followEntity.getSendType();
        // Changes sent from a list of the same type are skipped. Otherwise the first row with a
        // matching item id across all adapters is toggled, and the search stops there.
        if (listType == sendType) return;
        String itemid = followEntity.getItemid();
        //查找对应赛事并更新关注状态
        for (EventListAdapter adapter : adapters) {
            List<EventData.DataBean.ListBean> listBeans = adapter.getData();
            for (int j = 0; j < listBeans.size(); j++) {
                EventData.DataBean.ListBean listBean = listBeans.get(j);
                if (TextUtils.equals(listBean.getItemid(), itemid)) {
                    adapter.toggleFollow(j);
                    return;
                }
            }
        }
    }

    @Override
    protected void initViews(@NonNull View view) {
        // Read first, because the empty layout, the load dispatch and the live-score checks all
        // depend on it.
        listType = getListType();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(mRefreshLayout);
        setupRecyclerView();
    }

    /**
     * 将赛事ID拼接成逗号分隔的字符串
     */
    private void joinSelectedIds(List<String> eventIdS) {
        // For ["12","34"] the loop builds "12,34," and the trim below gives "12,34"; an empty list
        // leaves "".
        selectedIds = "";
        for (String match : eventIdS) {
            selectedIds += (match + ",");
        }
        // Trims only when at least one id was appended, so an empty result is never cut.
        if (selectedIds.contains(",")) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }
    }


    private void setupRecyclerView() {
        //创建VirtualLayoutManager
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        //设置回收复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 spare views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(requireContext())
                .size(2)
                .color(ContextCompat.getColor(getContext(), R.color.common_black_f6))
                .build());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Height is re-measured on every scroll state change and stays 0 until the first
                // one.
                suspensionBarHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                //获取第一个可见项的下一个view
                View topView = layoutManager.findViewByPosition(firstVisiblePosition + 1);

                if (topView instanceof TextView) {
                    if (topView.getTop() <= suspensionBarHeight) {
                        mSuspensionBar.setY(-(suspensionBarHeight - topView.getTop()));
                    } else {
                        mSuspensionBar.setY(0);
                    }
                }

                //得到该View的数组位置
                if (firstVisiblePosition != layoutManager.findFirstVisibleItemPosition()) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    //判断是否有对应标题
                    if (suspensionTitles.size() > firstVisiblePosition) {
                        String currentTitle = suspensionTitles.get(firstVisiblePosition);
                        mSuspensionBar.setText(currentTitle);
                    }
                }
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The first visibility change, visible or not, starts exactly one automatic refresh.
        if (firstLoad) {
            firstLoad = false;
            autoRefresh(); // auto refresh once
        }
        if (isVisible) {
            restartRealtime();
        } else {
            stopScoreSocket();
            stopRefreshTimer();
        }
    }

    protected void autoRefresh() {
        // Skipped when the fragment is not attached, because the refresh would go to a page that
        // is not showing.
        if (!isAdded() || isDetached()) {
            return;
        }
        mRefreshLayout.autoRefresh();
    }

    protected abstract int getListType();

    /**
     * 加载数据
     */
    protected void loadData2() {

        // List type 3 basketball loads followed games without ids; type 3 football loads followed
        // games with selectedIds. Other football types use the filtered call with sortType, except
        // type 4, which uses fetchEventList. Everything else goes to getEvents. All requests use
        // pages of 20.
        if (LotteryConstants.isBasketballType(sportId) && listType == 3) {
            getEventListPresenter().getBasketballFollowEvents(20, pageNumber);
        } else if (LotteryConstants.isFootballType(sportId) && listType == 3) {
            getEventListPresenter().getFootballFollowEvents(selectedIds, 20, pageNumber);
        } else if (LotteryConstants.isFootballType(sportId) && listType != 4) {
            getEventListPresenter().fetchFilteredEventList(selectedIds, listType, 20, pageNumber, sortType);
        } else if (LotteryConstants.isFootballType(sportId) && listType == 4) {
            getEventListPresenter().fetchEventList(selectedIds, 20, pageNumber);
        } else {
            getEventListPresenter().getEvents(listType, 20, pageNumber);
        }
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        finishRefresh();
        // Counts every item in the delegate adapter, so even one header keeps the current list
        // instead of an error page.
        boolean hasEventData = !(mRecyclerView == null || mRecyclerView.getAdapter() == null || mRecyclerView.getAdapter().getItemCount() < 1);
        //已有数据时不显示错误页
        if (hasEventData) return;
        if (e.isNetworkError()) {
            showNetworkErrorLayout();
        } else if (e.isNetworkPoor()) {
            showNetworkPoorLayout();
        } else {
            showErrorLayout();
        }
    }

    /**
     * 显示 赛事数据
     *
     * @param eventData 赛事数据
     */
    @Override
    public void showEventData(EventData eventData) {
        showContentLayout();
        finishRefresh();
        // Load-more appends and clears the flag; an empty page appends nothing.
        if (loadingMore) {
            addDataSections(eventData.getData());
            loadingMore = false;
        } else {
            // An empty refresh hides the bar, shows the empty layout and returns before the paging
            // logic.
            if (eventData.getData() == null || eventData.getData().size() == 0) {
                mSuspensionBar.setVisibility(View.GONE);
                showEmptyLayout();
                return;
            } else {
                //清空数据
                dateHeaders.clear();
                suspensionTitles.clear();
                delegateAdapter.clear();
                adapters.clear();
                // Paging restarts from the new total; pageNumber was already reset to 1 by
                // onRefresh.
                pageRecord = PageRecord.getPageRecord(eventData.getTotal());
                // Until a score is pushed, football rows count their minutes from this page.
                if (matchScores == null) lastScoreUpdateTime = System.currentTimeMillis();
                addDataSections(eventData.getData());
                // The bar starts on the first day's date.
                if (dateHeaders.size() != 0) {
                    mSuspensionBar.setVisibility(View.VISIBLE);
                    mSuspensionBar.setText(dateHeaders.get(0));
                }
            }
        }

        // On the last page, load-more is disabled and an end footer is added. Otherwise pageNumber
        // moves on, so the next onLoadMore asks for the following page.
        if (!pageRecord.hasNextPage()) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.finishLoadMore();
            delegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
        } else {
            pageNumber += 1;
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setNoMoreData(false);
        }
        delegateAdapter.notifyDataSetChanged();
    }

    private void addDataSections(List<EventData.DataBean> data) {
        // Null or empty data adds nothing.
        if (data == null || data.isEmpty()) return;
        //加载更多，若上次加载的尾日期与新加载的头日期相同，那么就合并再加载更多下的赛事
        String currentEventDate = "";
        String loadMoreEventDate = "";
        if (loadingMore) {
            //最后一个赛事列表的日期
            EventListAdapter lastAdapter = adapters.get(adapters.size() - 1);
            List<EventData.DataBean.ListBean> eventBeans = lastAdapter.getData();
            currentEventDate = eventBeans.get(eventBeans.size() - 1).getMatchDayStr();
            //加载更多下赛事列表的日期
            loadMoreEventDate = data.get(0).getDay();
        }
        //加载更多时首个日期是否已处理
        boolean hasNewAdapter = false;
        for (EventData.DataBean bean : data) {
            String header = formatDayHeader(bean.getDayLong());
            if (loadingMore) {
                if (!hasNewAdapter && TextUtils.equals(currentEventDate, loadMoreEventDate)) {
                    hasNewAdapter = true;
                    if (!dateHeaders.contains(header)) {
                        dateHeaders.add(header);
                        delegateAdapter.addAdapter(new EventListAdapter.HeaderAdapter(header));
                        suspensionTitles.add(header);
                    }

                } else {
                    dateHeaders.add(header);
                    delegateAdapter.addAdapter(new EventListAdapter.HeaderAdapter(header));
                    suspensionTitles.add(header);
                }
            } else {
                dateHeaders.add(header);
                delegateAdapter.addAdapter(new EventListAdapter.HeaderAdapter(header));
                suspensionTitles.add(header);
            }

            // One title per match row, matching the rows the list adapter adds.
            for (int i = 0; i < bean.getList().size(); i++) {
                suspensionTitles.add(header);
            }

            EventListAdapter listAdapter = new EventListAdapter(bean.getList(), sportId, listType);
            // New sections get the latest scores and timestamp at once, so live rows are right
            // before the next push.
            listAdapter.setScores(lastScoreUpdateTime, matchScores);
            delegateAdapter.addAdapter(listAdapter);
            adapters.add(listAdapter);
        }
    }

    /**
     * Gives "yyyy-MM-dd", three spaces, then the weekday name from DateUtils.
     */
    private String formatDayHeader(long dayLong) {
        String dateStr = DateUtils.format(dayLong, "yyyy-MM-dd");
        String weekStr = DateUtils.getWeekDay(dateStr);
        return dateStr + "   " + weekStr;
    }

    @Override
    public void showMatchScores(List<MatchScore> matchScore) {
        // do nothing
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag tells showEventData and addDataSections to append; pageNumber was already
        // advanced by the previous result.
        loadingMore = true;
        loadData2();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1 and clears load-more so the result replaces every section.
        pageNumber = 1;
        loadingMore = false;
        loadData2();
    }

    public void finishRefresh() {
        if (pageRecord != null) {
            // Records the page counter in the record on every finish, after success or error.
            pageRecord.setPageNumber(pageNumber);
        }
        // Closes whichever indicator is running: refresh if it is refreshing, otherwise load-more.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public EventListPresenter getEventListPresenter() {
        // Created on first use, so the presenter exists before any load.
        if (presenter == null) {
            presenter = new EventListPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
        // Clears the selection cache singleton.
        EventSelectionCache.getInstance().clear();
        stopScoreSocket();
        stopRefreshTimer();
    }

    /**
     * 开始即时比分获取
     */
    protected void startScoreSocket() {
        // List types 1 and 2 never get live scores or the redraw timer.
        if (listType == 1 || listType == 2) return;
        // The timer starts before connecting, so rows are redrawn even if no message ever arrives.
        startRefreshTimer();
        Logger.debug(TAG, listType + "," + sportId + "--执行即时比分任务");
        // The client is built once and reused until stopScoreSocket nulls it. A connection attempt
        // times out after 6000 ms, and it reconnects after a drop.
        if (socketClient == null) {
            // The application's context: a page made visible by its tab before it is attached
            // has none of its own yet.
            socketClient = WebSocketManager.builder(BaseApplication.getInstance())
                    .setAutoReconnect(true)
                    .setConnectTimeout(6000)
                    .setUrl(AppConfig2.getInstance().getSocketUrl())
                    .setListener(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            super.onOpen(webSocket, response);
                            // The subscription is sent only once the connection is open.
                            sendSocketSubscribe();
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            super.onMessage(webSocket, text);
                            handleSocketMessage(text);
                            //收到socket推送消息后，重启定时刷新时间
                            stopRefreshTimer();
                            startRefreshTimer();
                        }
                    })
                    .build();
        }
        socketClient.connect();
    }

    private void startRefreshTimer() {
        if (listType == 1 || listType == 2) return;
        //开启定时刷新任务
        timerDisposable = RxUtils.interval(10L, TimeUnit.SECONDS, new ObserverCallback() {

            @Override
            public void onNext(Object o) {
                // The emitted value is the tick count; the tick only logs and redraws.
                onTick((Long) o);
            }

            public void onTick(Long number) {
                Logger.debug(TAG, listType + "," + sportId + "--执行定时任务");
                // Redraws every list adapter, which refreshes values derived from
                // lastScoreUpdateTime.
                for (EventListAdapter adapter : adapters) {
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * 发送WS订阅
     */
    private void sendSocketSubscribe() {
        // Sends only on a connected client; when called from onOpen the client is already
        // connected.
        if (socketClient == null || !socketClient.isConnected()) {
            return;
        }
        String jsbfEvent = MatchScoreParser.getSportType(sportId);
        // When the parser gives no subscription text for this sport, nothing is sent.
        if (!TextUtils.isEmpty(jsbfEvent)) {
            socketClient.sendText(jsbfEvent);
        }
    }

    /**
     * 处理 WebSocket 返回的消息
     */
    private void handleSocketMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // Only text containing both "changebf" and "kind" is parsed. Parse errors are printed
            // and leave the current scores unchanged.
            if (text.contains("changebf") && text.contains("kind")) {
                Pair<String, LinkedHashMap<String, MatchScore>> pair = MatchScoreParser.parseScoreList(text);
                updateMatchScores(pair.first, pair.second);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新 比分数据 并刷新到 Adapter
     */
    public void updateMatchScores(String scoreIds, LinkedHashMap<String, MatchScore> scores) {
        // Empty pushes are ignored, so the previous map and time stay in place.
        if (scores == null || scores.isEmpty()) {
            return;
        }
        lastScoreUpdateTime = System.currentTimeMillis();
        // The map is replaced as a whole and handed to every adapter with the new time.
        matchScores = scores;
        for (EventListAdapter adapter : adapters) {
            adapter.setScores(lastScoreUpdateTime, matchScores);
        }
    }

    /**
     * 重启被关闭的即时刷新
     */
    private void restartRealtime() {
        // Stops before starting, so a restart never leaves two sockets or two timers running.
        stopScoreSocket();
        stopRefreshTimer();
        startScoreSocket();
    }

    /**
     * 停止更新比分
     */
    protected void stopScoreSocket() {
        if (socketClient == null) return;
        socketClient.disconnect();
        Logger.debug(TAG, listType + "," + sportId + "--取消即时比分任务");
        // Nulled so the next startScoreSocket builds a new client.
        socketClient = null;
    }

    protected void stopRefreshTimer() {
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
                Logger.debug(TAG, listType + "," + sportId + "--取消定时刷新任务");
            }
            // Nulled after disposal, so a later stop does nothing.
            timerDisposable = null;
        }
    }

    /**
     * Stores the sort, joins the chosen ids and reloads from page 1.
     */
    public void applyFilter(ArrayList<String> selectedIds, int sortType) {
        this.sortType = sortType;
        joinSelectedIds(selectedIds);
        onRefresh(mRefreshLayout);
    }

    public void setRealtimeEnabled(boolean enabled) {
        if (enabled) {
            restartRealtime();
        } else {
            stopScoreSocket();
            stopRefreshTimer();
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        if (mRefreshLayout == null) return;
        // Unchanged values post nothing; the change runs later on the layout's message queue.
        if (refreshEnabled == enabled) return;
        refreshEnabled = enabled;
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setEnableRefresh(enabled);
            }
        });
    }

    @Override
    public void onRetryAction(View v) {
        // A retry from the error layout reloads from page 1.
        onRefresh(mRefreshLayout);
    }
}
