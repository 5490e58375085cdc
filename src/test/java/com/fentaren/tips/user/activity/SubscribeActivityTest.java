/*
 * Fills the server's subscription table for user 10001 with twenty running entries and one expired
 * entry, then opens the my-subscriptions route. The test checks that the first page holds exactly
 * the twenty running rows and no expired label. It then checks that a pull to refresh still yields
 * twenty rows rather than appending to them, and that tapping a row routes to the expert screen
 * with subscribe set. Each added expert record is cloned from an existing one, so every
 * subscription has an expert to show.
 */
package com.fentaren.tips.user.activity;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;
import stubserver.MatchApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My subscriptions (/user/my/subscribe): running ones, then expired ones, 20 a page; a pull
 * to refresh reads the first page again; a row opens the expert with subscribe=true.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    /**
     * One day in milliseconds, used to place end times around now. The 1000L makes the last
     * multiplication long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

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
    public void listsRunningSubscriptionsFirstAndRefreshesTheFirstPage() throws Exception {
        UserTests.logIn("13800000001", "abc123");
        // twenty running subscriptions (to experts added for it) and one that ended yesterday
        JsonArray experts = server.data("experts").getAsJsonArray("experts");
        // held maps expert id to the subscription's end time in milliseconds, and the test relies
        // on entries put here being served to the screen.
        Map<String, Long> held = MatchApi.of(server).subscriptions("10001");
        long now = System.currentTimeMillis();
        // End times run from one to twenty days ahead: i=0 gives now+1 day and i=19 gives now+20
        // days, so all twenty are running. Their ids run from "290" to "2919".
        for (int i = 0; i < 20; i++) {
            JsonObject expert = experts.get(3).getAsJsonObject().deepCopy();
            expert.addProperty("userid", "29" + i);
            expert.addProperty("expertnick", "专家" + i);
            experts.add(expert);
            held.put("29" + i, now + (i + 1) * DAY);
        }
        // Expert 2001 ended a day ago. With twenty running rows filling the page of 20, it must
        // not appear on the first page.
        held.put("2001", now - DAY);

        SubscribeActivity page = AppHost.launch(AppHost.routeIntent("/user/my/subscribe"));
        AppHost.settle(1000);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        List<String> text = AppHost.visibleText(page);
        // The whole visible text is the assertion's message, so a failure shows what was on
        // screen.
        assertTrue(text.toString(), text.containsAll(Arrays.asList("专家19", "订阅中")) && !text.contains("已到期"));
        assertEquals(20, list.getAdapter().getItemCount());

        // a pull to refresh reads the first page again
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoRefresh();
        AppHost.settle(1000);
        // The count is still twenty after the refresh, so the first page replaced the list rather
        // than being added to it.
        assertEquals(20, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Postcard expert = RouteLog.lastOpened();
        assertEquals("/match/expert", expert.getPath());
        assertTrue(expert.getExtras().getBoolean("subscribe"));
    }
}
