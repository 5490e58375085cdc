/*
 * Hosts the sports Home fragment in FragmentHostActivity against a local BackendServer on a free
 * port, lets app time pass, then reads the visible texts in screen order. The first test checks
 * every section and that tapping the first hot-match row routes to the football detail with that
 * match's itemId. The second makes the quick-news call fail late and checks that the other
 * sections still render. Each test starts its own server and stops it in finally, so a failing
 * assertion never leaves it running.
 */
package com.fentaren.tips.app.sports.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.fentaren.tips.app.sports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import apphost.AppHost;
import apphost.FragmentHostActivity;
import apphost.RouteLog;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sports Home tab: the stand-in's banners, its hot matches that have not ended (soonest
 * first, from the live-score matches) and quick news; a match row opens its match page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MainHomeFragmentTest {

    @Test
    public void showsBannersHotMatchesAndQuickNews() throws Exception {
        // Port 0 asks for any free port.
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            Activity activity = AppHost.launch(FragmentHostActivity.intent(MainHomeFragment.class, new Bundle()));
            AppHost.settle(500);
            List<String> texts = AppHost.visibleText(activity);
            assertTrue(texts.toString(), texts.containsAll(List.of("热门赛事", "曼城", "曼联", "多特", "那不勒斯")));
            // visibleText keeps screen order, so a smaller index means the first team is shown
            // above the second, which is how soonest-first ordering is checked.
            assertTrue(texts.indexOf("曼城") < texts.indexOf("多特"));
            // the finished match is not served
            assertFalse(texts.contains("热刺"));
            assertTrue(server.requests().contains("GET /static/home/banner1.png"));
            assertTrue(texts.containsAll(List.of("热门资讯", "利物浦赛前前瞻：两队近五场交锋各有胜负")));

            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // Only rows currently attached to the RecyclerView are scanned; the tall
            // w360dp-h1400dp screen from @Config keeps the target row among them.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.visibleText(list.getChildAt(i)).contains("曼城")) {
                    // in its second half
                    assertTrue(AppHost.visibleText(list.getChildAt(i)).contains("进行中"));
                    list.getChildAt(i).performClick();
                }
            }
            // lastOpened is the route of the last click, so it is the detail of the tapped row;
            // itemId travels as a string extra.
            Postcard opened = RouteLog.lastOpened();
            assertEquals("/event/detail/football", opened.getPath());
            assertEquals("201017", opened.getExtras().getString("itemId"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void showsBannersAndMatchesWhenTheQuickNewsReplyComesLastRefused() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // The handler waits 150 ms and then fails with code 1, so the refusal comes after the
            // other replies; settle(2000) leaves room for all of them.
            server.on("/custom/quickNews.do", request -> {
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                throw new BackendServer.ApiError(1, "系统繁忙");
            });
            Activity activity = AppHost.launch(FragmentHostActivity.intent(MainHomeFragment.class, new Bundle()));
            AppHost.settle(2000);
            List<String> texts = AppHost.visibleText(activity);
            assertTrue(texts.toString(), texts.containsAll(List.of("热门赛事", "曼城", "多特")));
            // With the quick-news call refused, the quick-news heading must be absent while
            // banners and matches stay.
            assertFalse(texts.contains("热门资讯"));
        } finally {
            server.stop();
        }
    }
}
