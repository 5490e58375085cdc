/*
 * Opens the football match detail for one match id and checks its head, plan, analysis, odds and
 * event rows, along with the data files it fetches. A plan row's avatar is followed to the
 * recorded route, and that plan detail is launched with the same path and extras. A score pushed
 * through EventApi must then reach the head, which requires the page's socket subscription to
 * exist first. Finally, the follow button leads a guest to login and, once logged in, posts a
 * follow request.
 */
package com.fentaren.tips.event.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.fentaren.tips.event.R;
import com.fentaren.tips.match.activity.RecommendDetailActivity;
import com.fentaren.tips.user.UserTests;
import com.fentaren.tips.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;
import stubserver.EventApi;

import static com.fentaren.tips.event.EventTests.await;
import static com.fentaren.tips.event.EventTests.row;
import static com.fentaren.tips.event.EventTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Football match detail (/event/detail/football): the head of a match in play, its plans,
 * analysis, odds and events from the stand-in, a score pushed on the socket, and following, which
 * needs a login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class FootBallDetailActivityTest {

    @Test
    public void showsTheMatchWithItsTabsLiveScoreAndFollow() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // itemId "201017" selects the match in the server data; the same id forms the data
            // paths asserted below.
            FootBallDetailActivity detail = AppHost.launch(AppHost.routeIntent("/event/detail/football").putExtra("itemId", "201017"));
            AppHost.settle(500);
            List<String> shown = texts(detail.getWindow().getDecorView());
            // "0 - 1" is the score as loaded, before any push changes it.
            assertTrue(shown.containsAll(List.of("曼城", "曼联", "0 - 1", "1个解读", "咪咕视频")));
            // plans, analysis, odds and events of the match
            assertTrue(shown.containsAll(List.of("曼城 VS 曼联：主队状态正佳", "联赛积分", "威廉希尔", "立博", "徐华杰", "刘飞勇")));
            // containsAll ignores order and any other requests, so only these three fetches are
            // required.
            assertTrue(server.requests().containsAll(List.of("GET /data/football/201017/fundamental.json",
                    "GET /data/football/201017/odds/ou.json", "GET /data/football/201017/events.json")));
            // the match's plan is the tips area's and opens its detail
            row(detail.getWindow().getDecorView(), "曼城 VS 曼联：主队状态正佳", R.id.riv_avatar).performClick();
            // The click is recorded in RouteLog rather than shown, so the test launches the plan
            // detail itself from the recorded path and extras.
            Postcard plan = RouteLog.lastOpened();
            assertEquals("p7015", plan.getExtras().getString("projid"));
            RecommendDetailActivity planDetail = AppHost.launch(AppHost.routeIntent(plan.getPath()).putExtras(plan.getExtras()));
            AppHost.settle(800);
            assertTrue(texts(planDetail.getWindow().getDecorView()).containsAll(List.of("曼城 VS 曼联：主队状态正佳", "红单老李")));

            // Waiting for the subscription on game "70" before pushing ensures that the score
            // change has a listener on the page.
            await(() -> EventApi.of(server).hasScoreSubscriber("70"));
            EventApi.of(server).changeScore("201017", 1, 1, null);
            // The push arrives asynchronously, so await polls until the head shows the new 1 - 1
            // score instead of reading it once.
            await(() -> "1 - 1".equals(((TextView) detail.findViewById(R.id.tv_bifen)).getText().toString()));
            // The minute shown after the push is 67'.
            assertEquals("67'", ((TextView) detail.findViewById(R.id.match_status)).getText().toString());

            detail.findViewById(R.id.guanzhu).performClick();
            // Without a login, the first tap opens LoginActivity instead of following.
            assertEquals(LoginActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
            UserTests.logIn("13800000001", "abc123");
            AppHost.settle(1100);
            detail.findViewById(R.id.guanzhu).performClick();
            AppHost.settle(300);
            // The request is matched by prefix and contained parameters, so the order of itemid
            // and type in the query does not matter.
            assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /custom/followMatch.do?")
                    && r.contains("itemid=201017") && r.contains("type=1")));
        } finally {
            server.stop();
        }
    }
}
