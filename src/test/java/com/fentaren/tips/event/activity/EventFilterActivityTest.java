/*
 * Runs the league filter screen end to end against a BackendServer started for this test. It opens
 * the filter route for one game kind and type and checks the league labels and the league lookups.
 * It then inverts the selection, keeps one league and confirms. The returned league list and game
 * type are fed into a football live list, and the test checks its reload request and rows. The
 * server must be pointed at before any launch, and each read waits on AppHost.settle so that
 * queued loading has finished first.
 */
package com.fentaren.tips.event.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.fragment.FootballEventFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apphost.AppHost;
import apphost.FragmentHostActivity;
import stubserver.BackendServer;

import static com.fentaren.tips.event.EventTests.find;
import static com.fentaren.tips.event.EventTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * League filter (/event/filter): the stand-in's leagues of the live list per game type; the
 * chosen league comes back to the list, which reloads with its matches only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class EventFilterActivityTest {

    @Test
    public void choosesLeaguesForTheList() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // The filter reads the game kind "70" and game type 0 from these extras; one opening
            // issues lookups for both gameType 0 and gameType 2, as asserted below.
            Intent open = AppHost.routeIntent("/event/filter").putExtra("event_kind", "70").putExtra("event_type", 0);
            EventFilterActivity filter = AppHost.launch(open);
            AppHost.settle(300);
            View page = filter.findViewById(R.id.view_pager);
            // Only the first four texts are compared, and in order, so both the order of the
            // labels and each league's count in brackets matter; any later texts are ignored.
            assertEquals(List.of("德甲(3)", "日职(2)", "英超(1)", "意甲(1)"), texts(page).subList(0, 4));
            assertTrue(server.requests().containsAll(List.of("POST /custom/findLeagues.do?type=0&gameType=0",
                    "POST /custom/findLeagues.do?type=0&gameType=2")));

            // every league starts chosen: reverse the choice, then choose 日职 alone
            filter.findViewById(R.id.tv_filter_reverse).performClick();
            AppHost.settle(100);
            ((View) find(page, "日职(2)").getParent()).performClick();
            filter.findViewById(R.id.btn_confirm).performClick();
            AppHost.settle(100);
            // getResultIntent returns what the activity passed to setResult, and isFinishing shows
            // that confirming also closed the screen.
            Intent result = shadowOf(filter).getResultIntent();
            assertTrue(filter.isFinishing());
            ArrayList<String> leagues = result.getStringArrayListExtra("event_select_list");
            // The result carries league ids, not names: the one chosen league comes back as "25",
            // which the list request below sends as lid=25.
            assertEquals(List.of("25"), leagues);

            // the main tab hands the choice to the list shown (MainEventFragment.onActivityResult)
            Activity host = AppHost.launch(FragmentHostActivity.intent(FootballEventFragment.class, new Bundle()));
            AppHost.settle(300);
            FootballEventFragment football = (FootballEventFragment) ((FragmentHostActivity) host).getSupportFragmentManager().getFragments().get(0);
            // The host's result handling is skipped, and the filter is applied directly to the
            // current list; the game type falls back to -1 if the extra is absent.
            football.getCurrentFragment().applyFilter(leagues, result.getIntExtra("event_game_type", -1));
            AppHost.settle(300);
            List<String> shown = texts(host.getWindow().getDecorView());
            // The whole query string is compared, so the parameter order and pageNum=1 must match
            // exactly.
            assertTrue(server.requests().contains("POST /custom/jczqMatchlist.do?gameType=0&lid=25&pageSize=20&type=0&pageNum=1"));
            assertTrue(shown.containsAll(List.of("神户胜利船", "浦和红钻")));
            // 多特 appears in the unfiltered live list, so its absence shows that only the chosen
            // league's matches were loaded.
            assertFalse(shown.contains("多特"));
        } finally {
            // Stopping in finally shuts the server down even when an assertion fails.
            server.stop();
        }
    }
}
