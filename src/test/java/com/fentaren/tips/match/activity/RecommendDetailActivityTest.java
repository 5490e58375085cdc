/*
 * Runs the plan detail page against a fresh BackendServer for each test. A locked paid plan is
 * checked through the guest login route, the licence toggle, a failed payment with too few coins
 * and its route to top-up, and then a successful purchase that unlocks the reason. A free plan's
 * reason is checked to load only after login, and its match row to route to the football detail.
 * The last test makes the plan lookup answer with error 600 and checks that the update button
 * opens the download link.
 */
package com.fentaren.tips.match.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.fragment.RecommendReasonFragment;
import com.fentaren.tips.user.UserTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;
import stubserver.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paid plan detail: the pay bar and a locked reason until bought; paying needs the licence, a
 * login and the confirm; too few coins lead to the pay-failed page and on to the top-up, enough
 * coins buy the plan and show its reason. A free plan's reason is for logged-in users; its match
 * row opens the match's page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendDetailActivityTest {

    /**
     * Set in setUp and stopped in tearDown, so every test starts from unchanged server data and
     * stops the server even when it fails.
     */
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

    private RecommendDetailActivity open(String projid) throws Exception {
        // The page waits 800 ms after launch so that the plan and its reason have loaded before
        // any check.
        RecommendDetailActivity page = AppHost.launch(AppHost.routeIntent("/match/tjxq").putExtra("projid", projid));
        AppHost.settle(800);
        return page;
    }

    private static RecommendReasonFragment reason(RecommendDetailActivity page) {
        // The reason fragment is looked up in fl_recommend each time it is needed, not kept in a
        // field.
        return (RecommendReasonFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_recommend);
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(800);
    }

    @Test
    public void buyingNeedsLicenceLoginAndCoinsThenShowsTheReason() throws Exception {
        RecommendDetailActivity page = open("p7001");
        assertTrue(page.findViewById(R.id.ll_bottom).isShown());
        assertEquals("18收米币", ((TextView) page.findViewById(R.id.tv_bottom_cost)).getText().toString());
        assertTrue(reason(page).getView().findViewById(R.id.ll_count_down).isShown());
        // The locked plan shows a countdown, and its reason web content stays unloaded until the
        // plan is bought.
        assertFalse(reason(page).isWebLoaded());

        UserTests.tap(page, R.id.bt_pay);
        assertEquals("/user/login", RouteLog.lastOpened().getPath());

        // 13800000002 holds 5 coins
        UserTests.logIn("13800000002", "pass88");
        AppHost.settle(800);
        UserTests.tap(page, R.id.fl_accept);
        UserTests.tap(page, R.id.bt_pay);
        // Tapping fl_accept toggles the licence: after one tap, paying shows no dialog at all, and
        // after the second tap the confirm dialog appears.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        UserTests.tap(page, R.id.fl_accept);
        UserTests.tap(page, R.id.bt_pay);
        confirm();
        Postcard failed = RouteLog.lastOpened();
        // 5 coins cannot cover the 18-coin price, so confirming routes to the pay-failed page with
        // extras carrying both amounts.
        assertEquals("/match/payfailed", failed.getPath());
        PayFailedActivity payFailed = AppHost.launch(AppHost.routeIntent("/match/payfailed").putExtras(failed.getExtras()));
        assertTrue(AppHost.visibleText(payFailed).containsAll(java.util.List.of("18收米币", "5收米币")));
        UserTests.tap(payFailed, R.id.bt_pay);
        // The pay-failed page's pay button leads to the coin top-up route.
        assertEquals("/recharge/my/coin", RouteLog.lastOpened().getPath());

        // 13800000001 holds 120 coins
        UserTests.logIn("13800000001", "abc123");
        AppHost.settle(800);
        UserTests.tap(page, R.id.bt_pay);
        confirm();
        // 120 minus the 18-coin price leaves 102 in the first entry of the users data.
        assertEquals(102, server.data("users").getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsInt());
        assertFalse(page.findViewById(R.id.ll_bottom).isShown());
        // After buying, the pay bar is hidden and the reason web content loads.
        assertTrue(reason(page).isWebLoaded());
    }

    @Test
    public void freeReasonForLoggedInUsersAndOddsOpenTheMatch() throws Exception {
        RecommendDetailActivity page = open("p7002");
        assertFalse(page.findViewById(R.id.ll_bottom).isShown());
        // The free plan has no pay bar, but a guest sees a login prompt instead of the reason.
        assertTrue(AppHost.visibleText(page).contains("登录后，可查看解读理由"));
        UserTests.logIn("13800000001", "abc123");
        AppHost.settle(800);
        assertTrue(reason(page).isWebLoaded());

        View match = page.findViewById(R.id.rl_match);
        match.performClick();
        Postcard detail = RouteLog.lastOpened();
        assertEquals("/event/detail/football", detail.getPath());
        // The match row routes to the football detail with the match's itemId, and the test
        // launches that route to check the team names.
        assertEquals("201036", detail.getExtras().getString("itemId"));
        android.app.Activity matchPage = AppHost.launch(AppHost.routeIntent(detail.getPath()).putExtras(detail.getExtras()));
        AppHost.settle(500);
        assertTrue(AppHost.visibleText(matchPage).containsAll(java.util.List.of("巴萨", "塞维利亚")));
    }

    @Test
    public void aPlanThisVersionCannotShowOffersTheUpdate() throws Exception {
        String apk = server.absolute("/static/app.apk");
        // For this test only, the plan lookup answers with error code 600, carrying the absolute
        // APK URL as its payload.
        server.on("/custom/projinfolook.do", request -> {
            throw new BackendServer.ApiError(600, apk);
        });
        RecommendDetailActivity page = open("p7001");
        assertTrue(page.findViewById(R.id.btn_update).isShown());
        // a browser takes the download link
        shadowOf(AppHost.app()).checkActivities(false);
        UserTests.tap(page, R.id.btn_update);
        // The started intent's data is exactly the APK URL that the server sent with the error.
        assertEquals(apk, AppHost.nextStartedActivity().getDataString());
    }
}
