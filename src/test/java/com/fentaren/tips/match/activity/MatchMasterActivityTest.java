/*
 * Opens the leaderboard page and reads three football boards and one basketball board. Each board
 * is located among nested fragments by its game id and board type. Its visible texts are compared
 * in order, giving each row's badge, name, title, figure, unit and label. Boards are switched by
 * tapping their labels in the window, and the page settles before each read so that the selected
 * board has loaded.
 */
package com.fentaren.tips.match.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fentaren.tips.match.fragment.MatchMasterListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;

/**
 * Leaderboards: per sport and play, the stand-in's experts ranked by their settled plans, by
 * seven-day earnings, streak and hit rate.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchMasterActivityTest {

    @Test
    public void ranksExpertsByEarningsStreakAndHitRatePerSport() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            MatchMasterActivity page = AppHost.launch(AppHost.routeIntent("/match/gao"));
            AppHost.settle(500);
            // 竞足 earnings: 4 of 5 hit at odds 1.45 to 1.75 against one miss; each badge counts the
            // expert's plans not yet started
            assertEquals(List.of("2", "红单老李", "特邀足球资深专家", "30", "%", "七日收益率", "1", "足球数据控", "足球高级专家", "-100", "%", "七日收益率"),
                    board(page, "70", 2).subList(0, 12));

            AppHost.tapText(page.getWindow().getDecorView(), "连红榜");
            AppHost.settle(500);
            // The streak board is compared in full: one ranked expert followed by the end-of-list
            // footer.
            assertEquals(List.of("2", "红单老李", "特邀足球资深专家", "2", "连红", "—— 已经到底了 ——"), board(page, "70", 1));
            AppHost.tapText(page.getWindow().getDecorView(), "命中榜");
            AppHost.settle(500);
            // Worked value: 4 hits out of 5 settled plans gives the 80 shown for the first expert,
            // and the second expert shows 0.
            assertEquals(List.of("2", "红单老李", "特邀足球资深专家", "80", "%", "命中率", "1", "足球数据控", "足球高级专家", "0", "%", "命中率"),
                    board(page, "70", 0).subList(0, 12));

            AppHost.tapText(page.getWindow().getDecorView(), "篮球");
            AppHost.settle(500);
            // The basketball tab's boards use game id "71"; only its first row is checked.
            assertEquals(List.of("1", "篮球王教练", "特邀篮球资深专家", "19"), board(page, "71", 2).subList(0, 4));
        } finally {
            server.stop();
        }
    }

    /** The visible rows of the board of the game and type. */
    private static List<String> board(MatchMasterActivity page, String gameId, int type) {
        // The board fragment is looked up after settling; if no fragment matches, find returns
        // null and getView fails.
        MatchMasterListFragment board = find(page.getSupportFragmentManager(), gameId, type);
        return AppHost.visibleText(board.getView());
    }

    /**
     * Searches every fragment and then each fragment's child fragment manager, depth-first,
     * matching on key_gameid and key_gao in the arguments; it returns the first match or null.
     */
    private static MatchMasterListFragment find(FragmentManager manager, String gameId, int type) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MatchMasterListFragment && gameId.equals(f.getArguments().getString("key_gameid"))
                    && f.getArguments().getInt("key_gao") == type) {
                return (MatchMasterListFragment) f;
            }
            MatchMasterListFragment inner = find(f.getChildFragmentManager(), gameId, type);
            if (inner != null) return inner;
        }
        return null;
    }
}
