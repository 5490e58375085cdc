/*
 * Shows one type of coin income and expense records as a list that keeps loading on scroll, with a
 * sticky date header. Each response page becomes its own adapter appended to a DelegateAdapter.
 * While appending, a record whose title time differs from the previous record is marked as a
 * section start, and its overall position is saved in titlePositions. On scroll, the header text
 * comes from the first visible record, and the header is pushed up when the next section start
 * reaches it. page, lastTitleTime and titlePositions are shared by loading and scrolling, and all
 * three restart when page is 1.
 */
package com.fentaren.tips.recharge.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.smartrefresh.CustomRefreshLayout;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.adapter.MyCoinIncomeAndExpensesAdapter;
import com.fentaren.tips.recharge.contract.MyCoinIncomeAndExpensensContract;
import com.fentaren.tips.recharge.entity.MyCoinIncomeAndExpensesListResult;
import com.fentaren.tips.recharge.presenter.MyCoinIncomeAndExpensensPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyCoinIncomeAndExpensesFragment extends BaseMVPFragment<MyCoinIncomeAndExpensensPresenter> implements MyCoinIncomeAndExpensensContract.MyCoinIncomeAndExpensesView, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout refreshLayout;

    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;

    /**
     * Record type sent with each query, read from the "type" argument; when it is null or empty
     * the model drops the filter.
     */
    String type;
    /**
     * Next page number to request; it advances only after a page that does not complete the total,
     * and onRefresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Title time of the last appended record, kept across pages so a section that continues onto
     * the next page is not marked again.
     */
    String lastTitleTime;
    VirtualLayoutManager layoutManager;
    /**
     * Adapter position of the first visible item, refreshed from the layout manager on every
     * scroll event.
     */
    int firstVisiblePosition;
    /**
     * Header height used for the push-up effect; it is read only when the scroll state changes,
     * not on every scroll frame.
     */
    int titleHeight;
    /**
     * Overall adapter positions where a new title time starts, in ascending order, rebuilt
     * whenever page 1 is loaded.
     */
    List<Integer> titlePositions;
    DelegateAdapter delegateAdapter;
    @Override
    protected int getContentLayoutID() {
        return R.layout.frgment_my_coin_income_and_expenses;
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        initRefreshLayout();
        initRecyclerView();
        // Runs with page 1, which creates titlePositions and lastTitleTime before showListResult
        // and the scroll listener read them.
        loadNextPage();
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                titleHeight = tvTitleTime.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (firstVisiblePosition != layoutManager.findFirstVisibleItemPosition()){
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                }
                // The item just below the first visible one is the only candidate for the next
                // section header that can push the sticky header.
                View firstView2 = layoutManager.findViewByPosition(firstVisiblePosition + 1);
                if (firstView2 != null){
                    // Example: titleHeight 40 and the next header's top at 25 gives setY(-15), so
                    // the sticky header slides up 15 px; once the top passes 40 it returns to 0.
                    if (firstView2.getTop() <= titleHeight && titlePositions.contains(firstVisiblePosition + 1)){
                        //当第二个可见View抵达标题时，出现错位效果
                        tvTitleTime.setY(-(titleHeight - firstView2.getTop()));
                    }else {
                        //正常位置
                        tvTitleTime.setY(0);
                    }
                }
                // each page of 20 items is held by its own adapter
                if (delegateAdapter.getAdaptersCount() > 0 && firstVisiblePosition / 20 <= delegateAdapter.getAdaptersCount() - 1){
                    // Example: firstVisiblePosition 45 selects adapter index 45 / 20 = 2, and item
                    // 45 % 20 = 5 within that page.
                    MyCoinIncomeAndExpensesAdapter firstAdapter = (MyCoinIncomeAndExpensesAdapter) delegateAdapter.findAdapterByIndex(firstVisiblePosition / 20);
                    if (firstAdapter != null){
                        List<MyCoinIncomeAndExpensesListResult.ListBean> list = firstAdapter.getData();
                        MyCoinIncomeAndExpensesListResult.ListBean firstPositionBean = list.get(firstVisiblePosition % 20);
                        // The sticky header always shows the title time of the first visible
                        // record, whether or not that record starts a section.
                        tvTitleTime.setText(firstPositionBean.getTitleTime());
                    }

                }
            }
        });
    }

    private void initRefreshLayout() {
        // One listener handles both pull-to-refresh and load-more, and both paths end in
        // loadNextPage.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(refreshLayout);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Dropping every page adapter and setting page back to 1 makes loadNextPage also reset
        // section tracking, so positions restart from 0.
        delegateAdapter.clear();
        page = 1;
        loadNextPage();
    }

    private void loadNextPage() {
        if (page == 1){
            lastTitleTime = "";
            titlePositions = new ArrayList<>();
        }
        // The result comes back through showListResult, which is the only place page advances.
        getPresenter().loadIncomeAndExpenses(type, page);
    }

    @Override
    public void showListResult(MyCoinIncomeAndExpensesListResult result) {
        // Both indicators are finished because the same callback answers a refresh and a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A missing or empty list stops further loading; only on page 1 does it switch to the
        // empty layout, so pages already shown stay visible.
        if (result == null || result.getList() == null || result.getList().size() == 0){
            if (page == 1){
                showEmptyLayout();
            }
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        // A successful first page switches back to content and turns load-more back on, since an
        // earlier empty result may have turned it off.
        if (page == 1){
            showContentLayout();
            refreshLayout.setEnableLoadMore(true);
        }

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        List<MyCoinIncomeAndExpensesListResult.ListBean> list = result.getList();
        int startPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            MyCoinIncomeAndExpensesListResult.ListBean bean = list.get(i);
            String title = bean.getTitleTime();
            // Example: titles A, A, B on a page after A gives one new section, at the third
            // record.
            if (!lastTitleTime.equals(title)){
                bean.setTitle(true);
                // Items already in delegateAdapter are those of all earlier pages, because this
                // page is not added yet; two full pages and i = 3 give position 43.
                startPosition = delegateAdapter.getItemCount() + i;
                titlePositions.add(startPosition);
                lastTitleTime = title;
            }
        }
        MyCoinIncomeAndExpensesAdapter adapter = new MyCoinIncomeAndExpensesAdapter(layoutHelper, list);
        delegateAdapter.addAdapter(adapter);
        // The page is final when the item count equals the server total. Example: total 45 loads
        // as 20, 20 and 5, and after the third page the count is 45, so a footer is added and
        // load-more stops; otherwise the next call asks for page + 1.
        if (result.getTotal() == delegateAdapter.getItemCount()){
            delegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
            refreshLayout.setEnableLoadMore(false);
        }else {
            page++;
        }
    }

    @Override
    protected View getContentView() {
        return findViewById(R.id.content_view);
    }

    @Override
    protected void handleBundle(@NonNull Bundle arguments) {
        super.handleBundle(arguments);
        // Reads the key written by newInstance; the value can be absent, leaving type null.
        type = arguments.getString("type");
    }

    /**
     * Passes type through the arguments Bundle so it is available again in handleBundle when the
     * fragment is recreated.
     */
    public static MyCoinIncomeAndExpensesFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type",type);
        MyCoinIncomeAndExpensesFragment fragment = new MyCoinIncomeAndExpensesFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
