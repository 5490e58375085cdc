/*
 * Shows a football match analysis screen with three tabs: fundamentals (tab 0), lineup (tab 1) and
 * technical (tab 2). Each tab's data is fetched on demand through FootballMatchPresenter and kept
 * in a field; a non-null field means "already loaded" and stops loadData from fetching that tab
 * again. The presenter answers through showData, and the type codes there do not match the tab
 * indices: type 0 fills tab 0, type 1 fills tab 2, type 2 fills tab 1, and type 3 opens a history
 * detail dialog. After each response, updatePanelVisibility picks the panel from currentTab rather
 * than from the response type, and handleException does the same on failure.
 */
package com.fentaren.tips.event.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.log.Logger;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.FootballTeamCharaAdapter;
import com.fentaren.tips.event.adapter.FootballTeamPkAdapter;
import com.fentaren.tips.event.adapter.MatchAnalyseAdapter;
import com.fentaren.tips.event.contract.FootballMatchContract;
import com.fentaren.tips.event.entity.CreditInfoData;
import com.fentaren.tips.event.entity.FootballHeaderData;
import com.fentaren.tips.event.entity.FootballJbsData;
import com.fentaren.tips.event.entity.FootballTeachData;
import com.fentaren.tips.event.entity.FootballTeachDatas;
import com.fentaren.tips.event.entity.FootballZrData;
import com.fentaren.tips.event.entity.MatchHistoryDetialData;
import com.fentaren.tips.event.presenter.FootballMatchPresenter;
import com.fentaren.tips.event.widget.MatchAnalysePlayView;
import com.fentaren.tips.event.widget.MatchAnalysezrView;
import com.fentaren.tips.event.widget.MatchDetialDialog;
import com.fentaren.tips.event.widget.MatchFeatureView;
import com.fentaren.tips.event.widget.TipsScrollView;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the tab strip, the rank filter and the lineup team switch, as
 * the detail callback for the three history views, and as the presenter's View2.
 */
public class FootballAnalyseFragment extends BaseMVPFragment implements View.OnClickListener,
        MatchAnalyseAdapter.DetailCallback ,FootballMatchContract.View2{

    /**
     * Root of the inflated layout, set first in initViews because initTopViews, initTeachViews and
     * initLineupViews look up their widgets through it.
     */
    private View rootView;

    /**
     * Container returned by getContentView; the base class's layout switching works on this view.
     */
    private View contentView;

    /**
     * Scroll container for the empty, loading and error states; it is shown whenever the current
     * tab has no data and hidden once a panel is restored.
     */
    private TipsScrollView emptyScrollView;

    /**
     * Requests data only for currentTab and returns early when that tab's field is already set, so
     * switching back to a loaded tab or pressing retry does not refetch it. Results come back
     * later through showData or handleException.
     */
    @Override
    protected void loadData() {
        // Tab 0 uses the fundamental path, tab 1 the lineup path and tab 2 the technical path; any
        // other tab value requests nothing.
        if (currentTab == 0) {
            if (fundamentalData != null) {
                return;
            }
            ((FootballMatchPresenter) getPresenter()).loadFundamentalData(matchPath.getFundamentalPath());
        } else if (currentTab == 1) {
            if (lineupData != null) {
                return;
            }
            ((FootballMatchPresenter) getPresenter()).loadLineupData(matchPath.getLineupPath());
        } else if (currentTab == 2) {
            if (teachDatas != null) {
                return;
            }
            ((FootballMatchPresenter) getPresenter()).loadTechnicalData(matchPath.getTechnicalSidePath());
        }
    }

    /**
     * Index of the selected tab (0, 1 or 2). loadData, updatePanelVisibility and handleException
     * all branch on it.
     */
    private int currentTab = 0;


    /**
     * Request paths for this match, read from the arguments in onCreate; loadData dereferences it
     * for every fetch.
     */
    private FootballHeaderData.Path matchPath;

    /**
     * Builds the fragment with the path stored as a Serializable under the key "path", the same
     * key onCreate reads back.
     */
    public static FootballAnalyseFragment newInstance(@NonNull FootballHeaderData.Path path) {
        FootballAnalyseFragment fragment = new FootballAnalyseFragment();
        Bundle args = new Bundle();
        args.putSerializable("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores matchPath from the arguments; when there are no arguments the field stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchPath = (FootballHeaderData.Path) getArguments().getSerializable("path");
        }
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_football_analyse;
    }

    /**
     * Binds the tab strip and the three panels, then starts the first load. The bindings must come
     * before loadData because the presenter's callbacks write into these widgets.
     */
    @Override
    protected void initViews(@NonNull View view) {
        rootView = view;
        basicTab = view.findViewById(R.id.jibenmian);
        lineupTab = view.findViewById(R.id.zhenrong);
        techTab = view.findViewById(R.id.jishu);
        basicTab.setOnClickListener(this);
        lineupTab.setOnClickListener(this);
        techTab.setOnClickListener(this);
        // All three panel groups are bound up front, so any tab can be shown without further
        // lookups.
        initTopViews();
        initTeachViews();
        initLineupViews();
        contentView = view.findViewById(R.id.emptyView);
        emptyScrollView = view.findViewById(R.id.empty_scrollview);
        // currentTab starts at 0, so the first request is for the fundamentals.
        loadData();
    }

    /**
     * The base class receives the presenter built by newPresenter, which is already attached to
     * this fragment.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Attaches this fragment as the view before returning, so the presenter can call showData and
     * handleException.
     */
    protected FootballMatchPresenter newPresenter() {
        FootballMatchPresenter presenter = new FootballMatchPresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Hands the emptyView container to the base class for its empty, error and restore handling.
     */
    @Override
    protected View getContentView() {
        return contentView;
    }

    /**
     * Reruns loadData after the base retry; tabs that already hold data are skipped there.
     */
    @Override
    public void onRetryAction(View view) {
        super.onRetryAction(view);
        loadData();
    }

    /**
     * 基本面
     */
    //背景
    private View basicLayout;
    /**
     * 排名
     */
    private View rankLayout;
    //提示
    private View nodataRank;
    //主队名字
    private TextView zhuName;
    //主队排名
    private TextView zhuRank;
    //主队胜平负
    private TextView zhuSpf;
    //主队进球
    private TextView zhuJinqiu;
    //主队积分
    private TextView zhuJifen;
    //客队名字
    private TextView keName;
    //客队队排名
    private TextView keRank;
    //客队胜平负
    private TextView keSpf;
    //客队进球
    private TextView keJinqiu;
    //客队积分
    private TextView keJifen;
    //全场联赛积分
    private TextView tvAll;
    //主客联赛积分
    private TextView tvZhuke;
    /**
     * Binds the fundamentals widgets: the rank table with its two filter labels, three match
     * history lists and two upcoming match lists.
     */
    private void initTopViews() {
        //背景
        basicLayout = rootView.findViewById(R.id.jibenmian_layout);

        //排名
        rankLayout = rootView.findViewById(R.id.rank);
        nodataRank = rootView.findViewById(R.id.nodata_rank);//提示
        zhuRank = rootView.findViewById(R.id.zhu_rank);//主队排名
        zhuName = rootView.findViewById(R.id.zhu_name);//主队名字
        zhuSpf = rootView.findViewById(R.id.zhu_spf);//主队胜平负
        zhuJinqiu = rootView.findViewById(R.id.zhu_jinqiu);//主队进球
        zhuJifen = rootView.findViewById(R.id.zhu_jifen);//主队积分
        keRank = rootView.findViewById(R.id.ke_rank);//客队排名
        keName = rootView.findViewById(R.id.ke_name);//客队名字
        keSpf = rootView.findViewById(R.id.ke_spf);//客队胜平负
        keJinqiu = rootView.findViewById(R.id.ke_jinqiu);//客队进球
        keJifen = rootView.findViewById(R.id.ke_jifen);//客队积分
        tvAll = rootView.findViewById(R.id.tv_all);//全场联赛积分
        tvZhuke = rootView.findViewById(R.id.tv_zhuke);//主客联赛积分
        // These two labels switch filterMode in onClick and redraw the rank table.
        tvAll.setOnClickListener(this);
        tvZhuke.setOnClickListener(this);

        //交锋
        historyView =  rootView.findViewById(R.id.history);
        // A detail tap in any of the three history lists reaches onDetailClick, which asks the
        // presenter for that match's detail.
        historyView.setDetialcallback(this);
        zhuHistoryView =  rootView.findViewById(R.id.zhu_history);
        zhuHistoryView.setDetialcallback(this);
        keHistoryView =  rootView.findViewById(R.id.ke_history);
        keHistoryView.setDetialcallback(this);
        //未来赛事
        zhuFeatureView =  rootView.findViewById(R.id.zhu_feature);
        keFeatureView =  rootView.findViewById(R.id.ke_feature);
    }

    /**
     * Draws the rank table from fundamentalData for the current filterMode. Mode 0 reads each
     * team's whole league record, and mode 1 reads the home record of the home team and the away
     * record of the away team. It does nothing until the fundamentals have loaded.
     */
    private void updateRankInfo() {//更新排名的信息
        if (fundamentalData != null) {
            //显示排名
            CreditInfoData mZhuCredit = fundamentalData.getmZhuCredit();//主队积分信息
            CreditInfoData mKeCredit = fundamentalData.getmKeCredit();//客队积分信息
            // Both teams need credit info; if either is missing, the whole table is swapped for
            // the no-rank hint.
            if (mZhuCredit != null && mKeCredit != null) {//有积分信息
                // Both credit objects are written to the log at error level every time the table
                // is drawn.
                Logger.error(TAG,mZhuCredit.toString());
                Logger.error(TAG,mKeCredit.toString());
                rankLayout.setVisibility(View.VISIBLE);//设置积分布局显示
                nodataRank.setVisibility(View.GONE);//无积分信息提示的布局隐藏
                zhuName.setText(mZhuCredit.getTeamName());//主队名
                keName.setText(mKeCredit.getTeamName());//客队名
                // Mode 0, the whole league: rank and points come from the credit getters, and only
                // the record comes from the comma-separated string.
                if (filterMode == 0) {
                    // A null record string becomes a null array, which the length check below
                    // turns into dashes.
                    String[] zh = mZhuCredit.getAll() == null ? null : mZhuCredit.getAll().split(",");//主队
                    String[] ke = mKeCredit.getAll() == null ? null : mKeCredit.getAll().split(",");//客队
                    // At least six comma fields are needed because indexes 1 to 5 are read; a
                    // shorter or missing record shows "-" in all four cells of that team only.
                    if (zh == null || zh.length < 6) {//主队长度不对
                        zhuRank.setText("-");//主队排名
                        zhuSpf.setText("-");//主队胜平负
                        zhuJinqiu.setText("-");//主队进球
                        zhuJifen.setText("-");//主队积分
                    } else {
                        // Field 0 of the split record is never displayed.
                        zhuRank.setText(mZhuCredit.getRank());//主队排名
                        // For example, "x,10,5,3,30,20" shows "10/5/3" for win/draw/loss and
                        // "30/20" for goals for/against.
                        zhuSpf.setText(zh[1] + "/" + zh[2] + "/" + zh[3]);//主队胜平负
                        zhuJinqiu.setText(zh[4] + "/" + zh[5]);//主队进球
                        zhuJifen.setText(mZhuCredit.getPoints());//主队积分
                    }
                    if (ke == null || ke.length < 6) {//客队长度不对
                        keRank.setText("-");//客队排名
                        keSpf.setText("-");//客队胜平负
                        keJinqiu.setText("-");//客队进球
                        keJifen.setText("-");//客队积分
                    } else {
                        keRank.setText(mKeCredit.getRank());//客队排名
                        keSpf.setText(ke[1] + "/" + ke[2] + "/" + ke[3]);//客队胜平负
                        keJinqiu.setText(ke[4] + "/" + ke[5]);//客队进球失球
                        keJifen.setText(mKeCredit.getPoints());//客队积分
                    }
                } else if (filterMode == 1) {
                    // Mode 1 takes the home team's getHost() record and the away team's getGuest()
                    // record, so each team is shown on its own side of the venue.
                    String[] zh = mZhuCredit.getHost() == null ? null : mZhuCredit.getHost().split(",");
                    String[] ke = mKeCredit.getGuest() == null ? null : mKeCredit.getGuest().split(",");
                    // The same six-field minimum applies here, checked for each team separately.
                    if (zh == null || zh.length < 6) {//主队长度不对
                        zhuRank.setText("-");//主队排名
                        zhuSpf.setText("-");//主队胜平负
                        zhuJinqiu.setText("-");//主队进球失球
                        zhuJifen.setText("-");//主队积分
                    } else {
                        // In this mode rank is the last field and points the one before it. For
                        // example, "x,10,5,3,30,20,35,4" shows rank "4" and points "35"; with
                        // exactly six fields these two overlap the goals fields 4 and 5.
                        zhuRank.setText(zh[zh.length - 1]);//主队排名
                        zhuSpf.setText(zh[1] + "/" + zh[2] + "/" + zh[3]);//主队胜平负
                        zhuJinqiu.setText(zh[4] + "/" + zh[5]);//主队进球失球
                        zhuJifen.setText(zh[zh.length - 2]);//主队积分
                    }
                    if (ke == null || ke.length < 6) {//客队长度不对
                        keRank.setText("-");//客队排名
                        keSpf.setText("-");//客队胜平负
                        keJinqiu.setText("-");//客队进球失球
                        keJifen.setText("-");//客队积分
                    } else {
                        keRank.setText(ke[ke.length - 1]);//客队排名
                        keSpf.setText(ke[1] + "/" + ke[2] + "/" + ke[3]);//客队胜平负
                        keJinqiu.setText(ke[4] + "/" + ke[5]);//客队进球失球
                        keJifen.setText(ke[ke.length - 2]);//客队积分
                    }
                }
            } else {//无积分信息
                // The no-rank hint replaces the panel when either team lacks credit info.
                rankLayout.setVisibility(View.GONE);//积分布局隐藏
                nodataRank.setVisibility(View.VISIBLE);//提示布局显示
            }

        }

    }

    /**
     * These three lists are filled from the fundamentals in showData, and their detail taps go to
     * onDetailClick.
     */
    private MatchAnalysePlayView historyView;//交锋
    private MatchAnalysePlayView zhuHistoryView;//主队历史赛事
    private MatchAnalysePlayView keHistoryView;//客队历史赛事

    /**
     * Upcoming matches for the home and the away team, filled from the fundamentals in showData.
     */
    private MatchFeatureView zhuFeatureView;
    private MatchFeatureView keFeatureView;


    /**
     * 阵容
     */
    private View zhengrongLayout;
    /**
     * Team name labels that also act as the switch between the two lineup views in onClick.
     */
    private TextView zrZhuName;//阵容主队
    private TextView zrKeName;//阵容客队
    /**
     * Only one of these two lineup views is visible at a time; the name label clicks toggle
     * between them.
     */
    private MatchAnalysezrView zhengrongZhuView;//主队
    private MatchAnalysezrView zhengrongKeView;//客队

    /**
     * Binds the lineup panel and registers the two team name labels as click targets.
     */
    private void initLineupViews() {
        zhengrongLayout = rootView.findViewById(R.id.zhengrong_layout);
        zrZhuName = rootView.findViewById(R.id.zr_zhuname);//阵容主队名字
        zrKeName = rootView.findViewById(R.id.zr_kename);//阵容客队名字
        zhengrongZhuView = rootView.findViewById(R.id.zhengrong_zhu);//主队布局
        zhengrongKeView = rootView.findViewById(R.id.zhengrong_ke);//客队布局
        // Tapping a name label shows that team's lineup view and hides the other.
        zrZhuName.setOnClickListener(this);
        zrKeName.setOnClickListener(this);
    }

    /**
     * Fills the lineup panel from lineupData. With no data it hides the panel and shows the empty
     * container instead.
     */
    private void updateLineupData() {//更新阵容数据
        if (lineupData != null) {//阵容数据不为空
            // Concatenating with "" turns any name value into text for setText.
            zrZhuName.setText("" + lineupData.getPlayAname());
            zrKeName.setText("" + lineupData.getPlayBname());
            // Each team's view gets both the full player list and the weak player list of that
            // team.
            zhengrongZhuView.updateAlldata(lineupData.getAllPlayerA(), lineupData.getWeakPlayerA());
            zhengrongKeView.updateAlldata(lineupData.getAllPlayerB(), lineupData.getWeakPlayerB());
        } else {
            // Reached only if this method runs before lineup data exists; showData calls it only
            // after a non-null response.
            zhengrongLayout.setVisibility(View.GONE);
            emptyScrollView.setVisibility(View.VISIBLE);
        }
    }

    //技术面
    private View teachLayout;//布局
    /**
     * Inner container of the technical panel; showNoTeachData hides it when every trait field is
     * empty.
     */
    private LinearLayout matchTeLayout;//布局
    /**
     * Hint shown in place of matchTeLayout when the technical data has no traits at all.
     */
    private TextView allNodata;//提示

    //PK布局
    private View pkLayout;
    /**
     * PK comparison list; showPkData fills it from the technical response.
     */
    private RecyclerView teamPkRecycler;
    private FootballTeamPkAdapter teamPkAdapter;
    private View nodataPk;//没有PK数据


    //尚长的布局
    private RecyclerView shangchangRecycler;//有数据
    private View shangchangNodata;//没有数据

    //尚长
    private FootballTeamCharaAdapter shangchangAdapter;
    //若点布局
    private RecyclerView ruodianRecycler;//有数据
    private TextView ruodianNodata;//没有数据

    //若点
    private FootballTeamCharaAdapter ruodianAdapter;

    //特征布局
    private RecyclerView tezhenRecycler;
    private View tezhenNodata;

    //特征
    private FootballTeamCharaAdapter tezhenAdapter;
    //说明
    private LinearLayout teachDescLayout;
    /**
     * Binds the technical panel: the PK list and three trait lists (good traits, weak traits,
     * characteristics), each paired with its own no-data view, plus the description block.
     */
    private void initTeachViews() {
        teachLayout = rootView.findViewById(R.id.teach_layout);//最上层布局
        matchTeLayout = rootView.findViewById(R.id.match_te_layout);
        allNodata = rootView.findViewById(R.id.all_nodata);//提示(没有数据)

        //PK
        pkLayout = rootView.findViewById(R.id.pk_layout);//PK 布局
        teamPkRecycler = rootView.findViewById(R.id.team_pk);
        // Each list is created with its own adapter instance, and the show methods later push data
        // into these adapters.
        teamPkAdapter = new FootballTeamPkAdapter(getContext());//PK Adapter
        teamPkRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        teamPkRecycler.setAdapter(teamPkAdapter);
        // The PK list is not declared fixed-size, unlike the three trait lists below.
        teamPkRecycler.setHasFixedSize(false);
        // Nested scrolling is turned off for each list in this panel.
        teamPkRecycler.setNestedScrollingEnabled(false);

        nodataPk = rootView.findViewById(R.id.nodata_pk);//PK 没有布局

        //尚长
        shangchangRecycler = rootView.findViewById(R.id.shanchang_view);
        shangchangRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Fixed size tells RecyclerView that adapter changes will not change the list's own size.
        shangchangRecycler.setHasFixedSize(true);
        shangchangRecycler.setNestedScrollingEnabled(false);
        shangchangAdapter = new FootballTeamCharaAdapter(getContext());
        shangchangRecycler.setAdapter(shangchangAdapter);

        shangchangNodata = rootView.findViewById(R.id.shangchang_nodata);
        //若点
        ruodianRecycler = rootView.findViewById(R.id.ruodian_view);
        ruodianRecycler.setHasFixedSize(true);
        ruodianRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ruodianRecycler.setNestedScrollingEnabled(false);
        ruodianNodata = rootView.findViewById(R.id.ruodian_nodata);
        ruodianAdapter = new FootballTeamCharaAdapter(getContext());
        ruodianRecycler.setAdapter(ruodianAdapter);
        //特征
        tezhenRecycler = rootView.findViewById(R.id.tezhen_view);
        tezhenRecycler.setHasFixedSize(true);
        tezhenRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tezhenRecycler.setNestedScrollingEnabled(false);
        tezhenAdapter = new FootballTeamCharaAdapter(getContext());
        tezhenRecycler.setAdapter(tezhenAdapter);

        tezhenNodata = rootView.findViewById(R.id.tezhen_nodata);
        teachDescLayout = rootView.findViewById(R.id.teach_shuoming_layout);//说明

    }

    /**
     * PK显示与隐藏
     * @param pks
     */
    private void showPkData(FootballTeachDatas pks) {
        // A null response or empty titles hides the PK block and shows its no-data view.
        if (pks==null||TextUtils.isEmpty(pks.getTitles())){
            pkLayout.setVisibility(View.GONE);
            nodataPk.setVisibility(View.VISIBLE);
        }else {
            pkLayout.setVisibility(View.VISIBLE);
            nodataPk.setVisibility(View.GONE);
            // The whole technical response object goes to the adapter, not just its team entries.
            teamPkAdapter.setData(pks);
        }
    }

    /**
     * Team entries from the technical response; null means not yet loaded, which is what loadData
     * and the panel methods test. Every trait check below requires exactly two entries.
     */
    private ArrayList<FootballTeachData> teachDatas = null;
    /**
     * Swaps the whole technical content for the "no data" hint, but only when there are exactly
     * two entries and all good, weak and character fields of both are empty.
     */
    private void showNoTeachData() {
        // Three groups are tested on both entries: good1/good2, weak1/weak2 and character; one
        // non-empty field anywhere keeps the content.
        if (teachDatas != null && teachDatas.size() == 2 &&
                (TextUtils.isEmpty(teachDatas.get(0).getGood1()) && TextUtils.isEmpty(teachDatas.get(0).getGood2()) &&
                        TextUtils.isEmpty(teachDatas.get(1).getGood1()) && TextUtils.isEmpty(teachDatas.get(1).getGood2())) &&
                (TextUtils.isEmpty(teachDatas.get(0).getWeak1()) && TextUtils.isEmpty(teachDatas.get(0).getWeak2()) &&
                        TextUtils.isEmpty(teachDatas.get(1).getWeak1()) && TextUtils.isEmpty(teachDatas.get(1).getWeak2())) &&
                (TextUtils.isEmpty(teachDatas.get(0).getCharacter()) && TextUtils.isEmpty(teachDatas.get(1).getCharacter()))) {//都为空
            matchTeLayout.setVisibility(View.GONE);
            allNodata.setVisibility(View.VISIBLE);
        } else {
            // This branch changes nothing, so a hint shown by an earlier response stays visible.
            return;
        }
    }

    /**
     * 更新尚长
     */
    private void updateGoodData() {
        // Shows the good traits list when either of the two entries has good1 or good2 text;
        // otherwise shows its no-data view. A list with any size other than two also counts as no
        // data.
        if (teachDatas != null && teachDatas.size() == 2 &&
                (!TextUtils.isEmpty(teachDatas.get(0).getGood1()) || !TextUtils.isEmpty(teachDatas.get(0).getGood2())
                        || !TextUtils.isEmpty(teachDatas.get(1).getGood1()) || !TextUtils.isEmpty(teachDatas.get(1).getGood2()))) {
            shangchangNodata.setVisibility(View.GONE);
            shangchangRecycler.setVisibility(View.VISIBLE);
            shangchangAdapter.setGoodTraits(teachDatas);
        } else {
            shangchangNodata.setVisibility(View.VISIBLE);
            shangchangRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 更新弱点数据
     */
    private void updateWeakData() {
        // Same rule as updateGoodData, applied to weak1 and weak2 of the two entries.
        if (teachDatas != null && teachDatas.size() == 2 &&
                (!TextUtils.isEmpty(teachDatas.get(0).getWeak1()) || !TextUtils.isEmpty(teachDatas.get(0).getWeak2())
                        || !TextUtils.isEmpty(teachDatas.get(1).getWeak1()) || !TextUtils.isEmpty(teachDatas.get(1).getWeak2()))) {
            ruodianNodata.setVisibility(View.GONE);
            ruodianRecycler.setVisibility(View.VISIBLE);
            ruodianAdapter.setWeakTraits(teachDatas);
        } else {
            ruodianNodata.setVisibility(View.VISIBLE);
            ruodianRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 更新球队特征
     */
    private void updateCharaData() {
        // Shows the characteristics list when either entry's character text is non-empty.
        if (teachDatas != null && teachDatas.size() == 2 &&
                (!TextUtils.isEmpty(teachDatas.get(0).getCharacter()) || !TextUtils.isEmpty(teachDatas.get(1).getCharacter()))) {
            tezhenNodata.setVisibility(View.GONE);
            tezhenRecycler.setVisibility(View.VISIBLE);
            tezhenAdapter.setCharacterTraits(teachDatas);
        } else {
            tezhenNodata.setVisibility(View.VISIBLE);
            tezhenRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the visibility left by the three update methods above, so it must run after them. The
     * description shows while at least one trait list is visible.
     */
    public void updateTeachDescVisibility() {
        if (tezhenRecycler.getVisibility() == View.GONE &&
                ruodianRecycler.getVisibility() == View.GONE &&
                shangchangRecycler.getVisibility() == View.GONE) {
            teachDescLayout.setVisibility(View.GONE);
        } else {
            teachDescLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tab strip labels in order: tab 0 fundamentals, tab 1 lineup, tab 2 technical.
     */
    private TextView basicTab;
    private TextView lineupTab;
    private TextView techTab;

    /**
     * Resets all three tabs to the unselected style, then highlights the selected one. It shows
     * that tab's panel only if its data is cached and hides the other two panels in every case.
     */
    private void updateTabStyle(int selectedTab) {
        // Each tab has its own left, middle or right border drawable; the selected one swaps to
        // the gray variant below.
        basicTab.setBackgroundResource(R.drawable.bg_boder_left_white);
        lineupTab.setBackgroundResource(R.drawable.bg_boder_middle_white);
        techTab.setBackgroundResource(R.drawable.bg_boder_right_white);

        basicTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_odds_normal_color));
        lineupTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_odds_normal_color));
        techTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_odds_normal_color));

        // Values other than 0, 1 and 2 leave all tabs unselected and change no panel.
        switch (selectedTab) {

            case 0:
                basicTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_odds_sel_color));
                basicTab.setBackgroundResource(R.drawable.bg_boder_left_gray);
                // Cached data restores the layout and hides the empty container; otherwise only
                // the panel is hidden, and the loading state is left to loadData's response.
                if (fundamentalData != null) {
                    basicLayout.setVisibility(View.VISIBLE);
                    restoreLayout();
                    emptyScrollView.setVisibility(View.GONE);
                } else {
                    // The empty container's visibility is left as it was in this case.
                    basicLayout.setVisibility(View.GONE);
                }
                teachLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
                break;
            case 1:
                lineupTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_odds_sel_color));
                lineupTab.setBackgroundResource(R.drawable.bg_boder_middle_gray);
                if (lineupData != null) {
                    zhengrongLayout.setVisibility(View.VISIBLE);
                    restoreLayout();
                    emptyScrollView.setVisibility(View.GONE);
                } else {
                    zhengrongLayout.setVisibility(View.GONE);
                }
                basicLayout.setVisibility(View.GONE);
                teachLayout.setVisibility(View.GONE);
                break;
            case 2:
                techTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_odds_sel_color));
                techTab.setBackgroundResource(R.drawable.bg_boder_right_gray);
                if (teachDatas != null) {
                    teachLayout.setVisibility(View.VISIBLE);
                    restoreLayout();
                    emptyScrollView.setVisibility(View.GONE);
                } else {
                    teachLayout.setVisibility(View.GONE);
                }
                basicLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Tab clicks set currentTab, restyle the strip and call loadData, which fetches only if that
     * tab is not cached. The other clicks switch the rank filter or the visible lineup team.
     */
    @Override
    public void onClick(View v) {
        // The first two tab ids are handled in one if chain, and the technical tab starts a second
        // chain together with the filter and lineup ids. No id matches in both chains.
        if (v.getId() == R.id.jibenmian) {
            currentTab = 0;
            updateTabStyle(currentTab);
            loadData();
            previousTab = currentTab;
        } else if (v.getId() == R.id.zhenrong) {
            currentTab = 1;
            updateTabStyle(currentTab);
            loadData();
            previousTab = currentTab;
        }
        if (v.getId() == R.id.jishu) {
            currentTab = 2;
            updateTabStyle(currentTab);
            loadData();
            previousTab = currentTab;
        } else if (v.getId() == R.id.tv_all) {
            // The selected filter label gets the darker text color and the other label the lighter
            // one.
            tvAll.setTextColor(Color.parseColor("#525252"));
            tvZhuke.setTextColor(Color.parseColor("#999999"));
            filterMode = 0;
            updateRankInfo();//全场联赛
        } else if (v.getId() == R.id.tv_zhuke) {
            // Mode 1 draws the home record for the home team and the away record for the away
            // team.
            tvAll.setTextColor(Color.parseColor("#999999"));
            tvZhuke.setTextColor(Color.parseColor("#525252"));
            filterMode = 1;
            updateRankInfo();//主客联赛

        } else if (v.getId() == R.id.zr_zhuname) {//阵容主队
            // Highlights the home team label with white and the darker text, greys out the away
            // label, and shows only the home lineup view.
            zrZhuName.setTextColor(Color.parseColor("#525252"));
            zrZhuName.setBackgroundColor(Color.parseColor("#ffffff"));
            zrKeName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.match_background));
            zrKeName.setTextColor(ContextCompat.getColor(getContext(),R.color.common_black_999));
            zhengrongZhuView.setVisibility(View.VISIBLE);
            zhengrongKeView.setVisibility(View.GONE);

        } else if (v.getId() == R.id.zr_kename) {//阵容客队
            // Mirror of the home branch: highlights the away label and shows only the away lineup
            // view.
            zrKeName.setTextColor(Color.parseColor("#525252"));
            zrKeName.setBackgroundColor(Color.parseColor("#ffffff"));
            zrZhuName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.match_background));
            zrZhuName.setTextColor(ContextCompat.getColor(getContext(),R.color.common_black_999));
            zhengrongKeView.setVisibility(View.VISIBLE);
            zhengrongZhuView.setVisibility(View.GONE);
        }
    }

    /**
     * 基本面
     */
    private FootballJbsData fundamentalData;

    /**
     * 阵容
     */
    private FootballZrData lineupData = null;
    /**
     * 设置面的显示
     */

    private void updatePanelVisibility() {
        // Shows the panel for currentTab when its data is cached. Otherwise it hides all three
        // panels, shows the empty container and calls showLoading. It is driven by currentTab, not
        // by which response just arrived.
        if (currentTab == 0) {
            if (fundamentalData != null) {
                basicLayout.setVisibility(View.VISIBLE);
                restoreLayout();
                emptyScrollView.setVisibility(View.GONE);
                teachLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
            } else {
                basicLayout.setVisibility(View.GONE);
                teachLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
                emptyScrollView.setVisibility(View.VISIBLE);
                // showLoading is overridden below to show the empty container and the base class's
                // empty layout.
                showLoading();
            }
        } else if (currentTab == 1) {
            if (lineupData != null) {
                zhengrongLayout.setVisibility(View.VISIBLE);
                restoreLayout();
                emptyScrollView.setVisibility(View.GONE);
                teachLayout.setVisibility(View.GONE);
                basicLayout.setVisibility(View.GONE);
            } else {
                basicLayout.setVisibility(View.GONE);
                teachLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
                emptyScrollView.setVisibility(View.VISIBLE);
                showLoading();
            }
        } else if (currentTab == 2) {
            if (teachDatas != null) {
                teachLayout.setVisibility(View.VISIBLE);
                basicLayout.setVisibility(View.GONE);
                restoreLayout();
                emptyScrollView.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
            } else {
                teachLayout.setVisibility(View.GONE);
                basicLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
                emptyScrollView.setVisibility(View.VISIBLE);
                showLoading();
            }
        }
    }
    /**
     * Detail taps from the history lists are passed to the presenter by id; the answer comes back
     * as showData type 3.
     */
    @Override
    public void onDetailClick(String id) {
        ((FootballMatchPresenter) getPresenter()).loadMatchHistoryDetail(id);
    }
    /**
     * Presenter callback. Type 0 brings the fundamentals, type 1 the technical data, type 2 the
     * lineup and type 3 a history detail result. A null payload for types 0 to 2 only refreshes
     * the panels, so the tab stays empty.
     */
    @Override
    public void showData(Object mData, int type) {
        // The data field is set before updatePanelVisibility so that the current tab's panel, if
        // it is this one, is already seen as loaded.
        if (type == 0) {
            if (mData != null) {
                this.fundamentalData = (FootballJbsData) mData;
                updatePanelVisibility();
                updateRankInfo();
                historyView.setTitle("历史交锋");
                // History and home lists pass true as the last argument, and the away list passes
                // false.
                historyView.setAllMatchData(fundamentalData, fundamentalData.getmHistoryData(),true);
                zhuHistoryView.setTitle(fundamentalData.getHn());
                zhuHistoryView.setAllMatchData(fundamentalData, fundamentalData.getmHData(),true);
                keHistoryView.setTitle(fundamentalData.getGn());
                keHistoryView.setAllMatchData(fundamentalData, fundamentalData.getmGData(),false);
                zhuFeatureView.setTitle(fundamentalData.getHn());
                zhuFeatureView.setMathdata(fundamentalData.getmCommingHData());

                keFeatureView.setTitle(fundamentalData.getGn());
                keFeatureView.setMathdata(fundamentalData.getmCommingGData());


            } else {
              updatePanelVisibility();
            }
        } else if (type == 1) {//技术面
            if (mData != null) {
                // Only the team entry list is cached in teachDatas, while the full object goes to
                // showPkData.
                FootballTeachDatas mdatas = (FootballTeachDatas) mData;
                teachDatas = mdatas.getTeachDatas();
                updatePanelVisibility();
                // The trait methods run in this order because updateTeachDescVisibility reads the
                // list visibility they set.
                showPkData(mdatas);
                showNoTeachData();
                updateGoodData();
                updateWeakData();
                updateCharaData();
                updateTeachDescVisibility();
            } else {
                updatePanelVisibility();
            }
        } else if (type == 2) {//阵容
            // The lineup is stored first so that updatePanelVisibility sees tab 1 as loaded before
            // the widgets are filled.
            if (mData != null) {
                lineupData = (FootballZrData) mData;
                updatePanelVisibility();
                updateLineupData();

            } else {
                updatePanelVisibility();
            }
        } else if (type == 3) {
            // For type 3 the payload is the whole HttpResult, and its data is cast to
            // MatchHistoryDetialData.
            HttpResult history = (HttpResult) mData;
            // A null payload, null data or data failing isValidity shows a toast and opens no
            // dialog.
            if (mData==null||(history.getData()==null||!((MatchHistoryDetialData) history.getData()).isValidity())){
                ToastUtils.showToast("暂无数据");
                return;
            }
            MatchHistoryDetialData data = (MatchHistoryDetialData) history.getData();
            // Each valid result opens a new dialog on the host activity.
            MatchDetialDialog dialog = new MatchDetialDialog(getActivity());
            dialog.setData(data);
            dialog.show();

        }
    }

    /**
     * In this fragment, "loading" means the empty container plus the base class's empty layout.
     */
    @Override
    public void showLoading() {
        emptyScrollView.setVisibility(View.VISIBLE);
        showEmptyLayout();
    }

    /**
     * Runs the base handling first, then reshows the current tab. Cached data wins over the error;
     * without data, the error layout appears only for network errors, and other failures fall back
     * to showLoading.
     */
    @Override
    public void handleException(HttpException e) {
        // The base handler runs before any panel changes made here.
        super.handleException(e);
        if (currentTab == 0) {
            if (fundamentalData != null) {
                basicLayout.setVisibility(View.VISIBLE);
                restoreLayout();
                emptyScrollView.setVisibility(View.GONE);
                teachLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
            } else {
                basicLayout.setVisibility(View.GONE);
                teachLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
                emptyScrollView.setVisibility(View.VISIBLE);
                // Tab 0 uses showErrorLayout for network errors, while tabs 1 and 2 use
                // showNetworkErrorLayout.
                if (e.isNetworkError()){
                    emptyScrollView.setVisibility(View.VISIBLE);
                    showErrorLayout();
                }else {
                    showLoading();
                }


            }
        } else if (currentTab == 1) {
            if (lineupData != null) {
                zhengrongLayout.setVisibility(View.VISIBLE);
                restoreLayout();
                emptyScrollView.setVisibility(View.GONE);
                teachLayout.setVisibility(View.GONE);
                basicLayout.setVisibility(View.GONE);
            } else {
                basicLayout.setVisibility(View.GONE);
                teachLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
                emptyScrollView.setVisibility(View.VISIBLE);
                // Tab 1 with no lineup yet: a network error shows the network error layout,
                // anything else the empty state.
                if (e.isNetworkError()){
                   showNetworkErrorLayout();
                }else {
                    showLoading();
                }




            }

        } else if (currentTab == 2) {
            if (teachDatas != null) {
                teachLayout.setVisibility(View.VISIBLE);
                basicLayout.setVisibility(View.GONE);
                restoreLayout();
                emptyScrollView.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
            } else {
                teachLayout.setVisibility(View.GONE);
                basicLayout.setVisibility(View.GONE);
                zhengrongLayout.setVisibility(View.GONE);
                emptyScrollView.setVisibility(View.VISIBLE);
                // Tab 2 follows the same rule as tab 1 when teachDatas is still null.
                if (e.isNetworkError()){
                    showNetworkErrorLayout();
                }else {
                    showLoading();
                }
            }
        }
    }

    /**
     * 0的话是全场，1的话是主客联赛
     */
    private int filterMode = 0;
    private int spareIndex = 0;
    /**
     * Set to the newly selected tab at the end of each tab click in onClick.
     */
    private int previousTab = 0;

}
