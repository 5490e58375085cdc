/*
 * Launches the tips Home tab against a local BackendServer, waits 800 ms, and checks that the
 * notice, label and recommendation-tab texts all show and that the banner image was fetched.
 * Clicking the first label view, R.id.match1, must route to /match/free.
 */
package com.fentaren.tips.app.tips.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.fentaren.tips.app.tips.R;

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
import static org.junit.Assert.assertTrue;

/**
 * The tips Home tab: the stand-in's banners, its newest notice, the labels and the recommendation
 * tabs with the first tab's plans; a label opens its route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MainHomeFragmentTest {

    @Test
    public void showsBannersNoticesLabelsAndRecommendations() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            Activity activity = AppHost.launch(FragmentHostActivity.intent(MainHomeFragment.class, new Bundle()));
            AppHost.settle(800);
            List<String> texts = AppHost.visibleText(activity);
            assertTrue(texts.toString(), texts.containsAll(List.of("世界杯专题上线", "免费推荐", "高手榜", "足球推荐",
                    "篮球推荐", "综合", "竞足", "竞篮", "让球", "选号", "足球数据控")));
            // The server log proves the banner URL from the reply was really loaded, not only that
            // a banner view exists.
            assertTrue(server.requests().contains("GET /static/home/banner1.png"));

            // findViewById on the activity reaches into the hosted fragment's layout to find the
            // first label view.
            activity.findViewById(R.id.match1).performClick();
            assertEquals("/match/free", RouteLog.lastOpened().getPath());
        } finally {
            server.stop();
        }
    }
}
