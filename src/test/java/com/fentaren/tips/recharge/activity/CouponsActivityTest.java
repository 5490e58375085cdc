/*
 * Opens the coupons screen for the logged-in account and reads each tab fragment's views, in the
 * order the fragment manager holds them: unused, used, then expired. It then exchanges the same
 * code twice through the unused tab and reads the toasts. Finally it drives CouponPayHelper for a
 * 30-coin price and records what its callback reports along with what its popup offers. All of it
 * runs against one server from RechargeTests.loggedIn(), stopped in finally.
 */
package com.fentaren.tips.recharge.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.RechargeTests;
import com.fentaren.tips.recharge.utils.CouponPayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static com.fentaren.tips.user.UserTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coupons (/recharge/coupons): the account's unused, used and expired coupons; an exchange code
 * adds one, once; the coupon picker of a purchase offers the coupons that fit the price.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {

    @Test
    public void listsCouponsByStateExchangesACodeAndPicksForAPrice() throws Exception {
        BackendServer server = RechargeTests.loggedIn();
        try {
            CouponsActivity coupons = AppHost.launch(AppHost.routeIntent("/recharge/coupons"));
            AppHost.settle(500);
            // The fragment list follows the tab order, so index 0 is unused, 1 is used and 2 is
            // expired.
            List<Fragment> tabs = coupons.getSupportFragmentManager().getFragments();
            List<String> unused = AppHost.visibleText(tabs.get(0).getView());
            assertTrue(unused.containsAll(List.of("竞彩满减券", "新人专享券", "方案八折券")));
            assertFalse(unused.contains("周末满减券"));
            // Only the unused tab shows the countdown view.
            assertEquals(View.VISIBLE, tabs.get(0).getView().findViewById(R.id.clv_countdown).getVisibility());
            assertTrue(AppHost.visibleText(tabs.get(1).getView()).contains("周末满减券"));
            assertTrue(AppHost.visibleText(tabs.get(2).getView()).contains("节日满减券"));
            // The expired tab has no exchange box, so codes can only be entered where they take
            // effect.
            assertEquals(View.GONE, tabs.get(2).getView().findViewById(R.id.ll_exchange).getVisibility());

            View unusedTab = tabs.get(0).getView();
            type(coupons, R.id.edt_exchange_code, "VIP2026");
            unusedTab.findViewById(R.id.tv_exchange).performClick();
            AppHost.settle(500);
            // A good code shows a success toast, and the new coupon joins the unused tab.
            assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
            assertTrue(AppHost.visibleText(unusedTab).contains("兑换满减券"));
            // The same code a second time is refused with a different toast, so a code adds a
            // coupon only once.
            type(coupons, R.id.edt_exchange_code, "VIP2026");
            unusedTab.findViewById(R.id.tv_exchange).performClick();
            AppHost.settle(500);
            assertEquals("兑换码已被使用", ShadowToast.getTextOfLatestToast());

            // a plan of 30 coins: the coupons with a threshold up to 30, the largest saving chosen
            List<String> chosen = new ArrayList<>();
            // The callback's count, couponId, relief and payment are recorded as one string;
            // couponType and price are ignored.
            CouponPayHelper picker = new CouponPayHelper(coupons, (count, couponType, price, relief, payment, couponId) ->
                    chosen.add(count + " " + couponId + " " + relief + " " + payment));
            // The last argument is the price, 30.
            picker.showCouponPopup("0", "P100", "G1", "30");
            AppHost.settle(500);
            // Three coupons fit, and the saving of 6.0 from C1003 is the largest, leaving 30 − 6.0
            // = 24.0 to pay.
            assertEquals(List.of("3 C1003 6.0 24.0"), chosen);
            List<String> offered = AppHost.visibleText(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView());
            assertTrue(offered.containsAll(List.of("竞彩满减券", "方案八折券", "兑换满减券", "不使用优惠券")));
            // This coupon's threshold is above 30, so the picker leaves it out.
            assertFalse(offered.contains("新人专享券"));
        } finally {
            server.stop();
        }
    }
}
