package com.fentaren.tips.app.tips.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.CommonRecommendAdapter;
import com.fentaren.common.adapter.DigitalRecommendAdapter;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.app.tips.R;
import com.fentaren.tips.app.tips.contract.HomeContract;
import com.fentaren.tips.app.tips.presenter.HomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Calendar;
import java.util.List;

/**
 * Shows a paged list of expert recommendations, either digital or sports depending on the gameType
 * argument. The first page loads lazily on first visibility; load-more requests the page stored in
 * pageNumber through the presenter. Responses come back through showHomeInfo, which rebuilds or
 * appends adapters on the shared DelegateAdapter and advances pageNumber only when the response
 * reports another page. reload restarts from page 1, but only after the first load has happened.
 */
public class HomeRecommendFragment extends BaseMVPFragment<HomePresenter>
        implements HomeContract.HomeView, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DelegateAdapter delegateAdapter;

    /**
     * "digital" selects the digital branch everywhere; any other value, including null, takes the
     * sports branch.
     */
    private String gameType;
    /**
     * Set only for digital game types, by updateGameCode in initViews, before any load can read
     * it.
     */
    private String gameCode;
    private String sportGameId;

    /**
     * The page the next request will ask for; it starts at 1 and is incremented only after a
     * response that reports another page.
     */
    private int pageNumber = 1;
    /**
     * Points at the page record from the latest response, for whichever game type this fragment
     * shows.
     */
    private PageRecord pageRecord;
    /**
     * Set to false after the first visibility change; it gates both the lazy first load and
     * reload.
     */
    private boolean firstLoad = true;

    public static HomeRecommendFragment newInstance(String gameType) {
        // The default sportGameId is "999", which createAdapter later passes to
        // CommonRecommendAdapter as true.
        return newInstance(gameType, "999");
    }

    public static HomeRecommendFragment newInstance(String gameType, String sportGameId) {
        Bundle args = new Bundle();
        args.putString("gameType", gameType);
        args.putString("sportGameId", sportGameId);

        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        gameType = bundle.getString("gameType");
        sportGameId = bundle.getString("sportGameId");
    }

    @Override
    protected int getContentLayoutID() {
        return com.fentaren.tips.app.tips.R.layout.fragment_recommend_home;
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void initViews(@NonNull View view) {
        updateGameCode();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in a pool dedicated to this list.
        viewPool.setMaxRecycledViews(0, 20);

        // Pull-to-refresh stays off, and load-more stays off until showHomeInfo sees a page that
        // has a next page.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        setRefreshLayout(mRefreshLayout);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only the first visibility change triggers loading, whether the fragment is becoming
        // visible or hidden; later changes are ignored.
        if (!firstLoad) return;
        firstLoad = false;

        showLoadingLayout();
        loadRecommends();
    }

    private void loadRecommends() {
        if (TextUtils.equals(gameType, "digital")) {
            getPresenter().loadDigitalRecommends(gameCode, 20, pageNumber);
        } else {
            getPresenter().loadSportsRecommends(sportGameId, 20, pageNumber, 1);
        }
    }

    public void reload() {
        // Before the first load, reload does nothing, so the first fetch always comes from
        // onFragmentVisibleChange.
        if (firstLoad) return;
        pageNumber = 1;
        loadRecommends();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The second check can only matter when the first already holds, so the branch is decided
        // by gameType equalling "digital".
        if (TextUtils.equals(gameType, "digital") && !TextUtils.isEmpty(gameType)) {
            getPresenter().loadDigitalPlans(gameCode, 20, pageNumber);
        } else {
            getPresenter().loadSportsPlans(sportGameId, 20, pageNumber, 1);
        }
    }

    @Override
    public void showHomeInfo(HomeInfo homeInfo) {
        restoreLayout();
        finishRefresh();

        if (TextUtils.equals(gameType, "digital")) {
            pageRecord = homeInfo.getDigitalRecommends();
        } else {
            pageRecord = homeInfo.getSportsRecommends();
        }

        // Page 1 clears every existing adapter, including an earlier footer, before adding the new
        // rows; later pages append after what is already there.
        if (pageNumber == 1) {
            delegateAdapter.clear();
            BaseDelegateAdapter adapter = createAdapter(homeInfo);
            if (adapter != null) delegateAdapter.addAdapter(adapter);

        } else {
            BaseDelegateAdapter adapter = createAdapter(homeInfo);
            if (adapter != null) delegateAdapter.addAdapter(adapter);
        }

        // Example: the first response reports a next page, so pageNumber becomes 2 and load-more
        // is enabled; the next onLoadMore then asks for page 2.
        if (pageRecord != null && pageRecord.hasNextPage()) {
            pageNumber ++;
            mRefreshLayout.setEnableLoadMore(true);

        } else {
            mRefreshLayout.setEnableLoadMore(false);
            // When page 1 has no next page and HomeInfo reports no recommendations for this game
            // type, the footer is built with an empty string; otherwise the footer uses its
            // no-argument constructor.
            if (pageNumber == 1 && homeInfo.isRecommendsEmpty(gameType)) {
                delegateAdapter.addAdapter(new EmptyOverallFooterAdapter(""));
            } else {
                delegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
            }
        }

        delegateAdapter.notifyDataSetChanged();
    }

    private BaseDelegateAdapter createAdapter(HomeInfo homeInfo) {
        // Returns null when there is no page record, or when the page's list is null or empty, so
        // callers add nothing for that page.
        if(pageRecord == null) return null;

        if (TextUtils.equals(gameType, "digital") && !TextUtils.isEmpty(gameType)) {
            List<DigitalExpertPlan> recommendPlans = homeInfo.getDigitalRecommends().getDatas();
            if (recommendPlans == null || recommendPlans.isEmpty()) return null;

            LinearLayoutHelper recommendHelper = new LinearLayoutHelper();
            return new DigitalRecommendAdapter(recommendHelper, recommendPlans);

        } else {
            List<SportsExpertPlan> recommendPlans = homeInfo.getSportsRecommends().getDatas();
            if (recommendPlans == null || recommendPlans.isEmpty()) return null;

            LinearLayoutHelper recommendHelper = new LinearLayoutHelper();
            // The third argument is true only when sportGameId is "999", the default from the
            // single-argument newInstance.
            return new CommonRecommendAdapter(recommendHelper, recommendPlans, TextUtils.equals(sportGameId, "999"));
        }
    }

    /**
     * Stamps the current pageNumber onto the page record held at the time of the call, then ends
     * whichever refresh or load-more animation is running.
     */
    public void finishRefresh() {
        if (pageRecord != null) {
            pageRecord.setPageNumber(pageNumber);
        }

        // Because refresh is disabled, this normally falls through to finishLoadMore.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Picks the digital game code from the current day of the week.
     */
    private void updateGameCode() {
        // Only digital game types get a game code; sports loads use sportGameId instead. Example:
        // on a Friday, gameCode becomes "03".
        if (TextUtils.equals(gameType, "digital")) {
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            if (currentDay == Calendar.SUNDAY || currentDay == Calendar.TUESDAY || currentDay == Calendar.THURSDAY) {
                gameCode = "01";
            } else if (currentDay == Calendar.MONDAY || currentDay == Calendar.WEDNESDAY
                    || currentDay == Calendar.SATURDAY) {
                gameCode = "50";
            } else if (currentDay == Calendar.FRIDAY){
                gameCode = "03";
            } else {
                gameCode = "01";
            }
        }
    }

    @Override
    public void onHomeInfoChanged(HomeInfo homeInfo) {
    }

}
