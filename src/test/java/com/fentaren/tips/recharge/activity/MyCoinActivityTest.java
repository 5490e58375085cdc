/*
 * Runs an Alipay top-up on the coins screen against a server logged in before the test and stopped
 * after it. The activity is built with an ActivityController so the same instance can later be
 * paused and resumed. It reads the balance and amounts, toggles the agreement box, picks an amount
 * and the Alipay row, and then checks the order the server holds. It reaches the private web view
 * by reflection to follow the cashier page, then uses the result page before and after RechargeApi
 * marks the order paid.
 */
package com.fentaren.tips.recharge.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.RechargeTests;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;
import stubserver.RechargeApi;
import stubserver.UserApi;

import static com.fentaren.tips.recharge.RechargeTests.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coins (/recharge/my/coin): the balance and the stand-in's amounts; pay only with the agreement
 * ticked; an Alipay top-up through the cashier page stays unpaid until the billing side marks it
 * paid, and only then does the balance grow.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCoinActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = RechargeTests.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void topUpStaysUnpaidUntilTheBillingSideMarksItPaid() throws Exception {
        // Built through a controller rather than AppHost.launch so that pause().resume() can be
        // driven on this same activity later.
        ActivityController<MyCoinActivity> controller = Robolectric.buildActivity(MyCoinActivity.class,
                AppHost.routeIntent("/recharge/my/coin")).setup();
        MyCoinActivity coin = controller.get();
        AppHost.settle(300);
        List<String> text = AppHost.visibleText(coin);
        // 120 is PHONE's starting balance in the server data.
        assertTrue(text.contains("120"));
        assertTrue(text.containsAll(List.of("6收米币", "6元", "55收米币", "50元", "218收米币", "198元")));

        // the agreement box starts ticked; pay follows it
        View pay = coin.findViewById(R.id.btn_pay_now);
        // Unticking disables pay and ticking enables it again, so the box starts ticked.
        coin.findViewById(R.id.single_check_box).performClick();
        assertFalse(pay.isEnabled());
        coin.findViewById(R.id.single_check_box).performClick();
        assertTrue(pay.isEnabled());

        RecyclerView amounts = coin.findViewById(R.id.rcv_money);
        // Position 2 is the third amount in the list.
        amounts.findViewHolderForAdapterPosition(2).itemView.performClick();
        pay.performClick();
        AppHost.settle(500);
        RechargeTests.tapRow(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), "支付宝支付");

        // a debug build orders 0.01 whatever the amount; the order waits for its payment
        JsonObject order = RechargeApi.of(server).lastOrder(PHONE);
        // The order's money is 0.01 whatever amount was picked, and its state 0 is unpaid.
        assertEquals(0.01, order.get("money").getAsDouble(), 0);
        assertEquals(0, order.get("state").getAsInt());
        String id = order.get("applyid").getAsString();
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /custom/addmoney.do") && r.contains("bankid=2002")));

        // the cashier page loads in the hidden web view and hands over to Alipay, not installed here
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) field(field(coin, "rechargeUtil"), "webView")).getView();
        ShadowWebView shadow = shadowOf(page);
        // The hidden web view loads the server's cashier page with the new order's applyid.
        assertTrue(shadow.getLastLoadedUrl().startsWith(server.url() + "/static/recharge/cashier.html?applyid=" + id));
        // Feeding an Alipay-scheme address to the page's client makes the app try Alipay, which is
        // absent here, so it shows the install toast.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "alipays://platformapi/startapp?appId=20000067");
        assertEquals("请安装最新版支付宝！", ShadowToast.getTextOfLatestToast());

        // back in the app the result page shows the order unpaid
        controller.pause().resume();
        Intent resultIntent = AppHost.nextStartedActivity();
        RechagePayResultActivity result = AppHost.launch(resultIntent);
        AppHost.settle(300);
        assertTrue(AppHost.visibleText(result).containsAll(List.of("等待处理", "支付宝支付", id)));
        // While the order is unpaid, the result page says it waits and the balance stays 120.
        assertEquals(120, UserApi.of(server).balance(PHONE), 0);

        RechargeApi.of(server).markPaid(id);
        // Clearing here leaves only the requests made after the payment for the check at the end.
        server.clearRequests();
        // Relaunching the same result intent reads the order again, now paid.
        result = AppHost.launch(resultIntent);
        AppHost.settle(300);
        assertTrue(AppHost.visibleText(result).containsAll(List.of("充值成功", "¥ 0.01")));
        // 120 + 0.01 = 120.01, compared within 1e-9 because it is a double.
        assertEquals(120.01, UserApi.of(server).balance(PHONE), 1e-9);
        // the coins screen reads its balance again
        assertTrue(server.requests().contains("GET /custom/getUserInfo.do"));
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
