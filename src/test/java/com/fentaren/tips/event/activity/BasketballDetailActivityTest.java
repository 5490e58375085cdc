/*
 * Opens the basketball match detail by route for one item id and checks the header, plans,
 * analysis and odds texts, then the strength view and the box-score page. It checks that the four
 * XML data files were fetched, and finally drives a live update: it waits for a socket subscriber,
 * pushes a new score through EventApi, and waits for the header to show it.
 */
package com.fentaren.tips.event.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fentaren.tips.event.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;
import stubserver.EventApi;

import static com.fentaren.tips.event.EventTests.await;
import static com.fentaren.tips.event.EventTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Basketball match detail (/event/detail/basketball): the head of a game in play, its plans,
 * analysis with the teams' strength, odds and box score from the stand-in, and a score pushed on
 * the socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class BasketballDetailActivityTest {

    @Test
    public void showsTheGameWithItsTabsAndLiveScore() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            BasketballDetailActivity detail = AppHost.launch(AppHost.routeIntent("/event/detail/basketball").putExtra("itemId", "301010"));
            AppHost.settle(500);
            List<String> shown = texts(detail.getWindow().getDecorView());
            assertTrue(shown.containsAll(List.of("雄鹿", "掘金", "84 - 86", "第4节 ", "腾讯体育")));
            // plans, analysis and odds of the game
            assertTrue(shown.containsAll(List.of("雄鹿 VS 掘金：客队冷门", "联赛排名", "近期战绩", "澳门", "皇冠")));

            // tapText selects the strength view in the analysis tab; the pager is then moved to
            // page 3 for the box score.
            AppHost.tapText(detail.getWindow().getDecorView(), "实力面");
            AppHost.settle(300);
            ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(3);
            AppHost.settle(300);
            shown = texts(detail.getWindow().getDecorView());
            assertTrue(shown.containsAll(List.of("场均得分", "王亮健 PG", "32")));
            assertTrue(server.requests().containsAll(List.of("GET /lqzlk/data/mobile/zj/9010.xml",
                    "GET /lqzlk/data/mobile/ya/9010.xml", "GET /lqzlk/data/mobile/score/pk/9010.xml",
                    "GET /lqzlk/data/mobile/score/count/9010.xml")));

            // Waiting for the subscriber first means the pushed score has a listener when it is
            // sent.
            await(() -> EventApi.of(server).hasScoreSubscriber("71"));
            // changeScore gets 90 then 88, and the header is expected to read "88 - 90", the
            // reverse of the argument order.
            EventApi.of(server).changeScore("301010", 90, 88, null);
            await(() -> "88 - 90".equals(((TextView) detail.findViewById(R.id.tv_bifen)).getText().toString()));
            // After the push the status line shows the game clock after the quarter.
            assertEquals("第4节 02'10\"", ((TextView) detail.findViewById(R.id.match_status)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
