/*
 * Runs the recommendation lists against a BackendServer whose data is first extended with 21
 * copied paid plans, so the football zone's list has more than one page. The test checks the first
 * page, load-more and refresh on the first tab's MatchRecommendFragment, then the routes recorded
 * for a row tap and an avatar tap. Finally it checks that the free page leaves out paid plans. The
 * data must be changed before pointAt and launch, so the first request already sees the added
 * plans.
 */
package com.fentaren.tips.match.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.fragment.MatchRecommendFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Recommendation lists: a sport's zone lists the stand-in's paid plans of its plays 20 a page with
 * load-more and refresh, the free page only free ones; a row opens its plan, an avatar its expert.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchRecommendActivityTest {

    @Test
    public void listsPlansBySportAndPricePagedAndOpensPlanOrExpert() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            // 21 more paid 竞足 plans of 红单老李, so the list has two pages
            JsonArray plans = server.data("experts").getAsJsonArray("experts").get(0).getAsJsonObject().getAsJsonArray("plans");
            for (int i = 0; i < 21; i++) {
                // deepCopy makes each added plan a separate object, so setting its id and title
                // leaves the original untouched.
                JsonObject plan = plans.get(0).getAsJsonObject().deepCopy();
                plan.addProperty("projid", "x" + i);
                plan.addProperty("title", "加赛" + i);
                // Each copy gets a different pubHours value (-10, -11, …), so the copies differ in
                // time as well as in id and title.
                plan.addProperty("pubHours", -10 - i);
                plans.add(plan);
            }
            AppHost.pointAt(server);
            MatchFootballActivity football = AppHost.launch(AppHost.routeIntent("/match/football"));
            AppHost.settle(500);
            assertTrue(AppHost.visibleText(football).containsAll(List.of("足球", "竞足", "让球", "进球", "AC米兰 VS 国米")));
            MatchRecommendFragment page = (MatchRecommendFragment) first(football);
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            assertEquals(20, list.getAdapter().getItemCount());

            page.getRefreshLayout().autoLoadMore();
            AppHost.settle(500);
            // The second page is requested with the same page size, 20, and pageNum=2.
            assertTrue(server.requests().contains("GET /custom/projTypeList.do?gameid=70&pageSize=20&free=1&pageNum=2"));
            // 23 paid plans and the end-of-list footer
            assertEquals(24, list.getAdapter().getItemCount());
            page.getRefreshLayout().autoRefresh();
            AppHost.settle(500);
            // Refresh reloads only the first page, so the count drops back from 24 to 20.
            assertEquals(20, list.getAdapter().getItemCount());

            View row = list.getLayoutManager().findViewByPosition(0);
            row.performClick();
            Postcard plan = RouteLog.lastOpened();
            assertEquals("/match/tjxq", plan.getPath());
            // The top row is plan p7004, and its avatar opens expert 2002, so none of the added
            // copies is first.
            assertEquals("p7004", plan.getExtras().getString("projid"));
            row.findViewById(R.id.riv_avatar).performClick();
            assertEquals("2002", RouteLog.lastOpened().getExtras().getString("expertId"));

            MatchFreeActivity free = AppHost.launch(AppHost.routeIntent("/match/free"));
            AppHost.settle(500);
            List<String> text = AppHost.visibleText(free);
            assertTrue(text.contains("西甲焦点免费看：塞维利亚客场拿分"));
            // The free page must not show the paid AC米兰 VS 国米 plan.
            assertFalse(text.contains("AC米兰 VS 国米"));
        } finally {
            server.stop();
        }
    }

    private static Fragment first(MatchFootballActivity activity) {
        // The zone fragment sits in content_container, and its first child fragment is the first
        // tab's list page.
        Fragment zone = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        return zone.getChildFragmentManager().getFragments().get(0);
    }
}
