/*
 * Checks the quick news list against a local BackendServer. It loads pages of 20 from
 * quickNews.do, loads more on pull-up until the data runs out, and refreshes back to page one. It
 * also checks that a row opens the web route, and that an empty data set shows the empty text. The
 * quickNews array from server.data is the same data the server answers with, so emptying it
 * changes the next response.
 */
package com.fentaren.tips.android.activity;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.fentaren.common.R;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Quick news (/app/ylkb): pages of 20 from the stand-in, more on pulling up, a refresh, a row
 * that opens its page, and the empty layout when there is no news.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNewsListActivityTest {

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

    @Test
    public void pagesByTwentyRefreshesOpensARowAndShowsEmpty() throws Exception {
        QuickNewsListActivity activity = AppHost.launch(AppHost.routeIntent("/app/ylkb"));
        AppHost.settle(300);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // Taken from the server's own data, so the expected counts and titles follow whatever the
        // server serves.
        JsonArray news = server.data("news").getAsJsonArray("quickNews");
        String firstTitle = news.get(0).getAsJsonObject().get("title").getAsString();
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(AppHost.visibleText(activity).contains(firstTitle));

        // Each autoLoadMore that starts a load returns true. With 45 items, pages 2 and 3 bring 20
        // and 5, and the footer makes 46 rows. A third call returns false.
        assertTrue(refresh.autoLoadMore());
        AppHost.settle(300);
        assertTrue(refresh.autoLoadMore());
        AppHost.settle(300);
        // 45 items and the end-of-list footer; there is nothing more to load
        assertEquals(news.size() + 1, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());

        // A refresh asks for page 1 again and replaces the list, dropping it back to 20 rows.
        assertTrue(refresh.autoRefresh());
        AppHost.settle(300);
        assertEquals(20, list.getAdapter().getItemCount());
        // Only .do requests are compared, so page loads are checked in order: pages 1, 2 and 3,
        // then page 1 for the refresh.
        assertEquals(Arrays.asList("GET /custom/quickNews.do?pageSize=20&pageNum=1",
                "GET /custom/quickNews.do?pageSize=20&pageNum=2", "GET /custom/quickNews.do?pageSize=20&pageNum=3",
                "GET /custom/quickNews.do?pageSize=20&pageNum=1"),
                server.requests().stream().filter(r -> r.contains(".do")).collect(Collectors.toList()));

        // Read once before the click, so the route checked after it comes from the row tap.
        RouteLog.lastOpened();
        list.getChildAt(0).performClick();
        Postcard page = RouteLog.lastOpened();
        // A row opens the shared web route, with web_url pointing at that item's page on the
        // server.
        assertEquals("/common/web", page.getPath());
        assertEquals(server.url() + "/static/news/quick-1.html", page.getExtras().getString("web_url"));

        while (news.size() > 0) news.remove(0);
        assertTrue(refresh.autoRefresh());
        AppHost.settle(300);
        // With no news the adapter has no rows, not even the footer, and the empty layout's text
        // is shown.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(AppHost.visibleText(activity).contains("暂无快报内容～"));
    }
}
