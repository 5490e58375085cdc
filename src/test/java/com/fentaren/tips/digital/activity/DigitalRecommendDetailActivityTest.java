/*
 * Drives a plan's detail page through its purchase flow using the local server's user data. The
 * first test taps pay while logged out and expects the login screen, then logs in, checks that the
 * protocol checkbox blocks payment until ticked, pays with coins, checks the balance and the
 * revealed numbers, and reopens the page with the server stopped and no network. The second logs
 * in as a user with too few coins and expects the pay-failed screen with the balance unchanged.
 * open bundles the launch and wait; pay bundles the tap and the confirmation.
 */
package com.fentaren.tips.digital.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fentaren.tips.digital.R;
import com.fentaren.tips.match.activity.PayFailedActivity;
import com.fentaren.tips.user.UserTests;
import com.fentaren.tips.user.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plan's detail and its purchase: the protocol checkbox and the login come first; coins pay for
 * it and show its numbers; too few coins lead to the pay-failed screen; offline, the detail kept
 * last shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalRecommendDetailActivityTest {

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

    private DigitalRecommendDetailActivity open(String projid) throws Exception {
        DigitalRecommendDetailActivity page = AppHost.launch(AppHost.routeIntent("/digital/recommend/detail").putExtra("projid", projid));
        // 1000 ms lets the detail reply and anything it starts arrive before the page is read.
        AppHost.settle(1000);
        return page;
    }

    /** Taps pay and confirms the price in the dialog. */
    private void pay(DigitalRecommendDetailActivity page) {
        UserTests.tap(page, R.id.bt_pay);
        // The price dialog is confirmed through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(1000);
    }

    @Test
    public void buyingWithCoinsShowsTheNumbersAlsoOfflineLater() throws Exception {
        UserTests.tap(open("50001"), R.id.bt_pay);
        assertEquals(LoginActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());

        UserTests.logIn("13800000001", "abc123");
        DigitalRecommendDetailActivity page = open("50001");
        assertTrue(AppHost.visibleText(page).contains("支付后查看方案号码"));
        // fl_accept toggles the protocol checkbox: this first tap unticks it, so pay is refused
        // with a toast, and the second tap ticks it again.
        UserTests.tap(page, R.id.fl_accept);
        UserTests.tap(page, R.id.bt_pay);
        assertEquals("请先同意专家解读和推荐服务协议", ShadowToast.getTextOfLatestToast());
        UserTests.tap(page, R.id.fl_accept);
        pay(page);

        assertTrue(server.requests().contains("POST /digital/digitalProjOrder.do?projid=50001"));
        // the special price of 10 coins, of 120
        assertEquals(110, server.data("users").getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsInt());
        // The expected numbers are read from the server's own plan data, with commas replaced by
        // spaces to match how the page shows them.
        String red = server.data("digital").getAsJsonArray("plans").get(0).getAsJsonObject()
                .getAsJsonArray("numbers").get(0).getAsJsonObject().get("code").getAsString().replace(",", " ");
        assertTrue(AppHost.visibleText(page).contains(red));
        // The pay bar is hidden once the plan is bought.
        assertFalse(page.findViewById(R.id.ll_bottom).isShown());

        // Stopping the server and clearing the active network makes the reopened page rely on the
        // detail kept from the earlier load.
        server.stop();
        ConnectivityManager network = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        List<String> offline = AppHost.visibleText(open("50001"));
        assertTrue(offline.contains("第2024140期双色球红球精选"));
        assertTrue(offline.contains(red));
    }

    @Test
    public void tooFewCoinsOpenThePayFailedScreen() throws Exception {
        UserTests.logIn("13800000002", "pass88");
        pay(open("50001"));
        Intent failed = AppHost.nextStartedActivity();
        assertEquals(PayFailedActivity.class.getName(), failed.getComponent().getClassName());
        // The balance extra is a string, "5.0" for a balance of 5, and the server still holds 5,
        // so nothing was taken.
        assertEquals("5.0", failed.getStringExtra("balance"));
        assertEquals(5, server.data("users").getAsJsonArray("users").get(1).getAsJsonObject().get("balance").getAsInt());
    }
}
