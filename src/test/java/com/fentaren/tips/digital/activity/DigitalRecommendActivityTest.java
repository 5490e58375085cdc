/*
 * Opens the recommendation list by route and checks that the tab first selected, and the game id
 * in the first request, follow today's weekday. It then shows the first tab's first page of 20,
 * loads the next page through the refresh layout, and clicks the first row to check that the
 * started detail intent carries its projid.
 */
package com.fentaren.tips.digital.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.fentaren.tips.digital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The recommendation list: a tab per lottery, the weekday's lottery first, pages of 20, a row
 * opens its plan.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalRecommendActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        AppHost.pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheLotterysPlansPageByPageAndARowOpensThePlan() throws Exception {
        DigitalRecommendActivity page = AppHost.launch(AppHost.routeIntent("/digital/recommend"));
        AppHost.settle(500);
        // SSQ draws on Sunday, Tuesday and Thursday, DLT on Monday, Wednesday and Saturday, 3D on Friday
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Friday picks tab 2; Monday, Wednesday or Saturday pick tab 1; any other day picks tab 0,
        // so on a Tuesday tab is 0.
        int tab = day == Calendar.FRIDAY ? 2 : day == Calendar.MONDAY || day == Calendar.WEDNESDAY || day == Calendar.SATURDAY ? 1 : 0;
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertEquals(tab, pager.getCurrentItem());
        // Tab indices map to game ids 01, 50 and 03, so the first request's gameid must match the
        // tab shown.
        String game = new String[]{"01", "50", "03"}[tab];
        assertTrue(server.requests().get(0), server.requests().get(0).matches("GET /digital/digitalProjList.do\\?.*gameid=" + game + ".*"));

        pager.setCurrentItem(0);
        AppHost.settle(500);
        // The first tab's fragment is taken from the pager's adapter to reach its list and refresh
        // layout.
        Fragment ssq = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = ssq.getView().findViewById(R.id.recycler_view);
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(AppHost.visibleText(page).contains("双色球老张"));

        ((SmartRefreshLayout) ssq.getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        AppHost.settle(500);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("gameid=01") && r.contains("pageNum=2")));
        // the last three plans and the end-of-list footer
        assertEquals(24, list.getAdapter().getItemCount());

        // Row 0 is the first plan of page one; its click starts the detail activity with the
        // projid extra.
        list.getChildAt(0).performClick();
        Intent opened = AppHost.nextStartedActivity();
        assertEquals(DigitalRecommendDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("50001", opened.getStringExtra("projid"));
    }
}
