/*
 * A tab listing the sports plans the account bought in one game state. It supplies the list
 * adapter, the request for each page and the category name to the shared order-list fragment.
 */
package com.fentaren.tips.user.fragment;

import android.os.Bundle;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.user.adapter.SportsOrderListAdapter;
import com.fentaren.tips.user.presenter.OrderListPresenter;

import java.util.List;

/**
 * The sports plans the account bought, in one state ("0" not started, "1" started).
 */
public class OrderListSportsFragment extends BaseOrderListFragment<SportsExpertPlan> {

    public static OrderListSportsFragment newInstance(String gameState) {
        // The state is stored under "game_state" in the arguments, so it survives the system
        // recreating the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("game_state", gameState);
        OrderListSportsFragment fragment = new OrderListSportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseDelegateAdapter createAdapter(List<SportsExpertPlan> list) {
        return new SportsOrderListAdapter(new LinearLayoutHelper(), true, list);
    }

    /**
     * Asks the presenter for one page of sports plans in this fragment's state; size and page are
     * passed through as given.
     */
    @Override
    protected void requestPage(int size, int page) {
        ((OrderListPresenter) getPresenter()).getSportsExpertPlans(getGameState(), size, page);
    }

    @Override
    protected String getCategory() {
        return "sports";
    }
}
