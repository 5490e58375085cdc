/*
 * Shows one match's odds in switchable tabs: four list tabs (European, Asian, over/under, Kaili)
 * and a Bifa panel with a pie chart, three trade rows and a line chart. initViews binds the views
 * and builds one adapter per list. It then calls refreshTab, which asks the presenter for the
 * selected tab's data only when that tab has none cached; the presenter answers through showData
 * or handleException. The type code passed to the presenter comes back as showData's price and
 * picks the target. selectedTab is the shared state that loadData, showLoading, highlightTab and
 * handleException all read to decide what to request or draw.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.common.widget.InnerListView;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.AsianOddsAdapter;
import com.fentaren.tips.event.adapter.DaXiaoOddsAdapter;
import com.fentaren.tips.event.adapter.EuropanOddsAdapter;
import com.fentaren.tips.event.adapter.KaiLiOddsAdapter;
import com.fentaren.tips.event.contract.FootballMatchContract;
import com.fentaren.tips.event.entity.BifaData;
import com.fentaren.tips.event.entity.FootballHeaderData;
import com.fentaren.tips.event.entity.IFormData;
import com.fentaren.tips.event.entity.Odds;
import com.fentaren.tips.event.presenter.FootballMatchPresenter;
import com.fentaren.tips.event.utils.MatchKeyUtils;
import com.fentaren.tips.event.utils.NumberFormatUtils;
import com.fentaren.tips.event.widget.FormPieView;
import com.fentaren.tips.event.widget.LineChartView;
import com.fentaren.tips.event.widget.TipsScrollView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PBPLostFragment extends BaseMVPFragment<FootballMatchPresenter> implements
        View.OnClickListener, FootballMatchContract.View2 {

    /**
     * These values are also the type codes passed to the presenter and returned as `price` in
     * showData. The four adapters are built with the same 1 to 4, so keep them in step.
     */
    public static final int TAB_EUROPEAN = 1;
    public static final int TAB_ASIAN = 2;
    public static final int TAB_OVER_UNDER = 3;
    public static final int TAB_KAILI = 4;
    /**
     * Code 5 is what loadData passes to loadBifaData; showData routes it to updateBifaData instead
     * of to a list adapter.
     */
    public static final int TAB_BIFA = 5;
    public static final int TAB_TRADE_EXTRA = 6;
    public static final int TAB_EXTRA_A = 10;
    public static final int TAB_EXTRA_B = 11;

    /**
     * Source-retained marker that exists only to annotate showTab's parameter; it is discarded at
     * compile time and has no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    /**
     * Supplies the per-tab request paths used in loadData; it is read from the fragment arguments
     * in onCreate and stays null without them.
     */
    private FootballHeaderData.Path oddsPath;
    /**
     * Match id sent with every request. An empty value makes initViews skip loading. For Bifa it
     * is first converted with MatchKeyUtils.
     */
    private String itemId;
    private InnerListView peilvList = null;
    private ArrayList<Odds> oddsList = new ArrayList<>();
    private InnerListView asianList = null;
    private InnerListView daxiaoList = null;
    private InnerListView kailiList = null;

    private int pageIndex;

    /**
     * getContentView returns this layout, so the base-class state layouts and showLoading swap its
     * children; restoreLayout puts oddsContentLayout back.
     */
    private LinearLayout contentLayout;
    /**
     * Holds the tab lists and the Bifa panel; it is detached whenever an empty or error layout
     * replaces the content, and reattached by restoreLayout.
     */
    private LinearLayout oddsContentLayout;
    private TipsScrollView scrollView;
    /**
     * Its background is match_background while a tab shows data and plp_all_bg while an empty or
     * error page is shown.
     */
    private FrameLayout rootLayout;

    private EuropanOddsAdapter europeanAdapter;
    private AsianOddsAdapter asianAdapter;
    private DaXiaoOddsAdapter daxiaoAdapter;
    private KaiLiOddsAdapter kailiAdapter;


    private TextView tipInfoText;

    /**
     * Starts at the European code and is reset to it in initViews; onClick assigns only codes 1 to
     * 4.
     */
    private volatile int selectedTab = 1;
    private int lastTab = TAB_EUROPEAN;

    /**
     * Inflated lazily on the first showLoading and reused on every later call.
     */
    View emptyView, herLineView;
    private TextView peilvTitle, asianTitle, daxiaoTitle, kailiTitle, bifaTitle;
    private FrameLayout bifaContainer;
    private TextView totalVolumeText;

    private TextView noPieText;
    private TextView noLineText;
    private TextView noDataText;

    private LinearLayout chartLayout;
    private LinearLayout lineLayout;
    private LinearLayout dataLayout;
    private FormPieView pieView;
    private LineChartView lineChart;
    /**
     * Last Bifa response from showData; refreshTab and handleException check its list to decide
     * whether a reload is needed.
     */
    private BifaData bifaData;
    private LinearLayout tradeLayout;

    /**
     * 获取PBPLostFragment对象
     */
    public static PBPLostFragment newInstance(@NonNull FootballHeaderData.Path path, String itemid) {
        PBPLostFragment fragment = new PBPLostFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back.
        args.putSerializable("path", path);
        args.putString("itemId", itemid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults; itemId can still be supplied through
        // setItemId before initViews runs.
        if (getArguments() != null) {
            oddsPath = (FootballHeaderData.Path) getArguments().getSerializable("path");
            this.itemId = getArguments().getString("itemId");
        }
    }

    public void setPageIndex(int pagerIndex) {
        this.pageIndex = pagerIndex;
    }

    /**
     * Routes a presenter result by its type code. For codes 1 to 4, data must be an
     * ArrayList<Odds>. A non-empty list goes to that tab's adapter and the tab is shown. A null or
     * empty list shows the tab, then showEmptyPage, which replaces the content through
     * showLoading. showLoading picks its header by selectedTab, not by price. For code 5, data
     * must be a BifaData. Any other code is ignored.
     */
    @Override
    public void showData(Object data, int price) {
        //欧赔
        if (price == TAB_EUROPEAN) {
            ArrayList<Odds> list = (ArrayList<Odds>) data;
            if (list != null && list.size() > 0) {
                europeanAdapter.updateData(list);
                showTab(TAB_EUROPEAN);
            } else {
                // showTab runs first so its match_background is overwritten by the grey empty-page
                // background that follows.
                showTab(TAB_EUROPEAN);
                showEmptyPage();
            }
        } else if (price == TAB_ASIAN) {//亚赔
            ArrayList<Odds> list = (ArrayList<Odds>) data;
            if (list != null && list.size() > 0) {
                asianAdapter.updateData(list);
                showTab(TAB_ASIAN);
            } else {
                showTab(TAB_ASIAN);
                showEmptyPage();
            }
        } else if (price == TAB_OVER_UNDER) {//大小
            ArrayList<Odds> list = (ArrayList<Odds>) data;
            if (list != null && list.size() > 0) {
                daxiaoAdapter.updateData(list);
                showTab(TAB_OVER_UNDER);
            } else {
                showTab(TAB_OVER_UNDER);
                showEmptyPage();
            }
        } else if (price == TAB_KAILI) {
            ArrayList<Odds> list = (ArrayList<Odds>) data;
            if (list != null && list.size() > 0) {
                kailiAdapter.updateData(list);
                showTab(TAB_KAILI);
            } else {
                showTab(TAB_KAILI);
                showEmptyPage();
            }
        } else if (price == TAB_BIFA) {//必发
            bifaData = (BifaData) data;
            updateBifaData(bifaData);
        }

    }

    @Override
    public void restoreLayout() {
        // Let the base class restore its own state before the content children are rebuilt.
        super.restoreLayout();
        contentLayout.removeAllViews();
        // addView throws if the child still has a parent, so it is only added back when detached.
        if (oddsContentLayout.getParent() == null) {
            contentLayout.addView(oddsContentLayout);
        }
    }

    /**
     * 无数据时按当前tab展示表头和空页面
     */
    @Override
    public void showLoading() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_event_detail, null);
            // A negative top padding of 44 dp moves the empty view's content upward.
            emptyView.setPadding(0, -DensityUtils.dpToPx(getContext(), 44.0F), 0, 0);
        }
        if (herLineView == null) {
            herLineView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_event_her_line, null);
        }
        ViewGroup container = (ViewGroup) getContentView();
        // container is contentLayout, so this also detaches oddsContentLayout until restoreLayout
        // re-adds it.
        container.removeAllViews();
        // White background applies behind the header and the empty page while no list data is
        // shown.
        container.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        switch (selectedTab) {
            case TAB_EUROPEAN:
                container.addView(LayoutInflater.from(getActivity()).inflate(R.layout.header_eurp_odds, null));
                break;
            case TAB_ASIAN:
                // Asian adds its tip row above the column header, matching the tipInfoText that
                // showTab shows for this tab.
                container.addView(LayoutInflater.from(getActivity()).inflate(R.layout.pbp_odds_asia_tip, null));
                container.addView(LayoutInflater.from(getActivity()).inflate(R.layout.header_asian_odds, null));
                break;
            case TAB_OVER_UNDER:
                container.addView(LayoutInflater.from(getActivity()).inflate(R.layout.header_daxiao_odds, null));
                break;
            // For Kaili, Bifa and any other code, the base empty layout is used, and the method
            // returns without adding the cached views.
            default:
                showEmptyLayout();
                return;
        }
        // The cached views were last added to this same container, so removeAllViews above frees
        // them to be added again.
        container.addView(herLineView);
        container.addView(emptyView);
    }

    private void showBackgroundNetworkError() {
        // The grey background is set before the base class swaps in its network-error layout.
        rootLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.plp_all_bg));
        showNetworkErrorLayout();
    }

    private void showEmptyPage() {
        // Grey background plus the per-tab empty header built by showLoading.
        rootLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.plp_all_bg));
        showLoading();
    }

    private void showNetworkErrorPage() {
        rootLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.plp_all_bg));
        showNetworkErrorLayout();
    }

    /**
     * The field bifaData is read here, not the parameter; showData assigns the field just before
     * calling.
     */
    private void updateBifaData(BifaData data) {
        List<IFormData> arrayList = new ArrayList<>();
        // The Bifa container is made visible before it is filled; the else branch at the end hides
        // it again when there is no data at all.
        showTab(TAB_BIFA);
        if (bifaData != null) {
            // The pie chart and trade rows need the element and all of P1, P2 and P3; otherwise
            // only the no-data texts show. The line chart below is decided separately.
            if (bifaData.getDate() != null && bifaData.getDate().getElement() != null
                    && bifaData.getDate().getElement().getP1() != null
                    && bifaData.getDate().getElement().getP2() != null
                    && bifaData.getDate().getElement().getP3() != null) {

                noDataText.setVisibility(View.GONE);
                noPieText.setVisibility(View.GONE);
                chartLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.VISIBLE);
                // Clearing the old rows keeps repeated responses from stacking extra rows.
                tradeLayout.removeAllViews();
                arrayList.clear();
                // P1, P2 and P3 are home win, draw and away win volumes. Each must be an integer
                // string, or Integer.parseInt throws NumberFormatException.
                arrayList.add(new PieSegment(
                        Integer.parseInt(bifaData.getDate().getElement().getP1()), ContextCompat.getColor(requireContext(), R.color.default_linechart_zs_color)));
                arrayList.add(new PieSegment(
                        Integer.parseInt(bifaData.getDate().getElement().getP2()), ContextCompat.getColor(requireContext(), R.color.default_linechart_pj_color)));
                arrayList.add(new PieSegment(
                        Integer.parseInt(bifaData.getDate().getElement().getP3()), ContextCompat.getColor(requireContext(), R.color.default_linechart_ks_color)));
                pieView.setData(arrayList, true);

                View homeView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bifa_trade, null);
                TradeRowHolder homeRow = new TradeRowHolder(homeView);
                homeRow.nameView.setText("主胜");
                // Odds keep two decimals; volume and profit are formatted with none.
                homeRow.oddsView.setText(NumberFormatUtils.formatStringScale(bifaData.getDate().getElement().getP1_odds(), 2));
                homeRow.volumeView.setText(NumberFormatUtils.formatStringScale(bifaData.getDate().getElement().getP1(), 0));
                homeRow.profitView.setText(NumberFormatUtils.formatStringScale(bifaData.getDate().getElement().getP1_profit(), 0));

                // Index 0 makes applyTradeColors read the P1 fields, 1 reads P2 and 2 reads P3, so
                // it must match the row being filled.
                applyTradeColors(homeRow, bifaData.getDate().getElement(), 0);
                // The hot value must parse as a double and is shown as a percent with no decimals.
                homeRow.hotView.setText(NumberFormatUtils.formatDoublePercent(
                        Double.parseDouble(bifaData.getDate().getElement().getP1_hot()), 0));
                tradeLayout.addView(homeView);

                View drawView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bifa_trade, null);
                TradeRowHolder drawRow = new TradeRowHolder(drawView);
                drawRow.nameView.setText("平局");
                drawRow.oddsView.setText(NumberFormatUtils.formatStringScale(bifaData.getDate().getElement().getP2_odds(), 2));
                drawRow.volumeView.setText(NumberFormatUtils.formatStringScale(bifaData.getDate().getElement().getP2(), 0));
                drawRow.profitView.setText(NumberFormatUtils.formatStringScale(bifaData.getDate().getElement().getP2_profit(), 0));
                drawRow.hotView.setText(NumberFormatUtils.formatDoublePercent(
                        Double.parseDouble(bifaData.getDate().getElement().getP2_hot()), 0));
                applyTradeColors(drawRow, bifaData.getDate().getElement(), 1);
                tradeLayout.addView(drawView);

                View awayView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bifa_trade, null);
                TradeRowHolder awayRow = new TradeRowHolder(awayView);
                awayRow.nameView.setText("客胜");
                awayRow.oddsView.setText(NumberFormatUtils.formatStringScale(bifaData.getDate().getElement().getP3_odds(), 2));
                awayRow.volumeView.setText(NumberFormatUtils.formatStringScale(bifaData.getDate().getElement().getP3(), 0));
                awayRow.profitView.setText(NumberFormatUtils.formatStringScale(bifaData.getDate().getElement().getP3_profit(), 0));
                awayRow.hotView.setText(NumberFormatUtils.formatDoublePercent(
                        Double.parseDouble(bifaData.getDate().getElement().getP3_hot()), 0));
                applyTradeColors(awayRow, bifaData.getDate().getElement(), 2);

                tradeLayout.addView(awayView);


                // The total is the sum of the three volumes. For example, 1200, 300 and 500 give
                // "2000".
                int v1 = Integer.parseInt(bifaData.getDate().getElement().getP1());
                int v2 = Integer.parseInt(bifaData.getDate().getElement().getP2());
                int v3 = Integer.parseInt(bifaData.getDate().getElement().getP3());
                int total = v1 + v2 + v3;
                totalVolumeText.setText(StringUtils.format("%d", total));

                showTab(TAB_BIFA);

            } else {
                noDataText.setVisibility(View.VISIBLE);
                noPieText.setVisibility(View.VISIBLE);
                chartLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
            }

            // getDate must be non-null here as well. The chart shows whenever the list has
            // entries, even if the pie data above was missing.
            if (bifaData.getDate() != null && bifaData.getDate().getList() != null
                    && bifaData.getDate().getList().size() != 0) {
                lineChart.setData(bifaData.getDate().getList());
                noLineText.setVisibility(View.GONE);
                lineLayout.setVisibility(View.VISIBLE);

            } else {
                noLineText.setVisibility(View.VISIBLE);
                lineLayout.setVisibility(View.GONE);
            }
        } else {
            // No Bifa data at all. showLoading chooses its layout by selectedTab, not by
            // TAB_BIFA.
            showTab(TAB_BIFA);
            // Hides the Bifa panel that showTab just made visible before showLoading replaces the
            // content.
            bifaContainer.setVisibility(View.GONE);
            showLoading();
        }
    }

    /**
     * Colours a row's profit and hot texts by sign. With profit "-150", profitNegative is true and
     * the ks colour is used. With hot "0.35", the zs colour is used. An index outside 0 to 2
     * leaves both flags false, so both texts get the zs colour.
     */
    private void applyTradeColors(TradeRowHolder holder, BifaData.DateBean.ElementBean item, int index) {
        boolean profitNegative = false;
        boolean hotNegative = false;
        switch (index) {
            case 0: {
                profitNegative = Double.parseDouble(item.getP1_profit()) < 0;
                hotNegative = Double.parseDouble(item.getP1_hot()) < 0;
                break;
            }
            case 1: {
                profitNegative = Double.parseDouble(item.getP2_profit()) < 0;
                hotNegative = Double.parseDouble(item.getP2_hot()) < 0;
                break;
            }
            case 2: {
                profitNegative = Double.parseDouble(item.getP3_profit()) < 0;
                hotNegative = Double.parseDouble(item.getP3_hot()) < 0;
                break;
            }
            default: {
                break;
            }
        }

        holder.profitView.setTextColor(getProfitColor(profitNegative));
        holder.hotView.setTextColor(getProfitColor(hotNegative));
    }

    /**
     * Negative values use the ks colour and zero or positive values use the zs colour, the same
     * colours given to the pie's home and away segments.
     */
    @ColorInt
    private int getProfitColor(boolean negative) {
        return ContextCompat.getColor(
                getActivity(),
                negative ? R.color.default_linechart_ks_color : R.color.default_linechart_zs_color
        );
    }

    /**
     * After a failed request the fallback depends on selectedTab. If that tab has no data yet, a
     * network error shows the error layout and any other error shows the empty layout. If data is
     * already present, it stays on screen and the tab title is highlighted again.
     */
    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        switch (selectedTab) {
            case TAB_EUROPEAN:
                if (europeanAdapter.getCount() == 0) {
                    if (e.isNetworkError())
                        showNetworkErrorLayout();
                    else
                        showLoading();
                } else {
                    showTab(TAB_EUROPEAN);
                    highlightTab(peilvTitle);
                }
                break;
            case TAB_ASIAN:
                if (asianAdapter.getCount() == 0) {
                    if (e.isNetworkError())
                        showNetworkErrorLayout();
                    else
                        showLoading();
                } else {
                    showTab(TAB_ASIAN);
                    highlightTab(asianTitle);
                }
                break;
            case TAB_OVER_UNDER:
                if (daxiaoAdapter.getCount() == 0) {
                    if (e.isNetworkError())
                        showNetworkErrorLayout();
                    else
                        showLoading();
                } else {
                    showTab(TAB_OVER_UNDER);
                    highlightTab(daxiaoTitle);
                }
                break;
            case TAB_KAILI:
                if (kailiAdapter.getCount() == 0) {
                    if (e.isNetworkError())
                        showNetworkErrorLayout();
                    else
                        showLoading();
                } else {
                    showTab(TAB_KAILI);
                    highlightTab(kailiTitle);
                }
                break;
            case TAB_BIFA:
                // For Bifa, "has data" means the line-chart list is non-empty, the same test
                // refreshTab uses.
                if (bifaData == null || bifaData.getDate().getList() == null
                        || bifaData.getDate().getList().size() == 0) {
                    if (e.isNetworkError())
                        showNetworkErrorLayout();
                    else
                        showLoading();
                } else {
                    showTab(TAB_BIFA);
                    highlightTab(bifaTitle);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Layout inflated by the base class; initViews finds all of its views inside it.
     */
    @Override
    protected int getContentLayoutID() {
        return R.layout.pbp_odds;
    }

    @Override
    protected View getContentView() {
        return contentLayout;
    }

    /**
     * Binds every view before initAdapters and refreshTab, since both use the lists and
     * contentLayout. Each time the views are created, the European tab is selected again.
     */
    @Override
    protected void initViews(@NonNull View contentView) {

        scrollView = (TipsScrollView) contentView.findViewById(R.id.scrollview);
        rootLayout = (FrameLayout) contentView.findViewById(R.id.root_layout);
        peilvTitle = (TextView) contentView.findViewById(R.id.odd_title_peilv);
        peilvTitle.setOnClickListener(this);
        asianTitle = (TextView) contentView.findViewById(R.id.odd_title_asian);
        asianTitle.setOnClickListener(this);
        kailiTitle = (TextView) contentView.findViewById(R.id.odd_title_kaili);
        kailiTitle.setOnClickListener(this);

        daxiaoTitle = (TextView) contentView.findViewById(R.id.odd_title_daxiao);
        daxiaoTitle.setOnClickListener(this);

//        关联响应控件
        peilvList = (InnerListView) contentView.findViewById(R.id.oddsList_peilv);
        peilvList.setFocusable(false);
        kailiList = (InnerListView) contentView.findViewById(R.id.oddsList_kaili);
        kailiList.setFocusable(false);
        asianList = (InnerListView) contentView.findViewById(R.id.oddsList_asian_peilv);
        asianList.setFocusable(false);
        daxiaoList = (InnerListView) contentView.findViewById(R.id.oddsList_daxiao);
        daxiaoList.setFocusable(false);

        bifaContainer = (FrameLayout) contentView.findViewById(R.id.oddsList_bifa);
        totalVolumeText = (TextView) contentView.findViewById(R.id.total_volume);

        noPieText = (TextView) contentView.findViewById(R.id.no_bifa_pie);
        noLineText = (TextView) contentView.findViewById(R.id.no_bifa_line);
        noDataText = (TextView) contentView.findViewById(R.id.no_bifa_data);
        lineLayout = (LinearLayout) contentView.findViewById(R.id.ly_bf_line);
        chartLayout = (LinearLayout) contentView.findViewById(R.id.ly_bf_chart);
        dataLayout = (LinearLayout) contentView.findViewById(R.id.ly_bf_data);
        pieView = (FormPieView) contentView.findViewById(R.id.form_pie_view);
        lineChart = (LineChartView) contentView.findViewById(R.id.form_line_view);
        tradeLayout = (LinearLayout) contentView.findViewById(R.id.lyTrade);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.contentview);
        oddsContentLayout = (LinearLayout) contentLayout.findViewById(R.id.odds_content_layout);
        // Reset here so a recreated view always opens on the European tab, whatever was selected
        // before.
        selectedTab = TAB_EUROPEAN;
        tipInfoText = (TextView) contentView.findViewById(R.id.as_tipinfo);
        initAdapters();
        // With no match id there is nothing to request, so the European tab is shown with the
        // empty layout.
        if (!TextUtils.isEmpty(itemId)) {
            refreshTab();
        } else {
            showTab(selectedTab);
            showLoading();
        }
    }


    @Override
    public void onRetryAction(View v) {
        // The retry reloads the currently selected tab, using the same selectedTab switch as the
        // first load.
        super.onRetryAction(v);
        loadData();
    }

    /**
     * 初始化adpter
     */
    private void initAdapters() {
        //欧赔
        europeanAdapter = new EuropanOddsAdapter(getActivity(), new ArrayList<Odds>(), 1);
        // Each list gets its column header before setAdapter, which older ListView versions
        // require. The type code given to each adapter is the same 1 to 4 used for requests.
        peilvList.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.header_eurp_odds, null));
        peilvList.setAdapter(europeanAdapter);
        peilvList.addFooterView(new View(getActivity()));

        //亚赔
        asianAdapter = new AsianOddsAdapter(getActivity(), new ArrayList<Odds>(), 2);
        asianList.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.header_asian_odds, null));
        asianList.setAdapter(asianAdapter);
        asianList.addFooterView(new View(getActivity()));
        //大小
        daxiaoAdapter = new DaXiaoOddsAdapter(getActivity(), new ArrayList<Odds>(), 3);
        daxiaoList.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.header_daxiao_odds, null));
        daxiaoList.setAdapter(daxiaoAdapter);
        daxiaoList.addFooterView(new View(getActivity()));
        //凯利
        kailiAdapter = new KaiLiOddsAdapter(getActivity(), new ArrayList<Odds>(), 4);
        kailiList.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.header_kaili_odds, null));
        kailiList.setAdapter(kailiAdapter);
        kailiList.addFooterView(new View(getActivity()));

    }

    /**
     * Requests data for selectedTab. The first argument is the code that later returns as
     * showData's price. For codes 1 to 4, oddsPath must be set. Bifa sends the fixed "jc" and the
     * id converted by MatchKeyUtils. Other codes send nothing.
     */
    @Override
    protected void loadData() {

        String id;
        id = itemId;

        switch (selectedTab) {
            case TAB_EUROPEAN:
                getPresenter().loadOdds(1, id, oddsPath.getOddsOuPath());
                break;
            case TAB_ASIAN:
                getPresenter().loadOdds(2, id, oddsPath.getOddsYaPath());
                break;
            case TAB_OVER_UNDER:
                getPresenter().loadOdds(3, id, oddsPath.getOddsDxPath());
                break;
            case TAB_KAILI:
                getPresenter().loadOdds(4, id, oddsPath.getOddsKlPath());
                break;
            case TAB_BIFA:
                getPresenter().loadBifaData(5, "jc", MatchKeyUtils.toMatchKey(id));
                break;
            default:
                break;
        }
    }

    /**
     * 设置item id
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Binds the five text views of one item_bifa_trade row so updateBifaData can fill the name,
     * odds, volume, profit and hot values.
     */
    private class TradeRowHolder {
        public TextView nameView;
        public TextView oddsView;
        public TextView volumeView;
        public TextView profitView;
        public TextView hotView;

        public TradeRowHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_name);
            oddsView = (TextView) view.findViewById(R.id.tv_peilv);
            volumeView = (TextView) view.findViewById(R.id.tv_volume);
            profitView = (TextView) view.findViewById(R.id.tv_profit);
            hotView = (TextView) view.findViewById(R.id.tv_hot);
        }
    }

    /**
     * 高亮选中tab
     */
    private void highlightTab(TextView tv) {
        // Every title is reset to the normal colour and a white background first, so only one tab
        // ever looks selected.
        int c1 = ContextCompat.getColor(getActivity(), R.color.title_odds_normal_color);
        int c2 = ContextCompat.getColor(getActivity(), R.color.title_odds_sel_color);
        peilvTitle.setTextColor(c1);
        asianTitle.setTextColor(c1);
        daxiaoTitle.setTextColor(c1);
        kailiTitle.setTextColor(c1);

        peilvTitle.setBackgroundResource(R.drawable.bg_boder_left_white);
        asianTitle.setBackgroundResource(R.drawable.bg_boder_middle_white);
        daxiaoTitle.setBackgroundResource(R.drawable.bg_boder_middle_white);
        kailiTitle.setBackgroundResource(R.drawable.bg_boder_right_white);

        // The grey background follows selectedTab while the text colour follows the argument, so
        // callers pass the title that matches selectedTab. Bifa has no grey background case.
        switch (selectedTab) {
            case TAB_EUROPEAN:
                peilvTitle.setBackgroundResource(R.drawable.bg_boder_left_gray);
                break;
            case TAB_ASIAN:
                asianTitle.setBackgroundResource(R.drawable.bg_boder_middle_gray);
                break;
            case TAB_OVER_UNDER:
                daxiaoTitle.setBackgroundResource(R.drawable.bg_boder_middle_gray);
                break;
            case TAB_KAILI:
                kailiTitle.setBackgroundResource(R.drawable.bg_boder_right_gray);
                break;
            default:
                break;
        }
        tv.setTextColor(c2);
    }


    /**
     * Shows the selected tab from its cached adapter data, or requests it when the tab is empty,
     * then highlights its title. For Bifa, data counts as cached only when its line-chart list is
     * non-empty.
     */
    private void refreshTab() {
        switch (selectedTab) {
            case TAB_EUROPEAN:
                if (europeanAdapter.getCount() == 0) {
                    loadData();
                } else {
                    showTab(TAB_EUROPEAN);
                }
                highlightTab(peilvTitle);
                break;
            case TAB_ASIAN:
                if (asianAdapter.getCount() == 0) {
                    loadData();
                } else {
                    showTab(TAB_ASIAN);
                }
                highlightTab(asianTitle);
                break;
            case TAB_OVER_UNDER:
                if (daxiaoAdapter.getCount() == 0) {
                    loadData();
                } else {
                    showTab(TAB_OVER_UNDER);
                }
                highlightTab(daxiaoTitle);
                break;
            case TAB_KAILI:
                if (kailiAdapter.getCount() == 0) {
                    loadData();
                } else {
                    showTab(TAB_KAILI);
                }
                highlightTab(kailiTitle);
                break;
            case TAB_BIFA:
                if (bifaData == null || bifaData.getDate().getList() == null
                        || bifaData.getDate().getList().size() == 0) {
                    loadData();
                } else {
                    showTab(TAB_BIFA);
                }
                highlightTab(bifaTitle);
                break;
            default:
                break;
        }
        // The scroll back to the top is posted with a 100 ms delay, so it runs after the
        // visibility changes made above have been handled. It jumps, smooth-scrolls and then
        // full-scrolls upward.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
                scrollView.smoothScrollTo(0, 0);
                scrollView.fullScroll(ScrollView.FOCUS_UP);

            }
        }, 100);
    }

    /**
     * 根据tab切换展示列表
     */
    private void showTab(@TYPE int tab) {
        // restoreLayout runs first so any empty or error page is replaced by the odds content
        // before visibilities are set.
        restoreLayout();
        contentLayout.setVisibility(View.VISIBLE);
        rootLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.match_background));
        // For codes 1 to 5 exactly one of the five panels is visible; any other code hides all of
        // them.
        peilvList.setVisibility(tab == TAB_EUROPEAN ? View.VISIBLE : View.GONE);
        asianList.setVisibility(tab == TAB_ASIAN ? View.VISIBLE : View.GONE);
        kailiList.setVisibility(tab == TAB_KAILI ? View.VISIBLE : View.GONE);
        daxiaoList.setVisibility(tab == TAB_OVER_UNDER ? View.VISIBLE : View.GONE);
        bifaContainer.setVisibility(tab == TAB_BIFA ? View.VISIBLE : View.GONE);

        // Only the Asian tab shows the extra tip text.
        if (tab == TAB_ASIAN) {
            tipInfoText.setVisibility(View.VISIBLE);
        } else {
            tipInfoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // An id that matches none of the four titles leaves selectedTab unchanged, but refreshTab
        // still runs for the current tab.
        if (view.getId() == R.id.odd_title_peilv) {
            selectedTab = TAB_EUROPEAN;
        }
        if (view.getId() == R.id.odd_title_asian) {
            selectedTab = TAB_ASIAN;
        }
        if (view.getId() == R.id.odd_title_daxiao) {
            selectedTab = TAB_OVER_UNDER;
        }
        if (view.getId() == R.id.odd_title_kaili) {
            selectedTab = TAB_KAILI;
        }

        lastTab = selectedTab;

        refreshTab();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Logs each visibility change at error level with the fragment's TAG.
        Logger.error(TAG, "onFragmentVisibleChange: 可见" + isVisible);
    }


    /**
     * Pairs a trade volume with a colour for FormPieView. As a non-static inner class, it keeps a
     * reference to the fragment.
     */
    public class PieSegment implements IFormData {

        public int tradeVolume;

        public int colorInt;

        public PieSegment(int tradeVolume, int colorInt) {
            this.tradeVolume = tradeVolume;
            this.colorInt = colorInt;
        }

        @Override
        public int getTradeVolume() {
            return tradeVolume;
        }

        @Override
        public int getColorInt() {
            return colorInt;
        }
    }

}
