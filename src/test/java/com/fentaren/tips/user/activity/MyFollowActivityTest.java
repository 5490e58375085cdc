/*
 * Opens the expert tab of /user/follow in three states: logged out, logged in with no follows, and
 * logged in with a followed digital expert. Each test has its own server. open() waits a full
 * second for the page's requests, and the logged-in tests use UserTests.logIn so that no login
 * screen is involved.
 */
package com.fentaren.tips.user.activity;

import android.content.Intent;

import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My follows (/user/follow, the expert tab): recommended experts and a login prompt when logged
 * out; with no follows a grid followed in one batch; then the followed experts and their plans,
 * "all" opening the whole list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {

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

    /**
     * The page loads its lists asynchronously, so text is read only after this 1000 ms settle.
     */
    private MyFollowActivity open() throws Exception {
        MyFollowActivity page = AppHost.launch(AppHost.routeIntent("/user/follow"));
        AppHost.settle(1000);
        return page;
    }

    @Test
    public void loggedOutShowsRecommendedExpertsAndALoginPrompt() throws Exception {
        MyFollowActivity page = open();
        List<String> text = AppHost.visibleText(page);
        // The list's text is the failure message, so a missing name shows what was rendered.
        assertTrue(text.toString(), text.containsAll(Arrays.asList("立即登录", "篮球王教练", "红单老李", "足球数据控", "篮球数据帝")));
        UserTests.tap(page, R.id.btn_login);
        // The login prompt's button starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followingTheRecommendedExpertsInOneBatchShowsThemWithTheirPlans() throws Exception {
        UserTests.logIn("13800000002", "pass88");
        MyFollowActivity page = open();
        UserTests.tap(page, R.id.btn_follow);
        // One batch POST carries every recommended expert as a repeated userids parameter, in the
        // order 2003, 2001, 2002, 2005.
        assertTrue(server.requests().contains("POST /custom/followExpertBatch.do?userids=2003&userids=2001&userids=2002&userids=2005"));
        AppHost.settle(1000);
        List<String> text = AppHost.visibleText(page);
        // After the follow and a second settle, a plan of a now-followed expert must appear.
        assertTrue(text.toString(), text.contains("勇士主场胜湖人"));
        AppHost.tapText(page.getWindow().getDecorView(), "全部");
        Intent all = AppHost.nextStartedActivity();
        assertEquals(FollowedExpertActivity.class.getName(), all.getComponent().getClassName());
        FollowedExpertActivity list = AppHost.launch(all);
        AppHost.settle(1000);
        // The whole followed list is requested in one page of 60.
        assertTrue(server.requests().contains("GET /custom/followexpertlist.do?pageSize=60&pageNum=1"));
        assertTrue(AppHost.visibleText(list).containsAll(Arrays.asList("全部关注", "篮球王教练", "已关注", "2302")));
    }

    @Test
    public void theDigitalPageShowsTheFollowedDigitalExpertsAndTheirPlans() throws Exception {
        UserTests.logIn("13800000001", "abc123");
        MyFollowActivity page = open();
        // The 选号 page lists digital experts from its own endpoint, first page, state 0.
        AppHost.tapText(page.getWindow().getDecorView(), "选号");
        AppHost.settle(1000);
        assertTrue(server.requests().contains("GET /digital/followexpertprojList.do?pageSize=20&state=0&pageNum=1"));
        List<String> text = AppHost.visibleText(page);
        assertTrue(text.toString(), text.containsAll(Arrays.asList("共关注1人", "大乐透研究所", "第2024139期大乐透前区五码")));
        // both pages have their "all": the digital one (shown) and the sports one
        AppHost.tapText(page.getWindow().getDecorView(), "全部");
        assertEquals(DigitalFollowedExpertActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
    }
}
