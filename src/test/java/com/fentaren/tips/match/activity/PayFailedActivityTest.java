package com.fentaren.tips.match.activity;

import com.fentaren.tips.match.R;
import com.fentaren.tips.user.UserTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import apphost.RouteLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A purchase refused for too few coins (3004) ends here: the cost and the balance, and the way on
 * to the top-up.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFailedActivityTest {

    @Test
    public void showsCostAndBalanceAndLeadsToTheTopUp() throws Exception {
        // as the plan detail opens it for a refused purchase of 18 coins with 5 in the account
        PayFailedActivity page = AppHost.launch(AppHost.routeIntent("/match/payfailed")
                .putExtra("balance", String.valueOf(5.0)).putExtra("expenses", String.valueOf(18)));
        assertTrue(AppHost.visibleText(page).containsAll(List.of("18收米币", "5收米币")));
        UserTests.tap(page, R.id.bt_pay);
        assertEquals("/recharge/my/coin", RouteLog.lastOpened().getPath());
        assertTrue(page.isFinishing());
    }
}
