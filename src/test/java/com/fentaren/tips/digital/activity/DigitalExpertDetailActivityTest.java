package com.fentaren.tips.digital.activity;

import android.support.v7.widget.RecyclerView;

import com.fentaren.tips.digital.R;
import com.fentaren.tips.user.UserTests;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The expert page: the expert, the plans not drawn yet and the drawn ones, following and
 * unfollowing.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalExpertDetailActivityTest {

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
    public void showsTheExpertsPlansPerStateAndFollowsAndUnfollows() throws Exception {
        UserTests.logIn("13800000001", "abc123");
        DigitalExpertDetailActivity page = AppHost.launch(AppHost.routeIntent("/digital/expert/detail").putExtra("expertId", "3001"));
        AppHost.settle(500);
        assertTrue(AppHost.visibleText(page).containsAll(java.util.Arrays.asList("双色球老张", "红球近10中6", "532")));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // the expert, the state tabs, six plans not drawn yet and the end footer
        assertEquals(9, list.getAdapter().getItemCount());

        UserTests.tap(page, R.id.tv_started);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /digital/digitalExpertProj.do") && r.contains("state=1")));
        // the expert, the state tabs, the seventeen drawn plans and the end footer
        assertEquals(20, list.getAdapter().getItemCount());

        JsonArray follows = server.data("digital").getAsJsonObject("follows").getAsJsonArray("10001");
        UserTests.tap(page, R.id.btn_digital_follow);
        assertTrue(follows.contains(new JsonPrimitive("3001")));
        assertTrue(AppHost.visibleText(page).contains("533"));
        UserTests.tap(page, R.id.btn_digital_follow);
        assertFalse(follows.contains(new JsonPrimitive("3001")));
    }
}
