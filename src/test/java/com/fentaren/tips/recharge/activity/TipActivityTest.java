/*
 * Tips an expert's plan twice from one intent against a server with PHONE logged in. The first
 * tip, 28 coins, is paid from the 120 balance, leaving 92. The second, 98 coins, exceeds the
 * balance, so the confirmation names the 6-coin shortfall and sends the user to a WeChat top-up.
 * Because WeChat isn't installed, that top-up order stays unpaid and the tip is never made. The
 * server's orders, balance and tips list confirm each outcome.
 */
package com.fentaren.tips.recharge.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.RechargeTests;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;
import stubserver.RechargeApi;
import stubserver.UserApi;

import static com.fentaren.tips.recharge.RechargeTests.PHONE;
import static com.fentaren.tips.user.UserTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tipping an expert's plan (/recharge/tip): with enough coins the tip is paid from the balance;
 * with too few the shortfall is topped up first, and that order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class TipActivityTest {

    @Test
    public void tipsFromTheBalanceOrTopsUpTheShortfall() throws Exception {
        BackendServer server = RechargeTests.loggedIn();
        try {
            // The extras supply the expert's id and name, the plan title and projid; the same
            // intent is reused for the second tip.
            Intent intent = AppHost.routeIntent("/recharge/tip").putExtra("userid", "20001").putExtra("nickid", "金牌分析师")
                    .putExtra("title", "英超 周六001").putExtra("projid", "P100");
            TipActivity tip = AppHost.launch(intent);
            AppHost.settle(100);
            assertTrue(AppHost.visibleText(tip).containsAll(List.of("金牌分析师", "英超 周六001", "28收米币", "28元")));
            ((RecyclerView) tip.findViewById(R.id.rv_tip)).findViewHolderForAdapterPosition(3).itemView.performClick();
            // Row 3 is the 28-coin tip, which the balance of 120 covers.
            tap(tip, R.id.tv_tip);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("您将打赏28收米币给金牌分析师", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHost.settle(500);
            assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /custom/rewardProj.do") && r.contains("projid=P100")));
            // 120 − 28 = 92 is left after the tip is paid from the balance.
            assertEquals(92, UserApi.of(server).balance(PHONE), 0);
            assertTrue(tip.isFinishing());

            // 98 coins with 92 left: the confirmation names the shortfall and pays it first
            tip = AppHost.launch(intent);
            ((RecyclerView) tip.findViewById(R.id.rv_tip)).findViewHolderForAdapterPosition(5).itemView.performClick();
            // Row 5 is 98 coins, and 98 − 92 = 6.0, which is the shortfall the dialog names.
            tap(tip, R.id.tv_tip);
            confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("您的账户余额为92收米币，仍需支付6.0收米币打赏给金牌分析师", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHost.settle(500);
            // The shortfall top-up goes through the pay sheet's WeChat row.
            RechargeTests.tapRow(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), "微信支付");
            // the payment goes to WeChat's SDK, whose own answer here is that WeChat is not installed
            assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
            // With the WeChat request failed, no activity is started.
            assertNull(AppHost.nextStartedActivity());
            JsonObject order = RechargeApi.of(server).lastOrder(PHONE);
            assertEquals("微信支付", order.get("way").getAsString());
            // The top-up order is recorded with WeChat as its way, and state 0 means it stays
            // unpaid.
            assertEquals(0, order.get("state").getAsInt());
            // The balance is still 92 because neither the top-up nor the second tip went through.
            assertEquals(92, UserApi.of(server).balance(PHONE), 0);
            // Only the first tip is recorded in the server's tips list.
            assertEquals(1, server.data("recharge").getAsJsonArray("tips").size());
        } finally {
            server.stop();
        }
    }
}
