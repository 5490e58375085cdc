/*
 * Walks the bank-card pay path from the coins screen against a server logged in before each test
 * and stopped after it. The test opens the pay sheet, picks the card row, and then uses the card
 * list in three ways. A debit card goes straight to the SMS-code page. A credit card first needs
 * expiry and CVV. A new card is bound through the card-details page and the phone page, then its
 * own code. Codes are read back from the server with RechargeApi, and the orders and balance are
 * checked there too.
 */
package com.fentaren.tips.recharge.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.RechargeTests;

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
import stubserver.RechargeApi;
import stubserver.UserApi;

import static com.fentaren.tips.recharge.RechargeTests.PHONE;
import static com.fentaren.tips.user.UserTests.tap;
import static com.fentaren.tips.user.UserTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank cards (/recharge/my/card, reached from the pay sheet): the account's cards; a debit card's
 * order confirmed by the texted code (a wrong code refused), a credit card's CVV step, and a new
 * card bound through its two pages; card fields travel encrypted and every order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardListActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // Each test gets a fresh server with PHONE logged in, so codes, orders and balance start
        // from the server's initial data.
        server = RechargeTests.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void paysWithBoundCardsAndBindsANewOne() throws Exception {
        MyCoinActivity coin = AppHost.launch(AppHost.routeIntent("/recharge/my/coin"));
        AppHost.settle(300);
        tap(coin, R.id.btn_pay_now);
        // Choosing the card row on the pay sheet is what starts the card list.
        RechargeTests.tapRow(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), "银行卡支付");
        MyBankCardListActivity list = AppHost.launch(AppHost.nextStartedActivity());
        AppHost.settle(300);
        // The top-up shown is 0.01, the amount the orders are placed for.
        assertTrue(AppHost.visibleText(list).containsAll(List.of("本次充值0.01元", "招商银行", "借记卡", "5678", "建设银行", "信用卡", "8888", "添加银行卡")));

        // debit card: the order's code is texted to the card's phone
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        // Position 0 is the debit card, which skips the CVV step.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.settle(1100);
        // No request, in any part, carries the card's full number in clear.
        assertFalse(String.join("\n", server.requests()).contains("6225880112345678"));
        CheckBankSMSCodeActivity sms = AppHost.launch(AppHost.nextStartedActivity());
        // A wrong code gets a toast and leaves the page open for another try.
        type(sms, R.id.edt_yzm, "000000");
        tap(sms, R.id.btn_next_sure);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());
        // The code the server sent for PHONE's order, read back from its data.
        type(sms, R.id.edt_yzm, RechargeApi.of(server).lastSmsCode(PHONE));
        tap(sms, R.id.btn_next_sure);
        assertTrue(sms.isFinishing());
        assertEquals(RechagePayResultActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
        // State 0 means the order is still unpaid after a correct code.
        assertEquals(0, RechargeApi.of(server).lastOrder(PHONE).get("state").getAsInt());

        // credit card: expiry and CVV first, then the same code page
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        CreditCardCVVCHeckActivity cvv = AppHost.launch(AppHost.nextStartedActivity());
        tap(cvv, R.id.rl_enspone_time);
        AlertDialog expiry = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first expiry entry, and the positive button confirms it.
        shadowOf(expiry).clickOnItem(0);
        expiry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        type(cvv, R.id.edt_cvv, "123");
        tap(cvv, R.id.btn_next_steap);
        // The most recent request is the CVV step's, and it carries the typed value.
        assertTrue(server.requests().get(server.requests().size() - 1).contains("cvv=123"));
        Intent creditSms = AppHost.nextStartedActivity();
        // The CVV rides as an extra to the code page that follows.
        assertEquals("123", creditSms.getStringExtra("CVV"));

        // a new card, under the account's own name and ID number
        RechargeTests.tapRow(list.getWindow().getDecorView(), "添加银行卡");
        BindBankCardActivity bind = AppHost.launch(AppHost.nextStartedActivity());
        AppHost.settle(300);
        // The holder's name and ID number are shown masked from the account; they are not typed
        // in.
        assertTrue(AppHost.visibleText(bind).containsAll(List.of("张*", "110***********2014")));
        type(bind, R.id.edt_bank_num, "6222021234567890");
        tap(bind, R.id.rl_bank_card_type);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the bank picker sets the label to bank plus card type.
        shadowOf(picker).clickOnItem(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        assertEquals("工商银行  借记卡", ((android.widget.TextView) bind.findViewById(R.id.tv_bank_card_type)).getText().toString());
        tap(bind, R.id.btn_next_steap);
        // The phone page is started for a result, so it is read from the result-start record, not
        // from nextStartedActivity.
        CheckBankCardBindPhoneActivity phone = AppHost.launch(shadowOf(bind).getNextStartedActivityForResult().intent);
        // The credit-card fields stay hidden for a debit card.
        assertEquals(View.GONE, phone.findViewById(R.id.ll_xinyongka).getVisibility());
        type(phone, R.id.edt_phn, "13912345678");
        tap(phone, R.id.btn_next_steap);
        CheckBankSMSCodeActivity bindSms = AppHost.launch(AppHost.nextStartedActivity());
        type(bindSms, R.id.edt_yzm, RechargeApi.of(server).lastSmsCode("13912345678"));
        tap(bindSms, R.id.btn_next_sure);
        AppHost.settle(300);
        // After binding, the list shows the new bank and the last four digits, 7890, of
        // 6222021234567890.
        assertTrue(AppHost.visibleText(list).containsAll(List.of("工商银行", "7890")));
        // The balance is still 120, because no order placed here was marked paid.
        assertEquals(120, UserApi.of(server).balance(PHONE), 0);
    }
}
