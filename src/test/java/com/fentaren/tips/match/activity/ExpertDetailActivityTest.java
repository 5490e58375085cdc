/*
 * Runs the expert page for expert "2001", covering the plan tabs, the subscription offer, paying
 * and following. The follows stored by MatchApi are cleared for that expert first, so the later
 * follow taps start from an unfollowed state. Paying as a guest routes to login. With 120 coins,
 * the 128-coin offer only starts a top-up, and the cheaper 38-coin offer is paid after the confirm
 * dialog. Each dialog is confirmed through the latest dialog that Robolectric recorded, and find
 * locates offer labels in the list.
 */
package com.fentaren.tips.match.activity;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentaren.tips.match.R;
import com.fentaren.tips.user.UserTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;
import stubserver.MatchApi;
import stubserver.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Expert page: the expert with the plans per match state and the subscription offer; subscribing
 * without enough coins starts a top-up for the difference, with enough it pays and the page shows
 * the subscription; following and unfollowing change the account's follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp-mdpi")
public class ExpertDetailActivityTest {

    @Test
    public void showsPlansAndOfferSubscribesWithCoinsAndFollows() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // Removing "2001" from the follows stored under "10001" makes the first follow tap
            // below add it and the second remove it.
            MatchApi.of(server).followedExperts("10001").remove("2001");
            ExpertDetailActivity page = AppHost.launch(AppHost.routeIntent("/match/expert").putExtra("expertId", "2001"));
            AppHost.settle(800);
            assertTrue(AppHost.visibleText(page).containsAll(List.of("红单老李", "曼联主场稳了？看好主队不败")));
            // The tab labels are inside the RecyclerView, so tapText searches that list rather
            // than the whole window.
            AppHost.tapText(list(page), "已完赛");
            AppHost.settle(800);
            assertTrue(AppHost.visibleText(page).containsAll(List.of("热刺主胜", "1中1")));

            AppHost.tapText(list(page), "专家订阅");
            AppHost.settle(800);
            assertTrue(AppHost.visibleText(page).containsAll(List.of("每周精选英超、西甲重点场次，赛前两小时发布。", "128收米币/30天", "立即支付")));
            UserTests.tap(page, R.id.bt_pay);
            // A guest's pay tap only records the login route; nothing is charged.
            assertEquals("/user/login", RouteLog.lastOpened().getPath());

            // 13800000001 holds 120 coins
            UserTests.logIn("13800000001", "abc123");
            AppHost.settle(800);
            // 128 coins for 30 days: the top-up for the rest starts (its pay ways), nothing is paid
            UserTests.tap(page, R.id.bt_pay);
            confirm();
            assertTrue(server.requests().contains("GET /custom/rechargelist.do"));
            // The first entry of the server's users data keeps its 120 coins, which shows the
            // top-up path charged nothing.
            assertEquals(120, server.data("users").getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsInt());

            ((View) find(list(page), "38收米币/7天").getParent()).performClick();
            UserTests.tap(page, R.id.bt_pay);
            assertEquals("您将支付38收米币开通专家订阅", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            confirm();
            // 120 coins minus the 38-coin offer leaves 82; the comparison uses a delta of 0.
            assertEquals(82, UserApi.of(server).balance("13800000001"), 0);
            // Once subscribed, the pay button's text becomes the renewal label.
            assertTrue(AppHost.visibleText(page).contains("立即续费"));

            UserTests.tap(page, R.id.bt_follow);
            assertTrue(MatchApi.of(server).followedExperts("10001").contains("2001"));
            UserTests.tap(page, R.id.bt_follow);
            assertFalse(MatchApi.of(server).followedExperts("10001").contains("2001"));
        } finally {
            server.stop();
        }
    }

    private static RecyclerView list(ExpertDetailActivity page) {
        return page.findViewById(R.id.recycler_view);
    }

    /**
     * Depth-first search that returns the first view, in child order, whose text is exactly the
     * given string, or null if there is none.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        // The loop runs only when root is a ViewGroup, so a plain view that does not match ends
        // the search on that branch.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Taps the positive button of the most recent AlertDialog and then settles; it assumes a
     * dialog has been shown.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(800);
    }
}
