/*
 * Checks that odds rows in both match detail pages open a company's odds history. In the football
 * detail, the 威廉希尔 row's new_p1 view starts SpChangeActivity. The test takes the started intent,
 * launches it and checks the listed odds and the XML it fetched. The basketball detail does the
 * same through the 皇冠 row's tv_now view and PbpBBOddsDetailActivity, first on the default odds tab
 * and then after switching to the 大小分 tab, which changes the title of the history screen.
 */
package com.fentaren.tips.event.activity;

import android.content.Intent;
import android.view.View;

import com.fentaren.tips.event.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static com.fentaren.tips.event.EventTests.row;
import static com.fentaren.tips.event.EventTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Odds history: a football odds row opens SpChangeActivity and a basketball one
 * PbpBBOddsDetailActivity, each showing the company's odds changes from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class SpChangeActivityTest {

    @Test
    public void oddsRowsOpenTheCompanysChanges() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            FootBallDetailActivity football = AppHost.launch(AppHost.routeIntent("/event/detail/football").putExtra("itemId", "201017"));
            AppHost.settle(500);
            row(football.getWindow().getDecorView(), "威廉希尔", R.id.new_p1).performClick();
            // The click only records the started intent, so it is launched explicitly to render
            // the history.
            Intent open = AppHost.nextStartedActivity();
            assertEquals(SpChangeActivity.class.getName(), open.getComponent().getClassName());
            SpChangeActivity changes = AppHost.launch(open);
            AppHost.settle(300);
            View list = changes.findViewById(R.id.sp_list);
            // newest change first: win, draw, loss and return rate
            assertEquals(List.of("4.07", "3.69", "4.68"), texts(list).subList(5, 8));
            // The older change's odds only need to appear somewhere in the list.
            assertTrue(texts(list).containsAll(List.of("3.82", "3.67", "4.75")));
            // The history comes from an XML path built from the match id 201017.
            assertTrue(server.requests().contains("GET /qtjsbf/asia/oddsdetail/OP/201017/201017_1.xml"));

            BasketballDetailActivity basketball = AppHost.launch(AppHost.routeIntent("/event/detail/basketball").putExtra("itemId", "301010"));
            AppHost.settle(500);
            row(basketball.getWindow().getDecorView(), "皇冠", R.id.tv_now).performClick();
            open = AppHost.nextStartedActivity();
            assertEquals(PbpBBOddsDetailActivity.class.getName(), open.getComponent().getClassName());
            PbpBBOddsDetailActivity detail = AppHost.launch(open);
            AppHost.settle(300);
            assertEquals("皇冠", ((android.widget.TextView) detail.findViewById(R.id.company_name)).getText().toString());
            // The basketball history has exactly three rows for 皇冠, two of which show the handicap
            // lines +5.5 and +4.5.
            assertEquals(3, ((android.widget.ListView) detail.findViewById(R.id.sp_list)).getAdapter().getCount());
            assertTrue(texts(detail.findViewById(R.id.sp_list)).containsAll(List.of("+5.5", "+4.5")));
            assertTrue(server.requests().contains("GET /lqzlk/data/mobile/detail/yz/9010_12.xml"));

            // a company of 大小分 opens its history under that title
            basketball.findViewById(R.id.odd_title_dxf).performClick();
            // The tab switch reloads the odds rows, so the page settles before the same company
            // row is looked up again.
            AppHost.settle(500);
            row(basketball.getWindow().getDecorView(), "皇冠", R.id.tv_now).performClick();
            // The started intent is launched directly, and its title shows that the history opened
            // for 大小分.
            assertEquals("大小分详情", AppHost.launch(AppHost.nextStartedActivity()).getTitle().toString());
        } finally {
            server.stop();
        }
    }
}
