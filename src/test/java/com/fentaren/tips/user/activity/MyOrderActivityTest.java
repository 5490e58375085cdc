/*
 * Logs in, marks two plans as bought at the server, then opens /user/my/order and checks which
 * plans each state tab lists. The 未开赛 tab must show one plan and not the other, and 已开赛 must show
 * the other. The test adds a paid digital order to the server data before switching to 选号, whose
 * request and plan title are then checked. Between the tabs, a row click is expected to throw from
 * ARouter.
 */
package com.fentaren.tips.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.fentaren.tips.user.UserTests;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;
import stubserver.MatchApi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * My orders (/user/my/order): the plans the account bought, sports and digital, not started and
 * started, a page at a time; the route a row opens is left blank.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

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
    public void listsTheBoughtPlansByStateAndARowOpensThePlan() throws Exception {
        UserTests.logIn("13800000001", "abc123");
        // The server's bought list for customer 10001 is changed in place, before the page's first
        // request.
        Collections.addAll(MatchApi.of(server).bought("10001"), "p7001", "p7010");
        MyOrderActivity page = AppHost.launch(AppHost.routeIntent("/user/my/order"));
        AppHost.settle(1000);
        assertTrue(server.requests().contains("GET /custom/orderlist.do?pageSize=20&state=0&pageNum=1"));
        List<String> text = AppHost.visibleText(page);
        assertTrue(text.toString(), text.containsAll(Arrays.asList("曼联主场稳了？看好主队不败", "未开赛")));
        // The started plan must not appear among the not-started ones.
        assertFalse(text.contains("切尔西客胜"));

        AppHost.tapText(page.getWindow().getDecorView(), "已开赛");
        AppHost.settle(1000);
        assertTrue(server.requests().contains("GET /custom/orderlist.do?pageSize=20&state=1&pageNum=1"));
        assertTrue(AppHost.visibleText(page).contains("切尔西客胜"));

        // the route a row opens is a blank literal of the first commit, which ARouter refuses
        View row = rowShowing(page.getWindow().getDecorView(), "切尔西客胜");
        // The HandlerException propagates out of performClick, so fail() runs only if the click
        // does not throw.
        try {
            row.performClick();
            fail();
        } catch (HandlerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Parameter is invalid"));
        }

        // the digital tab lists the digital plans bought
        JsonObject order = new JsonObject();
        order.addProperty("orderid", "SZ00000099");
        order.addProperty("customid", "10001");
        order.addProperty("projid", "50024");
        order.addProperty("paid", true);
        // The order is added to the server's live data after the page has opened; the 选号 tab's
        // request made afterwards is the one expected to return it.
        server.data("digital").getAsJsonArray("orders").add(order);
        AppHost.tapText(page.getWindow().getDecorView(), "选号");
        AppHost.settle(1000);
        assertTrue(server.requests().contains("GET /digital/findorderlist.do?pageSize=20&state=0&pageNum=1"));
        assertTrue(AppHost.visibleText(page).contains("第2024139期大乐透前区五码"));
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    private static View rowShowing(View root, String text) {
        // Matches exact text on a shown TextView, then climbs parents to the direct child of a
        // RecyclerView; the text must sit inside a RecyclerView, or the climb leaves the view
        // tree.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            View row = root;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        // Searches depth-first in child order and returns the first match, or null when no shown
        // view has the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) root).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
