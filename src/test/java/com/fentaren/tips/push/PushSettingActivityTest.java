/*
 * Drives the push-settings screen under Robolectric against a BackendServer that setUp starts and
 * tearDown stops, so each test sees its own server data and request log. Every test reaches the
 * screen through open(), which routes to the settings page with a customId extra and waits for the
 * app to settle before anything is asserted. The logged-out test checks the global switch and the
 * preference it writes. The logged-in tests check the followed-expert list fetched from the
 * server, the request a switch change sends, and how following or unfollowing on a plan page
 * changes that list.
 */
package com.fentaren.tips.push;

import android.support.v7.widget.RecyclerView;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.push.R;
import com.fentaren.tips.match.activity.RecommendDetailActivity;
import com.fentaren.tips.push.activity.PushSettingActivity;
import com.fentaren.tips.user.UserTests;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Push settings: the global switch for everyone, the followed experts only for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    /**
     * Replaced before every test, so requests() and data() hold only what the current test caused.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        // Must run before any launch, so that the app's requests reach this server rather than
        // another host.
        AppHost.pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PushSettingActivity open() throws Exception {
        // The default customId, 10001, is the account that the preference key and the server's
        // users entry are read under below.
        return open("10001");
    }

    private PushSettingActivity open(String customId) throws Exception {
        PushSettingActivity page = AppHost.launch(AppHost.routeIntent("/push/setting/notify").putExtra("customId", customId));
        // Gives the screen time to send its list request and draw the answer, so callers can read
        // views at once.
        AppHost.settle(1000);
        return page;
    }

    @Test
    public void loggedOutShowsOnlyTheGlobalSwitchWhichTurnsPushOffUnderTheUsersKey() throws Exception {
        PushSettingActivity page = open();
        // When logged out the screen sends no request at all, so the followed-expert list is never
        // fetched.
        assertTrue(server.requests().isEmpty());
        assertFalse(page.findViewById(R.id.ll_expert_push).isShown());
        SwitchButton global = page.findViewById(R.id.sbt_global);
        assertTrue(global.isChecked());

        // The test fires the push SDK's success callback by hand before reading the preference,
        // standing in for the push channel's answer.
        global.setChecked(false);
        // the push channel (Umeng's cloud) answers through the SDK's callback
        PushAgent.getInstance(AppHost.app()).getCallback().onSuccess();
        // The key is the customId followed by a fixed suffix, and it is read with a default of
        // true, so false proves the switch-off was written under 10001.
        assertFalse(AppConfig2.getInstance().getPreferences().getBoolean("10001_push_setting_global_swtich", true));
    }

    @Test
    public void loggedInListsTheFollowedExpertsAndSendsASwitchChange() throws Exception {
        UserTests.logIn("13800000001", "abc123");
        PushSettingActivity page = open();
        // The first page of the follow list is requested, 20 entries per page.
        assertTrue(server.requests().contains("GET /custom/customPushFollowList.do?pageSize=20&pageNum=1"));
        assertTrue(page.findViewById(R.id.ll_expert_push).isShown());
        assertTrue(AppHost.visibleText(page).containsAll(Arrays.asList("红单老李", "足球数据控", "篮球王教练", "大乐透研究所")));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Child 2 is the row whose switch change sends userid 2002 below, so child positions and
        // server data must stay in step.
        SwitchButton second = list.getChildAt(2).findViewById(R.id.sbt_expert);
        assertFalse(second.isChecked());

        // turning one expert on changes it at the stand-in
        second.setChecked(true);
        AppHost.settle(500);
        // The request names userid 2002, the expert of the toggled row.
        assertTrue(server.requests().contains("POST /custom/modifyPushType.do?type=1&userid=2002&pushtype=1"));
        assertTrue(second.isChecked());
        // Reads the server's stored state, not only the switch, so a UI that flipped without the
        // request succeeding would fail here.
        assertEquals(1, server.data("push").getAsJsonObject("users").getAsJsonObject("10001").getAsJsonObject("experts")
                .get("2002").getAsInt());
    }

    @Test
    public void listsTheExpertsTheAccountFollowsOrUnfollowsOnAPlan() throws Exception {
        UserTests.logIn("13800000002", "pass88");
        // Plan p7004 is the one whose follow button sends the follow for userid 2002, checked just
        // below.
        RecommendDetailActivity plan = AppHost.launch(AppHost.routeIntent("/match/tjxq").putExtra("projid", "p7004"));
        AppHost.settle(800);
        UserTests.tap(plan, R.id.bt_follow);
        assertTrue(server.requests().contains("POST /custom/followExpert.do?follow=1&userid=2002"));
        // Opens the screen as account 10002, the account just logged in.
        PushSettingActivity page = open("10002");
        assertTrue(AppHost.visibleText(page).contains("足球数据控"));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // A newly followed expert appears with its push switch already on, here at child 1.
        assertTrue(((SwitchButton) list.getChildAt(1).findViewById(R.id.sbt_expert)).isChecked());

        // A second tap on the same button unfollows, and a freshly opened settings screen no
        // longer lists the expert.
        UserTests.tap(plan, R.id.bt_follow);
        assertFalse(AppHost.visibleText(open("10002")).contains("足球数据控"));
    }
}
