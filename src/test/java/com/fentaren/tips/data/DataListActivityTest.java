/*
 * Opens the league list by route, checks its group headings and leagues in order, then opens one
 * league's detail and works through its three fragments. The fixtures fragment starts at the first
 * round with an unplayed fixture, and both the left arrow and the round picker dialog move it. The
 * standings and scorers tables are read by position from their shown texts. find locates a text
 * view by exact text, fragment picks a hosted fragment by class, and row reads the five fields of
 * one fixture row.
 */
package com.fentaren.tips.data;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fentaren.tips.data.activity.DataDetailActivity;
import com.fentaren.tips.data.activity.DataListActivity;
import com.fentaren.tips.data.fragment.DataDetailIntegralAndShooterFragment;
import com.fentaren.tips.data.fragment.DataDetailMatchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * League data: the stand-in's leagues in their groups; a league's page with its fixtures by round
 * (arrows and the round picker change the round), its standings and its scorers, each read from
 * the league's files on the dynamic-file host.
 */
@RunWith(RobolectricTestRunner.class)
public class DataListActivityTest {

    @Test
    public void listsLeaguesAndShowsALeaguesRoundsStandingsAndScorers() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            DataListActivity list = AppHost.launch(AppHost.routeIntent("/data/list"));
            AppHost.settle(300);
            List<String> text = AppHost.visibleText(list);
            // subList from the first heading drops anything above it, and list equality checks
            // both the order and that nothing follows the last league.
            assertEquals(List.of("热门联赛", "英超", "西甲", "中超", "杯赛", "欧冠"), text.subList(text.indexOf("热门联赛"), text.size()));

            ((View) find(list.getWindow().getDecorView(), "英超").getParent()).performClick();
            // The click only records the started intent; launching it explicitly creates the
            // detail activity the test then drives.
            DataDetailActivity detail = AppHost.launch(AppHost.nextStartedActivity());
            AppHost.settle(500);
            // All three of the league's files must have been fetched by the time the page settles.
            assertTrue(server.requests().containsAll(List.of("GET /data/league/yc/matches.json",
                    "GET /data/league/yc/standings.json", "GET /data/league/yc/scorers.json")));

            View matches = fragment(detail, DataDetailMatchFragment.class).getView();
            TextView round = matches.findViewById(R.id.tv_round);
            // the first round with a fixture still to play; its fixtures have no score yet
            assertEquals("第4轮", round.getText().toString());
            assertEquals(List.of("19:30", "南港竞技", "-", "-", "北城联"), row(matches, "南港竞技"));
            // btn_left steps back one round, from round 4 to round 3, whose fixtures already have
            // scores.
            matches.findViewById(R.id.btn_left).performClick();
            AppHost.settle(100);
            assertEquals("第3轮", round.getText().toString());
            assertEquals(List.of("19:30", "北城联", "2", "0", "西山城"), row(matches, "西山城"));

            round.performClick();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 0 is the first round, and the positive button confirms the choice, so both
            // clicks are needed.
            shadowOf(picker).clickOnItem(0);
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHost.settle(100);
            assertEquals("第1轮", round.getText().toString());
            assertEquals(List.of("22:00", "东湖流浪者", "3", "2", "西山城"), row(matches, "西山城"));

            // standings from the three finished rounds, and their scorers
            List<DataDetailIntegralAndShooterFragment> tables = new ArrayList<>();
            // The two tables are taken in FragmentManager order: the first is read as standings,
            // the second as scorers.
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof DataDetailIntegralAndShooterFragment) tables.add((DataDetailIntegralAndShooterFragment) f);
            }
            List<String> standings = AppHost.visibleText(tables.get(0).getView());
            // Indices 7 to 13 are the first standings row after the header texts: rank, team,
            // played, won, drawn, lost, points; 2 wins and 1 draw give 2×3+1 = 7 points. Each row
            // is 7 texts, so the fourth starts at 7+3×7 = 28.
            assertEquals(List.of("1.", "北城联", "3", "2", "1", "0", "7"), standings.subList(7, 14));
            assertEquals(List.of("4.", "西山城", "3", "0", "0", "3", "0"), standings.subList(28, 35));
            List<String> scorers = AppHost.visibleText(tables.get(1).getView());
            // The scorers table has a shorter header, so its first row starts at index 4: rank,
            // player, team, goals.
            assertEquals(List.of("1.", "刘磊", "东湖流浪者", "3"), scorers.subList(4, 8));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the first hosted fragment of that class and fails the test with an AssertionError
     * when none is attached.
     */
    private static Fragment fragment(DataDetailActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The text view under root that shows exactly this text. */
    private static TextView find(View root, String text) {
        // Depth-first with children in index order, so the first match in layout order wins;
        // unlike EventTests.find it does not skip hidden views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Time, home team, the two scores and away team of the fixture row showing this team. */
    private static List<String> row(View matches, String team) {
        // The team text's parent is the line with the teams and scores, and its parent is the
        // whole item that also holds the time; a team not shown makes find return null and this
        // line throw.
        View line = (View) find(matches.findViewById(R.id.recycler_view), team).getParent();
        View item = (View) line.getParent();
        List<String> texts = new ArrayList<>();
        // Fixed order home, home score, away score, away; an unplayed fixture shows "-" for both
        // scores.
        for (int id : new int[]{R.id.tv_time, R.id.tv_team_1, R.id.tv_team_1_grade, R.id.tv_team_2_grade, R.id.tv_team_2}) {
            texts.add(((TextView) item.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
