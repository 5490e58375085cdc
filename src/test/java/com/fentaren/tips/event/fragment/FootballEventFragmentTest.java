/*
 * Runs the football live score fragment inside a FragmentHostActivity. It checks the minute before
 * and after a pushed score, paging of the schedule tab, the follow tab's login gate, and following
 * then unfollowing a match through its star. It ends by checking a score row of the basketball
 * list. Tabs are switched by tapping their labels, and the fragment's listFragments are indexed
 * directly to reach each tab's RecyclerView. The socket subscription for game "70" must exist
 * before a score is pushed.
 */
package com.fentaren.tips.event.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentaren.tips.event.R;
import com.fentaren.tips.user.UserTests;
import com.fentaren.tips.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import apphost.AppHost;
import apphost.FragmentHostActivity;
import stubserver.BackendServer;
import stubserver.EventApi;

import static com.fentaren.tips.event.EventTests.await;
import static com.fentaren.tips.event.EventTests.row;
import static com.fentaren.tips.event.EventTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Live score lists: the football lists by day with the page's minute, a score pushed on the
 * socket, 20 a page with load-more, the follow tab's login gate and the follow star; the
 * basketball list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class FootballEventFragmentTest {

    @Test
    public void listsMatchesByDayWithLiveScoresPagesAndFollows() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            Activity host = AppHost.launch(FragmentHostActivity.intent(FootballEventFragment.class, new Bundle()));
            View root = host.getWindow().getDecorView();
            // There is no fixed settle here; the test waits until the list has subscribed, which
            // also means the first page has loaded.
            await(() -> EventApi.of(server).hasScoreSubscriber("70"));
            // the minute of the page until a score is pushed
            assertTrue(texts(row(root, "2 - 1", R.id.event_status_view)).containsAll(List.of("多特", "莱比锡", "28'")));
            // The push for match 201015 must report 1 as its result before the list is checked.
            assertEquals(1, EventApi.of(server).changeScore("201015", 3, 1, null));
            // row returns null until a row shows "3 - 1", so the await ends once the pushed score
            // is drawn.
            await(() -> row(root, "3 - 1", R.id.tv_team1) != null);
            assertTrue(texts(row(root, "3 - 1", R.id.tv_team1)).containsAll(List.of("多特", "莱比锡")));

            // the schedule: 22 jingcai matches in pages of 20, grouped under their days
            FootballEventFragment football = (FootballEventFragment) ((FragmentHostActivity) host).getSupportFragmentManager().getFragments().get(0);
            AppHost.tapText(root, "赛程");
            AppHost.settle(300);
            // Index 2 of listFragments is the schedule tab's list; index 3, used below, is the
            // follow tab's list.
            RecyclerView schedule = football.listFragments.get(2).mRecyclerView;
            // rows counts only match rows, so the day headers do not count toward the first page
            // of 20.
            assertEquals(20, rows(schedule));
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) schedule.getParent()).autoLoadMore();
            AppHost.settle(300);
            assertEquals(22, rows(schedule));
            // The schedule sends type=2 and gameType=1, and the second page sends pageNum=2 with
            // the same size.
            assertTrue(server.requests().contains("POST /custom/jczqMatchlist.do?gameType=1&lid=&pageSize=20&type=2&pageNum=2"));

            // a guest who opens the follow tab is sent to the login
            AppHost.tapText(root, "关注");
            assertEquals(LoginActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());

            UserTests.logIn("13800000001", "abc123");
            AppHost.tapText(root, "即时");
            // The star in the live tab's row follows the match, which is the type=1 request
            // asserted below.
            row(root, "3 - 1", R.id.fl_follow).findViewById(R.id.fl_follow).performClick();
            AppHost.settle(300);
            AppHost.tapText(root, "关注");
            AppHost.settle(300);
            View followed = row(football.listFragments.get(3).mRecyclerView, "3 - 1", R.id.fl_follow);
            // Tapping the same star in the follow list unfollows the match, which is the type=0
            // request.
            followed.findViewById(R.id.fl_follow).performClick();
            AppHost.settle(500);
            // The filter keeps only this match's follow requests, and the regex reduces each to
            // its type parameter, so the order follow then unfollow is asserted.
            assertEquals(List.of("type=1", "type=0"), server.requests().stream()
                    .filter(r -> r.startsWith("POST /custom/followMatch.do?gameid=70&itemid=201015&"))
                    .map(r -> r.replaceAll(".*&(type=\\d).*", "$1")).collect(java.util.stream.Collectors.toList()));
            // After the only followed match is removed, the follow tab shows its empty text.
            assertTrue(texts(root).contains("暂无内容，去关注～"));

            Activity basketball = AppHost.launch(FragmentHostActivity.intent(BasketballEventFragment.class, new Bundle()));
            AppHost.settle(300);
            assertTrue(texts(row(basketball.getWindow().getDecorView(), "雄鹿", R.id.tv_score)).contains("84 - 86"));
        } finally {
            server.stop();
        }
    }

    /** The match rows of the list (the day headers left out). */
    private static int rows(RecyclerView list) {
        // The loop walks every adapter position and counts those whose view type is 4103, skipping
        // the day header rows.
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 4103) rows++;
        }
        return rows;
    }
}
