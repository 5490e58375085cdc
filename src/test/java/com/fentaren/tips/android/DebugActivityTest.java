/*
 * Checks two controls on the developer screen. The review switch flips the review flag in
 * AppConfig2. The domain switch points the API at another host and logs the user out. Its second
 * test shows, through a real SplashService call, that ApiClient picks up the new base URL.
 */
package com.fentaren.tips.android;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.http.ApiClient;
import com.fentaren.tips.android.activity.DebugActivity;
import com.fentaren.tips.android.api.SplashService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;
import io.reactivex.observers.TestObserver;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The developer screen: review switch and domain switch.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void reviewSwitchSetsTheReviewState() throws Exception {
        DebugActivity debug = AppHost.launch(AppHost.routeIntent("/app/debug"));
        // Compares against the value found before the click, so the test holds whichever review
        // state earlier code left.
        boolean before = AppConfig2.getInstance().isReviewState();
        debug.findViewById(R.id.debug_sb_review).performClick();
        assertEquals(!before, AppConfig2.getInstance().isReviewState());
    }

    @Test
    public void switchingTheDomainChangesTheUrlOfTheNextRequestAndLogsOut() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            // A saved token makes the user logged in, so the later isLoggedIn check shows that
            // switching the domain logs out.
            AppConfig2.getInstance().saveUserToken("token", "1");
            DebugActivity debug = AppHost.launch(AppHost.routeIntent("/app/debug"));
            debug.findViewById(R.id.debug_btn_switch_domain).performClick();

            assertEquals("http://121.testhost.example", AppConfig2.getInstance().getApiUrl());
            assertFalse(AppConfig2.getInstance().isLoggedIn());
            // the next request goes to the new domain (outside hosts can't be reached here), not to the stand-in
            TestObserver<?> next = ApiClient.getInstance().create(SplashService.class).getSplash().test();
            next.awaitTerminalEvent();
            // Exactly one error, and no request recorded by the local server. Together these show
            // the call went to the switched host and not to the one AppHost.pointAt set.
            assertEquals(1, next.errors().size());
            assertTrue(server.requests().isEmpty());
        } finally {
            server.stop();
        }
    }
}
