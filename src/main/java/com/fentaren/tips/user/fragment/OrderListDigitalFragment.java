/*
 * A tab listing the digital-lottery plans the account bought in one game state. It supplies the
 * list adapter, the request for each page and the category name to the shared order-list fragment.
 */
package com.fentaren.tips.user.fragment;

import android.os.Bundle;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.DigitalRecommendAdapter;
import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.user.presenter.OrderListPresenter;

import java.util.List;

/**
 * The digital-lottery plans the account bought, in one state ("0" not drawn, "1" drawn).
 */
public class OrderListDigitalFragment extends BaseOrderListFragment<DigitalExpertPlan> {

    public static OrderListDigitalFragment newInstance(String gameState) {
        // The state is stored under "game_state" in the arguments, so it survives the system
        // recreating the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("game_state", gameState);
        OrderListDigitalFragment fragment = new OrderListDigitalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseDelegateAdapter createAdapter(List<DigitalExpertPlan> list) {
        return new DigitalRecommendAdapter(new LinearLayoutHelper(), list);
    }

    /**
     * Asks the presenter for one page of plans in this fragment's state; size and page are passed
     * through as given.
     */
    @Override
    protected void requestPage(int size, int page) {
        ((OrderListPresenter) getPresenter()).getDigitalExpertPlans(getGameState(), size, page);
    }

    @Override
    protected String getCategory() {
        return "digital";
    }
}
