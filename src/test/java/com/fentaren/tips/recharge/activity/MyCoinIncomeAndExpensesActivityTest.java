/*
 * Opens the coin history from the coins screen's detail menu item for the logged-in account and
 * reads the three tab fragments' lists. The all tab is checked for its first page, then loaded
 * further through the refresh layout's load-more. The paid-out and added tabs each fit on one
 * page. The texts() helper reads a row's fields by id so that each row can be compared as one
 * list.
 */
package com.fentaren.tips.recharge.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentaren.common.smartrefresh.CustomRefreshLayout;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.RechargeTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coin history (the coins screen's "明细"): all, paid-out and added records from the stand-in, 20 a
 * page, the next page on pulling up.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCoinIncomeAndExpensesActivityTest {

    @Test
    public void listsAllPayAndRechargeRecordsPaged() throws Exception {
        BackendServer server = RechargeTests.loggedIn();
        try {
            MyCoinActivity coin = AppHost.launch(AppHost.routeIntent("/recharge/my/coin"));
            // The menu item starts the history screen, which is then launched from the recorded
            // intent.
            shadowOf(coin).clickMenuItem(R.id.detail);
            MyCoinIncomeAndExpensesActivity detail = AppHost.launch(AppHost.nextStartedActivity());
            AppHost.settle(500);
            assertTrue(AppHost.visibleText(detail).containsAll(List.of("全部", "支出", "充值")));
            List<Fragment> tabs = detail.getSupportFragmentManager().getFragments();

            View all = tabs.get(0).getView();
            RecyclerView rows = all.findViewById(R.id.recycler_view);
            // The first page holds 20 records.
            assertEquals(20, rows.getAdapter().getItemCount());
            assertEquals(List.of("+10", "余额:120"), texts(rows.getChildAt(0), R.id.tv_money, R.id.tv_balance));
            ((CustomRefreshLayout) all.findViewById(R.id.refresh_layout)).autoLoadMore();
            AppHost.settle(300);
            // the last five records and the end-of-list row
            assertEquals(26, rows.getAdapter().getItemCount());
            // Page 2 comes from the same endpoint with pageNum=2.
            assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /custom/customCapitalDetail.do") && r.contains("pageNum=2")));

            RecyclerView pay = tabs.get(1).getView().findViewById(R.id.recycler_view);
            RecyclerView recharge = tabs.get(2).getView().findViewById(R.id.recycler_view);
            // 15 paid-out and 10 added records, each tab on one page with its end row
            assertEquals(16, pay.getAdapter().getItemCount());
            assertEquals(11, recharge.getAdapter().getItemCount());
            assertEquals(List.of("订阅专家", "-8"), texts(pay.getChildAt(0), R.id.tv_type, R.id.tv_money));
            // Child 1 of the added tab is a 20-coin top-up, shown with the balance of 126 that
            // followed it.
            assertEquals(List.of("充值", "+20", "余额:126"), texts(recharge.getChildAt(1), R.id.tv_type, R.id.tv_money, R.id.tv_balance));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the texts in the order of ids given; an id missing from the row gives a null view
     * and a NullPointerException.
     */
    private static List<String> texts(View row, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
        }
        return List.of(texts);
    }
}
