/*
 * Shows the odds for one basketball match in three tabs, each with its own cached list. loadData
 * asks BasketballCountPresenter.fetchPbpData for the current tab's type, and showData stores the
 * reply in the list for the type it carries, refreshing PbpBBOddsAdapter only when that type is
 * still selected. Tapping a title calls selectType, which restyles the titles and shows that tab's
 * column header, then either shows the cached list or clears the adapter and fetches. Empty states
 * are built by hand: showLoading fills contentLayout with a tab header, a divider and a shared
 * empty view, and restoreLayout clears them and reattaches the odds and overall containers.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.PbpBBOddsAdapter;
import com.fentaren.tips.event.contract.BasketballMatchContract;
import com.fentaren.tips.event.entity.PbpBBOddsData;
import com.fentaren.tips.event.presenter.BasketballCountPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PbpBBOddsFragment extends BaseMVPFragment implements View.OnClickListener, BasketballMatchContract.View2<List<PbpBBOddsData>> {

    public static final String TAG = "PbpBBOddsFragment";

    /**
     * These values serve as the tab index, the request type sent to the presenter and the type
     * returned in showData. The title and header arrays are indexed by them.
     */
    public static final int TAB_RF = 0;
    public static final int TAB_DXF = 1;
    public static final int TAB_SF = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PbpBBOddsType {
    }

    /**
     * 赔率tab按钮
     */
    private LinearLayout titleContainer;

    /**
     * listview的表头
     */
    private View headerView;
    private LinearLayout oddsLayout;
    private LinearLayout contentLayout;
    private LinearLayout oddsContainer;
    private FrameLayout overallLayout;

    /**
     * The selected tab; it is also the type sent with each request and the index into the title
     * and header arrays.
     */
    private int currentType = TAB_RF;
    /**
     * Each list stays null until its tab's first reply arrives; a null list makes visibility
     * changes and tab switches fetch again.
     */
    private List<PbpBBOddsData> rfList;
    private List<PbpBBOddsData> dxfList;
    private List<PbpBBOddsData> sfList;

    // 比赛id
    private String itemId;

    private PbpBBOddsAdapter adapter;
    private View rootView;

    /**
     * 滑动界面恢复的时间
     */
    private long resumeTime = 0;
    /**
     * 滑动界面暂停的时间
     */
    private long pauseTime = 0;


    /**
     * Inflated on the first showLoading and reused; removeAllViews there detaches them before they
     * are added again.
     */
    View emptyView;
    View emptyDivider;

    @Override
    protected MvpPresenter createPresenter() {
        return createBasketballPresenter();
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_pbp_bb_odds;
    }

    public static PbpBBOddsFragment newInstance(String event) {
        Bundle args = new Bundle();
        args.putString("itemid", event);
        PbpBBOddsFragment fragment = new PbpBBOddsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Fetches only when the current tab has never received a reply; an empty reply is still a
        // non-null list and does not trigger this.
        if (isVisible && getCurrentList() == null) {
            loadData();
        }
    }


    protected BasketballCountPresenter createBasketballPresenter() {
        BasketballCountPresenter footballAnalysePresenter = new BasketballCountPresenter();
        footballAnalysePresenter.attachView(this);
        return footballAnalysePresenter;
    }


    @Override
    public void onRetryAction(View view) {
        super.onRetryAction(view);
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setItemId(getArguments().getString("itemid"));
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        ((BasketballCountPresenter) getPresenter()).fetchPbpData(currentType, itemId);
    }


    @Override
    protected void initViews(@NonNull View rootView) {
        this.rootView = rootView;
        titleContainer = this.rootView.findViewById(R.id.odd_title_container);
        this.rootView.findViewById(R.id.odd_title_rf).setOnClickListener(this);
        this.rootView.findViewById(R.id.odd_title_dxf).setOnClickListener(this);
        this.rootView.findViewById(R.id.odd_title_sf).setOnClickListener(this);
        ListView oddList = this.rootView.findViewById(R.id.odd_list);
        headerView = this.rootView.findViewById(R.id.odds_header);
        oddsLayout = this.rootView.findViewById(R.id.layoutodds);

        contentLayout = this.rootView.findViewById(R.id.contentview);
        // Kept as fields so restoreLayout can put them back after showLoading has emptied
        // contentLayout.
        oddsContainer = contentLayout.findViewById(R.id.layoutodds);
        overallLayout = contentLayout.findViewById(R.id.overall);
        // One-pixel divider added as a list footer, so it sits under the last row.
        View bottomBoder = new View(getActivity());
        bottomBoder.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(requireContext(), R.color.score_credit_didiver_color));
        bottomBoder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        oddList.addFooterView(bottomBoder); // 底部添加分割线
        // The adapter gets the id known at this point, which onCreate has already set from the
        // arguments.
        adapter = new PbpBBOddsAdapter(getLayoutInflater(), itemId);
        oddList.setAdapter(adapter);


        loadData();
        if (TextUtils.isEmpty(itemId)) {
            showLoading();
        }
    }


    @Override
    protected View getContentView() {
        return contentLayout;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
        if (isVisible()) {
            loadData();
        }
    }


    /**
     * type must be 0, 1 or 2, because it picks the highlighted title and the visible header by
     * index. Every title is first reset to its white background, and then only the selected one
     * gets the gray variant, so the previous selection never stays gray.
     */
    private void selectType(int type) {
        this.currentType = type;
        TextView[] titles = new TextView[3];
        titles[0] = rootView.findViewById(R.id.odd_title_rf);
        titles[1] = rootView.findViewById(R.id.odd_title_dxf);
        titles[2] = rootView.findViewById(R.id.odd_title_sf);
        for (int i = 0; i < titles.length; i++) {
            if (i == type) {
                titles[i].setTextColor(android.support.v4.content.ContextCompat.getColor(requireContext(), R.color.title_odds_sel_color));
            } else {
                titles[i].setTextColor(android.support.v4.content.ContextCompat.getColor(requireContext(), R.color.title_odds_normal_color));
            }
        }
        titles[0].setBackgroundResource(R.drawable.bg_boder_left_white);
        titles[1].setBackgroundResource(R.drawable.bg_boder_middle_white);
        titles[2].setBackgroundResource(R.drawable.bg_boder_right_white);

        switch (type) {
            case TAB_RF://让分分析
                titles[0].setBackgroundResource(R.drawable.bg_boder_left_gray);
                break;
            case TAB_DXF://大小分分析
                titles[1].setBackgroundResource(R.drawable.bg_boder_middle_gray);
                break;
            case TAB_SF: //胜负
                titles[2].setBackgroundResource(R.drawable.bg_boder_right_gray);
                break;
            default:
                break;
        }

        View[] headers = new View[3];
        headers[0] = headerView.findViewById(R.id.odd_rf_header);
        headers[1] = headerView.findViewById(R.id.odd_dxf_header);
        headers[2] = headerView.findViewById(R.id.odd_sf_header);
        for (int i = 0; i < headers.length; i++) {
            headers[i].setVisibility(i == currentType ? View.VISIBLE : View.GONE);
        }

        // Shows the cached rows for the new tab, or fetches them.
        refreshCurrentList();
    }

    /**
     * Sets the adapter's show type to the current tab and then hands it that tab's cached list.
     */
    private void refreshAdapter() {
        adapter.setShowType(currentType);
        adapter.updateData(getCurrentList(), false);
    }

    @Nullable
    private List<PbpBBOddsData> getCurrentList() {
        List<PbpBBOddsData> list = null;
        switch (currentType) {
            case TAB_RF:
                list = rfList;
                break;
            case TAB_DXF:
                list = dxfList;
                break;
            case TAB_SF:
                list = sfList;
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * A missing or empty cached list clears the adapter and fetches again. Example: switching to
     * TAB_DXF the first time finds dxfList null, so the adapter gets an empty list and
     * fetchPbpData(1, itemId) is sent.
     */
    private void refreshCurrentList() {
        List<PbpBBOddsData> list = getCurrentList();
        if (list != null && list.size() > 0) {
            refreshAdapter();
            updateListState(list);
        } else {
            adapter.setShowType(currentType);
            adapter.updateData(new ArrayList<PbpBBOddsData>(), false);
            loadData();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.odd_title_rf) {
            selectType(TAB_RF);
        } else if (view.getId() == R.id.odd_title_dxf) {
            selectType(TAB_DXF);
        } else if (view.getId() == R.id.odd_title_sf) {
            selectType(TAB_SF);
        }
    }

    /**
     * 更新界面形状
     */
    private void updateListState(List<PbpBBOddsData> list) {
        if (list != null) {
            switch (currentType) {
                case TAB_RF:
                    if (rfList != null && rfList.size() > 0) {
                        restoreLayout();
                        oddsLayout.setVisibility(View.VISIBLE);
                    } else {
                        oddsLayout.setVisibility(View.GONE);
                        showLoading();
                    }
                    break;
                case TAB_DXF:
                    if (dxfList != null && dxfList.size() > 0) {
                        restoreLayout();
                        oddsLayout.setVisibility(View.VISIBLE);
                    } else {
                        oddsLayout.setVisibility(View.GONE);
                        showLoading();
                    }
                    break;
                case TAB_SF:
                    if (sfList != null && sfList.size() > 0) {
                        restoreLayout();
                        oddsLayout.setVisibility(View.VISIBLE);
                    } else {
                        oddsLayout.setVisibility(View.GONE);
                        showLoading();
                    }
                    break;
            }
        } else {

            if (titleContainer.getVisibility() != View.VISIBLE) {
                titleContainer.setVisibility(View.VISIBLE);
            }
            restoreLayout();
            oddsLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only pauses and resumes of a page the user can see are tracked.
        if (getUserVisibleHint()) {
            trackVisibility(false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            trackVisibility(true, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Changes before resume are ignored, since onResume records the start.
        if (isResumed()) {
            trackVisibility(isVisibleToUser, true);
        }
    }

    /**
     * Showing stamps resumeTime. Hiding stamps pauseTime only after a start, then resets
     * resumeTime to 0, so a second hide without a new show records nothing.
     */
    public void trackVisibility(boolean isVisibility, boolean isVisibleUser) {
        if (isVisibility) {
            resumeTime = System.currentTimeMillis();
        } else {
            if (resumeTime != 0) {
                pauseTime = System.currentTimeMillis();
                long endTime = pauseTime;
                long startTime = resumeTime;
                resumeTime = 0;
            }
        }
    }


    /**
     * 获取数据成功回调
     */
    @Override
    public void showData(List<PbpBBOddsData> data, int type) {
        // Replies are cached under their own type, so a late reply for another tab is kept for
        // later but not drawn. A type outside the three constants caches nothing.
        switch (type) {
            case TAB_RF:
                this.rfList = data;
                break;
            case TAB_DXF:
                this.dxfList = data;
                break;
            case TAB_SF:
                this.sfList = data;
                break;
        }
        updateListState(data);
        if (currentType == type) {
            refreshAdapter();
        }
    }

    @Override
    public void showLoading() {
        // The empty view is shifted up by a negative 44dp top padding.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_event_detail, null);
            emptyView.setPadding(0, -DensityUtils.dpToPx(getContext(), 44f), 0, 0);
        }

        if (emptyDivider == null) {
            emptyDivider = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_event_her_line, null);
        }

        // Emptying contentLayout also removes the odds and overall containers until restoreLayout
        // puts them back.
        ViewGroup viewGroup = (ViewGroup) getContentView();
        viewGroup.removeAllViews();
        viewGroup.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(requireContext(), R.color.white));

        View view;
        switch (currentType) {
            case TAB_RF:
                // A fresh header for the selected tab is inflated on every call; any other type
                // falls back to the base empty layout and adds nothing.
                view = View.inflate(getContext(), R.layout.layout_odd_rf_header, null);
                break;
            case TAB_DXF:
                view = View.inflate(getContext(), R.layout.layout_odd_dxf_header, null);
                break;
            case TAB_SF:
                view = View.inflate(getContext(), R.layout.layout_odd_sf_header, null);
                break;
            default:
                showEmptyLayout();
                return;
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        // The views go in this order: header, divider, then the empty view.
        viewGroup.addView(view);
        viewGroup.addView(emptyDivider);
        viewGroup.addView(emptyView);
    }

    @Override
    public void restoreLayout() {
        super.restoreLayout();
        // Drops the empty-state views. The two containers are added back only when neither has a
        // parent, which holds once showLoading or this removeAllViews has detached them from
        // contentLayout.
        contentLayout.removeAllViews();
        if (oddsContainer.getParent() == null && overallLayout.getParent() == null) {
            contentLayout.addView(oddsContainer);
            contentLayout.addView(overallLayout);
        }
    }

    @Override
    public void handleException(HttpException exception) {
        // After the base handling, updateListState(null) shows the title bar and the odds layout
        // again, so the tabs stay usable after a failure.
        super.handleException(exception);
        updateListState(null);
    }
}
