/*
 * Shows a football match's event timeline, technical statistics and lineups on one scrolling page.
 * A FootballMatchPresenter sends results back through showData with request codes 0, 1 and 2.
 * newInstance stores the item id, the starting status code and a FootballHeaderData.Path as
 * arguments, and onCreate reads them back. initViews then shows either the not-started
 * placeholder, a first load or the empty layout. A sticky EventBus subscription passes
 * FootballMatch updates to updateMatchStatus, which sets isMatchPlaying and starts or stops a
 * repeating refresh of events and statistics. The timer Disposable, refreshing and isMatchPlaying
 * are shared by the timer, the visibility callback and the status handling, so all three paths
 * must keep them consistent.
 */
package com.fentaren.tips.event.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.log.Logger;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.common.rxjava.ObserverCallback;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.MatchTechniqueAdapter;
import com.fentaren.tips.event.contract.FootballMatchContract;
import com.fentaren.tips.event.entity.FootballHeaderData;
import com.fentaren.tips.event.entity.FootballMatch;
import com.fentaren.tips.event.entity.FootballMatchStatus;
import com.fentaren.tips.event.entity.FootballTeamPkData;
import com.fentaren.tips.event.entity.PBPBattleArrayData;
import com.fentaren.tips.event.entity.PBPEvent;
import com.fentaren.tips.event.entity.PBPTechnicalStatistics;
import com.fentaren.tips.event.presenter.FootballMatchPresenter;
import com.fentaren.tips.event.widget.TipsScrollView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.Subscribe;

/**
 * 赛事事件
 */
public class PBPActionsFragment extends BaseMVPFragment implements FootballMatchContract.View2 {
    /**
     * Argument keys written by newInstance and read back by onCreate; renaming one means renaming
     * it in both places.
     */
    private static String itemIdKey = "itemId";
    private static final String statusCodeKey = "statuscode";
    private static final String pathKey = "path";

    private static final int REQUEST_LINEUP = 1002;
    public static final int REQUEST_EVENTS = 101;
    public static final int REQUEST_TECHNICAL = 102;

    private TipsScrollView scrollView;
    /**
     * Read once per view creation; only renderEvents compares it with the bottom bar's on-screen
     * position.
     */
    private int screenHeight;

    private LinearLayout bottomLayout;
    private LinearLayout actionsBottomLayout;

    private String itemId;

    private int matchStatusCode;

    private LinearLayout defaultMatchLayout;
    private LinearLayout contentLayout;

    private LinearLayout sfBattleContainer;
    private LinearLayout tbBattleContainer;
    private TextView sfBattleEmptyView;
    private TextView tbBattleEmptyView;
    private LinearLayout battleArrayLayout;

    private ImageView sfLogoView;
    private ImageView tbLogoView;
    private TextView sfTeamName;
    private TextView tbTeamName;

    /**
     * These are the case labels in getEventIcon, compared against the parsed eType of an event.
     * Kind 6 has no icon case because renderEvents draws substitutions in a separate two-player
     * branch.
     */
    private final int eventKind0 = 0;//进球
    private final int eventKind1 = 1;//点球进
    private final int eventKind2 = 2;//乌龙球
    private final int eventKind3 = 3;//黄牌
    private final int eventKind4 = 4;//红牌
    private final int eventKind5 = 5;//黄红牌
    private final int eventKind6 = 6;//换人
    /**
     * The copy that renderEvents draws. setEvents clears it and refills it from the latest list
     * before each render, so rows never pile up across refreshes.
     */
    ArrayList<PBPEvent> events = new ArrayList<>();
    private LinearLayout actionIcons;
    private LinearLayout actionsInfoLayout;
    private FrameLayout contentFrame;

    private RecyclerView techniqueList;
    private MatchTechniqueAdapter techniqueAdapter;

    private ProgressBar eventLoading;
    private ProgressBar technicLoading;

    private TextView noEventView;
    private TextView noTechnicalView;

    /**
     * Supplies the path for each of the three presenter requests; loadData and the timer read it
     * whenever itemId is non-empty.
     */
    private FootballHeaderData.Path matchPath;
    private ImageOptions logoOptions;
    private PBPTechnicalStatistics technicalStatistics;
    private PBPBattleArrayData battleArray;

    private String matchTime = "00:00:00";

    private final int eventItemSize = 136;
    private final int eventItemSizeLarge = 138;

    public PBPActionsFragment() {
    }

    private String lastStatusCode = "0";

    /**
     * Delegates to createFootballPresenter, so the presenter handed to the base class is already
     * attached to this view.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createFootballPresenter();
    }

    /**
     * Splits one lineup entry of the form number-hyphen-name into two text views. Entries that are
     * empty or have no hyphen leave both views untouched.
     */
    private void setScoreViews(String score, TextView tvNum1, TextView tvNum2) {
        if (TextUtils.isEmpty(score)) {
            return;
        }
        if (!score.contains("-")) {
            return;
        }
        // Every space is removed before splitting, including spaces inside the name. For example,
        // "9 - Player A" becomes "9-PlayerA" and then ["9", "PlayerA"]. If an entry has more than
        // one hyphen, only the first two parts are shown.
        String[] values = score.replaceAll(" ", "").split("\\-");
        if (values.length > 1) {
            tvNum1.setText(values[0]);
            tvNum2.setText(values[1]);
        }
    }


    /**
     * 返回一个实例
     */
    public static PBPActionsFragment newInstance(@NonNull String itemId, int statusCode, FootballHeaderData.Path path) {
        // The Path goes through putSerializable, so it comes back in onCreate as a deserialized
        // value that has to be cast.
        PBPActionsFragment fragment = new PBPActionsFragment();
        Bundle args = new Bundle();
        args.putString(itemIdKey, itemId);
        args.putInt(statusCodeKey, statusCode);
        args.putSerializable(pathKey, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemId = getArguments().getString(itemIdKey);
            matchStatusCode = getArguments().getInt(statusCodeKey);
            matchPath = (FootballHeaderData.Path) getArguments().getSerializable(pathKey);
        }

        // Built once and reused for both team logos in onEventMainThread.
        logoOptions = ImageOptions.create(R.drawable.icon_match_default_logo, R.drawable.icon_match_default_logo);

    }

    /**
     * Returns contentFrame, which is only assigned in initViews; before that this returns null.
     */
    @Override
    protected View getContentView() {
        return contentFrame;
    }


    @Override
    protected int getContentLayoutID() {
        return R.layout.pbp_actions;
    }

    @Override
    protected void initViews(@NonNull View rootView) {

        // Height in pixels of the default display, kept for the visibility check at the end of
        // renderEvents.
        screenHeight = ((WindowManager) getContext().getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

        scrollView = rootView.findViewById(R.id.scrollview);

        defaultMatchLayout = rootView.findViewById(R.id.ly_default_match);
        contentLayout = rootView.findViewById(R.id.ly_content);
        bottomLayout = rootView.findViewById(R.id.ly_bottom);

        // While scrolling, compares the on-screen top of the bar inside the event list with the
        // top of the fixed bottom bar. For example, with the fixed bar at y 1800 and the list bar
        // scrolled to y 1500, the fixed bar is hidden. INVISIBLE keeps its space, so the layout
        // does not jump.
        scrollView.setOnScrollLintener(new TipsScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int scroY) {
                int matchH[] = new int[2];
                bottomLayout.getLocationOnScreen(matchH);
                int itemH[] = new int[2];
                actionsBottomLayout.getLocationOnScreen(itemH);
                if (itemH[1] < matchH[1]) {
                    bottomLayout.setVisibility(View.INVISIBLE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        sfLogoView = rootView.findViewById(R.id.img_sf);
        tbLogoView = rootView.findViewById(R.id.img_tb);
        sfTeamName = rootView.findViewById(R.id.tv_sf);
        tbTeamName = rootView.findViewById(R.id.tv_tb);

        actionsBottomLayout = rootView.findViewById(R.id.actions_info_bottom);


        contentFrame = (FrameLayout) rootView.findViewById(R.id.ll_content_view);
        actionsInfoLayout = rootView.findViewById(R.id.actions_info);
        techniqueList = rootView.findViewById(R.id.ts_info);

        eventLoading = rootView.findViewById(R.id.event_loading);
        technicLoading = rootView.findViewById(R.id.technic_loading);
        noEventView = rootView.findViewById(R.id.no_event);
        noTechnicalView = rootView.findViewById(R.id.no_technical);
        sfBattleEmptyView = rootView.findViewById(R.id.no_sf_battle);
        tbBattleEmptyView = rootView.findViewById(R.id.no_tb_battle);
        sfBattleContainer = rootView.findViewById(R.id.lySf);
        battleArrayLayout = rootView.findViewById(R.id.ly_zr);
        tbBattleContainer = rootView.findViewById(R.id.lyTb);
        actionIcons = rootView.findViewById(R.id.action_icons);

        // Nested scrolling is turned off so the list moves with the outer TipsScrollView instead
        // of scrolling by itself.
        techniqueAdapter = new MatchTechniqueAdapter(getContext());
        techniqueList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        techniqueList.setHasFixedSize(true);
        techniqueList.setNestedScrollingEnabled(false);
        techniqueList.setAdapter(techniqueAdapter);

        // A status code of 0 from the arguments skips all requests and shows the placeholder; any
        // other code loads events, statistics and lineup at once.
        if (!TextUtils.isEmpty(itemId)) {

            if (matchStatusCode == 0) {
                showNotStartedLayout();
            } else {
                loadData();
            }
        }
        // With no item id nothing is requested; showLoading here means the base class's empty
        // layout.
        if (TextUtils.isEmpty(itemId)) {
            showLoading();
        }
        // Registered last because EventBus delivers a stored sticky event during register, and
        // onEventMainThread needs the views found above.
        EventBusUtils.register(this);
    }


    /**
     * attachView is called before the presenter is returned, so requests made from initViews can
     * already report back through showData.
     */
    protected FootballMatchPresenter createFootballPresenter() {
        FootballMatchPresenter basketMatchPresenter2 = new FootballMatchPresenter();
        basketMatchPresenter2.attachView(this);
        return basketMatchPresenter2;
    }


    /**
     * A retry requests all three data sets again, not just the one that failed.
     */
    @Override
    public void onRetryAction(View view) {
        super.onRetryAction(view);
        loadData();
    }

    private Disposable timerDisposable;

    /**
     * 开始定时刷新
     */
    private void startTimer() {
        // Only a match marked as playing gets a timer; any other state also cancels one that may
        // still be running.
        if (!isMatchPlaying) {
            cancelTimer();
            return;
        }
        // Cancelling first means at most one interval subscription exists at a time.
        cancelTimer();
        timerDisposable = RxUtils.interval(10L, TimeUnit.SECONDS, new ObserverCallback() {

            @Override
            public void onNext(Object t) {
                onTick((Long) t);
            }

            public void onTick(Long value) {
                // refreshing only becomes true when the first tick fires, a full period after the
                // start. Until then, another startTimer call from updateMatchStatus replaces this
                // timer.
                refreshing = true;
                // A tick while hidden stops the timer itself, and onFragmentVisibleChange starts
                // it again. Lineup is not part of the periodic refresh.
                if (isFragmentVisible()) {
                    ((FootballMatchPresenter) getPresenter()).loadMatchEvents(matchPath.getMatchEventPath());
                    ((FootballMatchPresenter) getPresenter()).loadTechnicalStatistics(matchPath.getTechnicalStatisticsPath());
                } else {
                    cancelTimer();
                }
            }
        });

    }


    /**
     * True once a running timer has ticked. updateMatchStatus, showNotStartedLayout,
     * onFragmentVisibleChange and showData read it, and cancelTimer clears it.
     */
    public boolean refreshing = false;

    /**
     * Can be called repeatedly: the null check skips disposal when no timer exists, but refreshing
     * is reset in every case.
     */
    private void cancelTimer() {
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            timerDisposable = null;
        }
        refreshing = false;
    }

    @Override
    protected void loadData() {
        // The three requests are independent, and their results reach showData in whatever order
        // the presenter delivers them.
        if (!TextUtils.isEmpty(itemId)) {
            ((FootballMatchPresenter) getPresenter()).loadMatchEvents(matchPath.getMatchEventPath());
            ((FootballMatchPresenter) getPresenter()).loadTechnicalStatistics(matchPath.getTechnicalStatisticsPath());
            ((FootballMatchPresenter) getPresenter()).loadStartingLineup(matchPath.getStartingLineupPath());
        }

    }


    /**
     * Maps a numeric status to a FootballMatchStatus and switches layout and timer to match.
     */
    private void updateMatchStatus(int statuscode) {
        FootballMatchStatus status = FootballMatchStatus.getMatchStatus(statuscode);
        switch (status) {
            case 中场:
            case 上半场:
            case 加时:
            case 下半场:
            // These five statuses set isMatchPlaying. Each update reloads all data, but a new
            // timer starts only if none has ticked yet, so repeated in-play updates do not restart
            // a running refresh.
            case 点球: {
                defaultMatchLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                loadData();
                isMatchPlaying = true;
                if (!refreshing) {
                    startTimer();
                }
                break;
            }
            case 未开赛: {
                isMatchPlaying = false;
                showNotStartedLayout();
                break;
            }
            // For 已完赛, the timer is stopped and isMatchPlaying is cleared before loadData, so the
            // next renderEvents chooses the non-playing bottom item.
            case 已完赛: {
                isMatchPlaying = false;
                if (refreshing) {
                    cancelTimer();
                }
                restoreLayout();
                defaultMatchLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                loadData();
                break;
            }
            // Any other status leaves the layout, the timer and isMatchPlaying as they were.
            default:
                break;
        }
    }

    /**
     * Placeholder state: content hidden and any ticking timer stopped. restoreLayout comes from
     * the base class.
     */
    private void showNotStartedLayout() {
        restoreLayout();
        defaultMatchLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        if (refreshing) {
            cancelTimer();
        }
    }

    ArrayList<PBPEvent> eventList = new ArrayList<>();

    /**
     * The list is stored before the attachment check, so it is kept even when the fragment is
     * detached and drawing is skipped.
     */
    public void setEvents(ArrayList<PBPEvent> list) {
        eventList = list;
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // An empty or null list hides the icon row and the fixed bottom bar along with showing the
        // empty text.
        if (list == null || list.size() <= 0) {
            showEventsEmpty();
        } else {
            noEventView.setVisibility(View.GONE);
            actionIcons.setVisibility(View.VISIBLE); //显示图标行
            events.clear();
            events.addAll(list);
            renderEvents();
        }
    }

    private void showEventsEmpty() {
        noEventView.setText("暂无数据");
        noEventView.setVisibility(View.VISIBLE);
        actionIcons.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the whole timeline from events. It adds a header item, one row per home or away
     * event and a footer item, and finally places the fixed bottom bar.
     */
    private void renderEvents() {

        if (!isAdded() || getActivity() == null) {
            return;
        }
        // The loading spinner is hidden on both branches, including the empty one.
        eventLoading.setVisibility(View.GONE);
        if (events == null || events.size() <= 0) {
            noEventView.setText("暂无数据");
            noEventView.setVisibility(View.VISIBLE);
        } else {
            noEventView.setVisibility(View.GONE);
            actionsBottomLayout.setVisibility(View.VISIBLE);
            // Removing all children first lets a refresh replace the timeline instead of adding to
            // it.
            actionsInfoLayout.removeAllViews();
            View topItem = LayoutInflater.from(requireContext()).inflate(R.layout.pbp_over_top_item, null);
            actionsInfoLayout.addView(topItem);
            for (PBPEvent ev : events) {
                // tType "0" picks the home layout and "-1" the away layout (see the branch
                // comments below); any other value gets no row.
                String del = ev.gettType();
                View finalActionItem = null;
                if ("0".equals(del)) {
                    finalActionItem = inflateEventItem(del);
                } else if ("-1".equals(del)) {
                    finalActionItem = inflateEventItem(del);
                }
                if (finalActionItem == null) {
                    continue;
                }
                LinearLayout ly_content = (LinearLayout) finalActionItem.findViewById(R.id.ly_content);
                TextView time = (TextView) finalActionItem.findViewById(R.id.time);
                TextView name = (TextView) finalActionItem.findViewById(R.id.name);
                TextView next = (TextView) finalActionItem.findViewById(R.id.next);

                // Only an eType of 6 takes the two-player branch. Every other value goes to the
                // single-player branch and its icon lookup.
                int eType = MoneyUtil.toInt(ev.geteType(), -1);
                if (6 == eType) {//换人
                    // A pName like "Player A,Player B" is stored on the event itself as up "Player
                    // A" and down "Player B". Without a comma, whatever up and down players the
                    // event already holds are shown.
                    if (!TextUtils.isEmpty(ev.getpName()) && ev.getpName().contains(",")) {
                        String names[] = ev.getpName().split(",");
                        if (names.length > 1) {
                            ev.setUpPlayer(names[0]);
                            ev.setDownPlayer(names[1]);
                        }
                    }
                    next.setVisibility(View.VISIBLE);
                    time.setText(ev.getTime());

                    name.setText(ev.getUpPlayer());
                    next.setText(ev.getDownPlayer());
                    // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so
                    // home rows put their icons on the right and away rows on the left.
                    if ("0".equals(del)) {//主队
                        ly_content.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.match_zd_2));
                        name.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.match_top), null);
                        next.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.down), null);
                    } else if ("-1".equals(del)) {//客队
                        ly_content.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.match_kd_2));
                        name.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.match_top), null, null, null);
                        next.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.down), null, null, null);
                    }
                } else {
                    // Single-player rows hide the second name; a null from getEventIcon leaves the
                    // row without an icon.
                    next.setVisibility(View.GONE);
                    time.setText(ev.getTime());
                    name.setText(ev.getpName());
                    if ("0".equals(del)) {//主队
                        ly_content.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.match_zd_1));

                        name.setCompoundDrawablesWithIntrinsicBounds(null, null, getEventIcon(ev.geteType()), null);


                    } else if ("-1".equals(del)) {//客队
                        ly_content.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.match_kd_1));

                        name.setCompoundDrawablesWithIntrinsicBounds(getEventIcon(ev.geteType()), null, null, null);

                    }
                }

                actionsInfoLayout.addView(finalActionItem);
            }


            // The footer depends on isMatchPlaying at the moment of rendering, so a finished match
            // gets pbp_over_action_item.
            View bottomItem = isMatchPlaying ? LayoutInflater.from(requireContext()).inflate(R.layout.pbp_over_action_item2, null)
                    : LayoutInflater.from(requireContext()).inflate(R.layout.pbp_over_action_item, null);
            actionsInfoLayout.addView(bottomItem);
            actionsInfoLayout.invalidate();
            // Reads the fixed bar's on-screen top right after the rows are added. If that top is
            // above the screen height it is made invisible; otherwise it is shown. For example,
            // screenHeight 1920 and y 1700 give INVISIBLE.
            int matchH[] = new int[2];
            bottomLayout.getLocationOnScreen(matchH);

            Logger.error(TAG, "initEventLayout:screenHeight " + screenHeight);

            if (screenHeight > matchH[1]) {
                bottomLayout.setVisibility(View.INVISIBLE);
            } else {
                Logger.error(TAG, "initEventLayout: 显示底部");
                bottomLayout.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * Returns the icon for event kinds 0 to 5. It returns null for an empty string, a missing
     * activity or any other number, including 6.
     */
    private Drawable getEventIcon(String seType) {
        if (TextUtils.isEmpty(seType)) {
            return null;
        }
        Drawable drawable = null;
        // Parsed before the activity check; Integer.parseInt throws NumberFormatException for text
        // that is not a number.
        int type = Integer.parseInt(seType);
        if (getActivity() == null) {
            Log.i(TAG, "Activity is null ,getResources() will fail");
            return null;
        }
        switch (type) {
            case eventKind0: {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.jingqiu);
                break;
            }
            case eventKind1: {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.dianqiu);
                break;
            }
            case eventKind2: {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.wulongqiu);
                break;
            }
            case eventKind3: {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.huangpai);
                break;
            }
            case eventKind4: {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.hongpai);
                break;
            }
            case eventKind5: {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.yellred);
                break;
            }
        }

        return drawable;
    }

    /**
     * Rows are inflated without a parent and attached later by renderEvents' addView. Values other
     * than "0" and "-1" return null.
     */
    private View inflateEventItem(String del) {

        if ("0".equals(del)) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.pbp_zd_action_item, null);
        } else if ("-1".equals(del)) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.pbp_kd_action_item, null);
        }

        return null;
    }


    ///------------------技术统计---------------///
    private boolean eventsLoaded = false;

    /**
     * Together with eventsLoaded, tracks whether both periodic results have arrived in the current
     * round; showData resets both once they have while refreshing.
     */
    private boolean technicalLoaded = false;


    /**
     * The value is stored before the attachment check, so it is kept even when the fragment is
     * detached and drawing is skipped.
     */
    public void setTechnicalStatistics(PBPTechnicalStatistics foo) {

        technicalStatistics = foo;
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (isAdded()) {
            // technicLoading is null before initViews, so an early result only stores the data.
            if (technicLoading != null) {
                technicLoading.setVisibility(View.GONE);
                if (foo == null) {
                    showTechnicalEmpty();
                } else {
                    noTechnicalView.setVisibility(View.GONE);
                    techniqueList.setVisibility(View.VISIBLE);
                    ArrayList<FootballTeamPkData> list = new ArrayList<>();

                    // Title, teamA and teamB are parallel comma lists. For example, title
                    // "Shots,Corners", teamA "5" and teamB "3,2" give Shots 5 against 3 and
                    // Corners "0" against 2.
                    if (!TextUtils.isEmpty(foo.getTitle())) {

                        String[] names = foo.getTitle().split(",");
                        String[] sfData = foo.getTeamA().split(",");
                        String[] tbData = foo.getTeamB().split(",");

                        // The title list decides the row count: missing team values are padded
                        // with "0", and extra ones are ignored.
                        for (int i = 0; i < names.length; i++) {
                            FootballTeamPkData data = new FootballTeamPkData();
                            data.setTitle(names[i]);
                            if (i < sfData.length) {
                                data.setHvalue(sfData[i]);
                            } else {
                                data.setHvalue("0");
                            }
                            if (i < tbData.length) {
                                data.setGvalue(tbData[i]);
                            } else {
                                data.setGvalue("0");
                            }
                            list.add(data);
                        }

                        techniqueAdapter.setData(list);
                    } else {
                        showTechnicalEmpty();
                    }
                }
            }
        }
    }

    private void showTechnicalEmpty() {
        noTechnicalView.setText("暂无数据");
        noTechnicalView.setVisibility(View.VISIBLE);
        techniqueList.setVisibility(View.GONE);
    }


    /**
     * Sticky, so the last posted FootballMatch event is also received right when registering in
     * initViews. Events whose object is not a FootballMatch are ignored.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(BaseEvent event) {
        if (event == null || !(event.getEventObject() instanceof FootballMatch)) {
            return;
        }
        FootballMatch match = (FootballMatch) event.getEventObject();
        if (match == null) {
            return;
        }

        // type holds the numeric status code; Integer.parseInt throws for text that is not a
        // number.
        String type = match.type;
        if (!TextUtils.isEmpty(type)) {
            updateMatchStatus(Integer.parseInt(type));
        }

        // An empty URL leaves whatever logo is already displayed.
        if (!TextUtils.isEmpty(match.hnLogourl)) {
            ImageLoader.display(sfLogoView, match.hnLogourl, logoOptions);
        }

        if (!TextUtils.isEmpty(match.gnLogourl)) {
            ImageLoader.display(tbLogoView, match.gnLogourl, logoOptions);
        }
    }

    /**
     * Set by updateMatchStatus and cleared in onDestroyView. It gates startTimer and chooses
     * renderEvents' footer.
     */
    private boolean isMatchPlaying = false;


    /**
     * Becoming visible starts the timer only when the match is playing and no timer has ticked.
     * Otherwise it cancels, which also stops a timer that had already ticked. Since cancelTimer
     * resets refreshing, the next in-play status update starts a new one.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            Logger.debug(TAG, "开始加载 ");
            if (!refreshing && isMatchPlaying) {
                Logger.debug(TAG, "onFragmentVisibleChange: ");
                startTimer();
            } else {
                cancelTimer();
            }
        } else {
            Logger.debug(TAG, "取消加载");
            if (refreshing) {
                cancelTimer();
            }
        }
    }


    /**
     * Request code 0 carries the event list, 1 the technical statistics and 2 the lineup.
     */
    @Override
    public void showData(Object data, int requestCode) {
        if (requestCode == 0) {
            ArrayList<PBPEvent> foo = (ArrayList<PBPEvent>) data;
            // A null or empty result keeps the previous events, so an empty refresh does not wipe
            // a timeline already shown.
            if (foo != null && foo.size() > 0) {
                eventList.clear();
                eventList.addAll(foo);
            }
            eventsLoaded = true;
            // Passes eventList itself, so setEvents reassigns the same instance.
            setEvents(eventList);

            if (technicalLoaded && refreshing) {
                eventsLoaded = false;//定时刷新
                technicalLoaded = false;
            }
        } else if (requestCode == 1) {
            technicalStatistics = (PBPTechnicalStatistics) data;
            technicalLoaded = true;
            setTechnicalStatistics(technicalStatistics);

            if (eventsLoaded && refreshing) {
                eventsLoaded = false;//定时刷新
                technicalLoaded = false;
            }
        } else if (requestCode == 2) {
            // Draws the lineups into sfBattleContainer and tbBattleContainer from the H and G
            // arrays of the response.
            battleArray = (PBPBattleArrayData) data;
            if (battleArray != null && !battleArray.isEmpty()) {
                battleArrayLayout.setVisibility(View.VISIBLE);

                // Row count is the longer of the two arrays. For example, 11 and 10 entries give
                // 11 rows, and the last row's right cell is hidden.
                int sfSize = battleArray.getHsfData().length;
                int tbSize = battleArray.getGsfData().length;
                int max = Math.max(sfSize, tbSize);

                sfBattleContainer.removeAllViews();
                // Falls back to fixed text when a formation name is empty.
                if (!TextUtils.isEmpty(battleArray.getZxPlayerA())) {
                    sfTeamName.setText(battleArray.getZxPlayerA());
                } else {
                    sfTeamName.setText("暂无阵型");
                }

                if (!TextUtils.isEmpty(battleArray.getZxPlayerB())) {
                    tbTeamName.setText(battleArray.getZxPlayerB());
                } else {
                    tbTeamName.setText("暂无阵型");
                }


                for (int i = 0; i < max; i++) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_lineup_sf, sfBattleContainer, false);
                    LinearLayout ly_left = view.findViewById(R.id.ly_left);
                    LinearLayout ly_right = view.findViewById(R.id.ly_right);

                    TextView zhudui_num = view.findViewById(R.id.zhudui_num);
                    TextView zhudui_name = view.findViewById(R.id.zhudui_name);
                    TextView kedui_num = view.findViewById(R.id.kedui_num);
                    TextView kedui_name = view.findViewById(R.id.kedui_name);


                    if (i < battleArray.getHsfData().length) {
                        ly_left.setVisibility(View.VISIBLE);
                        String itemSF = battleArray.getHsfData()[i];
                        setScoreViews(itemSF, zhudui_num, zhudui_name);
                    } else {
                        // INVISIBLE rather than GONE keeps the other side in its own column.
                        ly_left.setVisibility(View.INVISIBLE);
                    }

                    if (i < battleArray.getGsfData().length) {
                        ly_right.setVisibility(View.VISIBLE);
                        String itemTB = battleArray.getGsfData()[i];
                        setScoreViews(itemTB, kedui_num, kedui_name);
                    } else {
                        ly_right.setVisibility(View.INVISIBLE);
                    }


                    sfBattleContainer.addView(view);
                    //小分割线
                    if (i < max - 1) {
                        // Dividers go only between rows: max 3 adds row, divider, row, divider,
                        // row.
                        View dividerView = LayoutInflater.from(getActivity()).inflate(R.layout.divider_lineup_sf, sfBattleContainer, false);
                        sfBattleContainer.addView(dividerView);
                    }

                }

                // The empty text is toggled, but the container stays visible with no children.
                if (max == 0) {
                    sfBattleEmptyView.setVisibility(View.VISIBLE);
                } else {
                    sfBattleEmptyView.setVisibility(View.GONE);
                }
                sfBattleContainer.invalidate();


                //替补
                tbBattleContainer.removeAllViews();
                // Rows of the second container follow the same longest-array rule as the first.
                int tbMax = Math.max(battleArray.getHtbData().length, battleArray.getGtbData().length);
                for (int i = 0; i < tbMax; i++) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_lineup_tb, tbBattleContainer, false);
                    LinearLayout ly_left = view.findViewById(R.id.ly_left);
                    LinearLayout ly_right = view.findViewById(R.id.ly_right);

                    TextView zhudui_num = view.findViewById(R.id.zhudui_num);
                    TextView zhudui_name = view.findViewById(R.id.zhudui_name);
                    TextView kedui_num = view.findViewById(R.id.kedui_num);
                    TextView kedui_name = view.findViewById(R.id.kedui_name);

                    if (i < battleArray.getHtbData().length) {
                        ly_left.setVisibility(View.VISIBLE);
                        String itemSF = battleArray.getHtbData()[i];
                        setScoreViews(itemSF, zhudui_num, zhudui_name);
                    } else {
                        ly_left.setVisibility(View.INVISIBLE);
                    }

                    if (i < battleArray.getGtbData().length) {
                        ly_right.setVisibility(View.VISIBLE);
                        String itemTB = battleArray.getGtbData()[i];
                        setScoreViews(itemTB, kedui_num, kedui_name);
                    } else {
                        ly_right.setVisibility(View.INVISIBLE);
                    }

                    tbBattleContainer.addView(view);
                    //小分割线
                    if (i < tbMax - 1) {
                        View dividerView2 = LayoutInflater.from(getActivity()).inflate(R.layout.divider_lineup_sf, tbBattleContainer, false);
                        tbBattleContainer.addView(dividerView2);
                    }
                }

                // Unlike the first container, this one is hidden entirely when there are no rows.
                if (tbMax == 0) {
                    tbBattleContainer.setVisibility(View.GONE);
                    tbBattleEmptyView.setVisibility(View.VISIBLE);
                } else {
                    tbBattleContainer.setVisibility(View.VISIBLE);
                    tbBattleEmptyView.setVisibility(View.GONE);
                }

            } else {
                //没有阵容数据
                battleArrayLayout.setVisibility(View.GONE);
                // The empty texts are set here, but their parent layout was just hidden.
                sfBattleEmptyView.setText("暂无数据");
                tbBattleEmptyView.setText("暂无数据");
            }


        }
    }

    /**
     * Loading is shown as the base class's empty layout.
     */
    @Override
    public void showLoading() {
        showEmptyLayout();
    }

    @Override
    public void handleException(HttpException e) {
    }


    @Override
    public void onDestroyView() {
        // Clearing isMatchPlaying makes startTimer return early until a new in-play status
        // arrives. Cancelling stops ticks from calling the presenter after the view is gone.
        super.onDestroyView();
        isMatchPlaying = false;
        cancelTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews, so match updates reach the fragment for its whole
        // lifetime, including while its view is destroyed.
        EventBusUtils.unregister(this);
    }


}
