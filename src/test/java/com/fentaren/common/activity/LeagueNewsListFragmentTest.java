/*
 * Hosts the league news fragment in a bare host activity against a BackendServer and checks the
 * first page and one pulled-up page. It then opens the first row's article and inspects the html
 * its web view was given. Each network step is followed by AppHost.settle before its assertions,
 * and the server is stopped in finally.
 */
package com.fentaren.common.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentaren.common.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;
import apphost.FragmentHostActivity;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * League news of one key, hosted as its tab will host it: the league's news from the stand-in,
 * a further page on pulling up, and a row that opens the article's page.
 */
@RunWith(RobolectricTestRunner.class)
public class LeagueNewsListFragmentTest {

    @Test
    public void listsTheLeaguesNewsAndOpensAnArticle() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // The arguments come from newInstance("3"), so the fragment is set up exactly as its
            // factory sets it; "3" reappears as newsKey in the request checked below.
            FragmentHostActivity host = AppHost.launch(FragmentHostActivity.intent(LeagueNewsListFragment.class,
                    LeagueNewsListFragment.newInstance("3").getArguments()));
            AppHost.settle(300);
            RecyclerView list = host.findViewById(R.id.recycler_view);
            assertEquals(10, list.getAdapter().getItemCount());
            ((SmartRefreshLayout) host.findViewById(R.id.refresh_layout)).autoLoadMore();
            AppHost.settle(300);
            // 10 rows after the first page and 14 after autoLoadMore means the second page
            // appended 4 rows rather than replacing the list.
            assertEquals(14, list.getAdapter().getItemCount());
            assertTrue(server.requests().contains("GET /custom/leagueNews.do?newsKey=3&pageNum=2"));

            list.getChildAt(0).performClick();
            Intent article = AppHost.nextStartedActivity();
            LeagueNewsDitailActivity detail = AppHost.launch(article);
            View webView = ((WebView) detail.findViewById(R.id.news_webview)).getView();
            // getView gives the view underneath the SDK WebView. The cast lets Robolectric's
            // shadow report the data of the last loadDataWithBaseURL call.
            String html = shadowOf((android.webkit.WebView) webView).getLastLoadDataWithBaseURL().data;
            // The expected title is read from the same server data that fed the list, so the test
            // follows that data instead of a fixed string.
            JsonObject first = server.data("news").getAsJsonArray("leagueNews").get(0).getAsJsonObject();
            assertTrue(html.contains(first.get("title").getAsString()));
            // the article's links to the source app are pointed at this app, keeping their href
            assertTrue(html.contains("<a href=\"mytiyu:"));
            assertFalse(html.contains("dongqiudi"));
        } finally {
            server.stop();
        }
    }
}
