/*
 * Walks the lottery results screen end to end against a BackendServer started on a free port: the
 * latest draws, one draw's detail, that draw's paged history, and then the sports tab's last row.
 * Every expected value (issue number, first-prize winners, the latest 胜负过关 issue and its first
 * match) is read from the server's own "lottery" data, so the test follows the fixture rather than
 * fixed strings. Each screen is launched from the intent the previous click started and given a
 * settle before its views are read. The server is stopped in finally, so a failed assertion does
 * not leave it running.
 */
package com.fentaren.tips.tools.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.tips.tools.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lottery results from /tools/award: the latest draw of each lottery and the sports results;
 * a draw's detail with its prize levels, pool and rule page; the paged history; and 胜负过关's
 * matches, found through its latest issue.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardResultActivityTest {

    /**
     * Takes the index-th fragment the support fragment manager holds and finds its recycler_view;
     * the test uses 0 for the lottery tab and 1 for the sports tab. The fragment must already have
     * a view, so this is only called after a settle.
     */
    private static RecyclerView tab(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycler_view);
    }

    /**
     * The test treats an array's last element as the latest draw or issue, which is the one the
     * screens show. An empty array makes the index -1 and throws.
     */
    private static JsonObject last(JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

    @Test
    public void showsDrawsTheirDetailHistoryAndSportsResults() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            JsonObject data = server.data("lottery");
            // "01" is the key of 双色球 in the fixture's lotteries, the same key the trend test pairs
            // with the ssq route.
            JsonObject ssq = last(data.getAsJsonObject("lotteries").getAsJsonObject("01").getAsJsonArray("draws"));
            String pid = ssq.get("pid").getAsString();
            AwardResultActivity results = AppHost.launch(AppHost.routeIntent("/tools/award"));
            AppHost.settle(300);
            // The issue number is shown with 期 appended, so the expected text is built the same
            // way.
            assertTrue(AppHost.visibleText(results).containsAll(Arrays.asList("双色球", pid + "期", "大乐透", "福彩3D", "排列三")));

            // Clicks the first lottery row; the detail assertions below only hold if that row is
            // 双色球's.
            tab(results, 0).getChildAt(0).performClick();
            AwardResultDetailActivity detail = AppHost.launch(AppHost.nextStartedActivity());
            AppHost.settle(300);
            String firstWinners = ssq.getAsJsonArray("winners").get(0).getAsString();
            List<String> text = AppHost.visibleText(detail);
            // The first-prize winners are formatted with MoneyUtil.formatMoney before comparing,
            // so the expectation matches the screen's formatted text rather than the raw fixture
            // string.
            assertTrue(text.containsAll(Arrays.asList(pid + "期", "一等奖", MoneyUtil.formatMoney(firstWinners))));
            assertTrue(detail.findViewById(R.id.result_award_pool_container).isShown());
            WebView rules = detail.findViewById(R.id.play_rule_webview);
            // The Tencent WebView wraps a platform WebView returned by getView(); Robolectric's
            // shadow of that inner view records the last URL loaded.
            String ruleUrl = shadowOf((android.webkit.WebView) rules.getView()).getLastLoadedUrl();
            // Both ends are checked: the rule page must come from this server's base URL and be
            // 双色球's rule file.
            assertTrue(ruleUrl.startsWith(server.url()) && ruleUrl.endsWith("/appuse/sport_rule/ssq.html"));

            AppHost.tapText(detail.getWindow().getDecorView(), "往期开奖");
            AwardHistoryActivity history = AppHost.launch(AppHost.nextStartedActivity());
            AppHost.settle(300);
            RecyclerView draws = history.findViewById(R.id.recycler_view);
            // The first history page holds 10 draws; loading more must append a second page of 10,
            // giving 20, and the request for page 2 of lottery 01 proves where it came from.
            assertEquals(10, draws.getAdapter().getItemCount());
            ((SmartRefreshLayout) history.findViewById(R.id.refresh_layout)).autoLoadMore();
            AppHost.settle(300);
            assertEquals(20, draws.getAdapter().getItemCount());
            assertTrue(server.requests().contains("GET /data/app/awardlist/award_list_01_2.xml"));

            ((ViewPager) results.findViewById(R.id.tab_viewpager)).setCurrentItem(1);
            AppHost.settle(300);
            assertTrue(AppHost.visibleText(results).containsAll(Arrays.asList("胜负彩", "任选九", "竞彩足球", "竞彩篮球")));
            RecyclerView sports = tab(results, 1);
            // Scrolling first makes the last adapter row attached, so the last child view after
            // the settle is the last row rather than the last one on screen at launch.
            sports.scrollToPosition(sports.getAdapter().getItemCount() - 1);
            AppHost.settle(100);
            sports.getChildAt(sports.getChildCount() - 1).performClick();
            AwardResultDetailActivity sfgg = AppHost.launch(AppHost.nextStartedActivity());
            AppHost.settle(300);
            JsonObject issue = last(data.getAsJsonObject("sfgg").getAsJsonArray("issues"));
            String issuePid = issue.get("pid").getAsString();
            // The matches are fetched from a path that uses the latest issue's pid both as a
            // directory and as the file name.
            assertTrue(server.requests().contains("GET /data/guoguan/84/" + issuePid + "/" + issuePid + ".xml"));
            String host = issue.getAsJsonArray("matches").get(0).getAsJsonObject().get("hostName").getAsString();
            // Only the first match's host name is checked, as proof that the fetched issue's
            // matches were rendered.
            assertTrue(AppHost.visibleText(sfgg).contains(host));
        } finally {
            server.stop();
        }
    }
}
