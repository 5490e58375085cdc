/*
 * Tests each branch of the launch sequence against a fresh BackendServer per test. launch writes
 * the first_in_01 preference and starts the launcher intent. AppHost.settle advances time, so the
 * hand-off delays can be measured. The server's launchData is edited before launch to steer the
 * version check and the review check.
 */
package com.fentaren.tips.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.fentaren.common.utils.PreferenceUtils;
import com.fentaren.tips.android.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch: permissions, launch check, version check, splash ad, guide and hand-off.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own request log and launch
     * data.
     */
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

    private SplashActivity launch(boolean firstRun) throws Exception {
        // The flag must be written before launch, since the activity reads it on start. True
        // selects the guide and false selects the splash ad.
        PreferenceUtils.getInstance().putBoolean("first_in_01", firstRun);
        return AppHost.launch(AppHost.launcherIntent());
    }

    @Test
    public void firstRunShowsGuideAndHandsOffToMainWhenSkipped() throws Exception {
        SplashActivity splash = launch(true);
        AppHost.settle(500);
        View skip = splash.findViewById(R.id.guide_skip);
        assertTrue(skip.isShown());
        // The version check is sent even on a first run, with this build's version name. The
        // startup ad request is not sent while the guide shows.
        assertTrue(server.requests().contains("POST /custom/app/checkUserVersion.do?mobileType=1&versionName=3.0.0"));
        assertFalse(server.requests().toString().contains("/custom/startup.do"));

        skip.performClick();
        // Skipping clears the first-run flag, so the next launch takes the ad path.
        assertFalse(PreferenceUtils.getInstance().getBoolean("first_in_01", true));
        assertTrue(splash.isFinishing());
        assertEquals("com.tips.action.android_app_main", AppHost.nextStartedActivity().getAction());
    }

    @Test
    public void laterRunShowsTheAdAndHandsOffAfterTwoSeconds() throws Exception {
        SplashActivity splash = launch(false);
        // The ad is fetched by 1500 ms and the splash is still open. It has finished by 2100 ms,
        // so the hand-off comes after about two seconds.
        AppHost.settle(1500);
        assertTrue(server.requests().contains("GET /custom/startup.do"));
        assertFalse(splash.isFinishing());
        AppHost.settle(600);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noVersionReplyHandsOffAfterThreeSeconds() throws Exception {
        // With the server stopped no version reply arrives. The splash is still open at 2500 ms
        // and has finished by 3100 ms, so a fallback near three seconds hands off.
        server.stop();
        SplashActivity splash = launch(false);
        AppHost.settle(2500);
        assertFalse(splash.isFinishing());
        AppHost.settle(600);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpdateShowsTheDialogAndStays() throws Exception {
        // A minSupported version above this build forces the update dialog. The splash then stays
        // open even after 5 s.
        server.launchData().getAsJsonObject("version").addProperty("minSupported", "9.0");
        SplashActivity splash = launch(false);
        AppHost.settle(5000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.version_updata), shadowOf(dialog).getTitle().toString());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void optionalUpdateIsHandedToTheMainScreen() throws Exception {
        // Robolectric's check that a started intent resolves to an activity is turned off, so the
        // hand-off intent is recorded whatever it targets.
        shadowOf(AppHost.app()).checkActivities(false);
        // A latest version above this build, with minSupported unchanged, is an optional update.
        // It travels to the main screen as the versionInfo and apkDownloadUrl extras.
        server.launchData().getAsJsonObject("version").addProperty("latest", "9.0");
        launch(false);
        AppHost.settle(2500);
        Intent main = AppHost.nextStartedActivity();
        assertEquals("com.tips.action.android_app_main", main.getAction());
        assertEquals(server.url() + "/static/app.html", main.getStringExtra("apkDownloadUrl"));
        assertTrue(main.getStringExtra("versionInfo").length() > 0);
    }

    @Test
    public void reviewNotPassedOpensTheReviewScreenAndChecksItOncePerFiveMinutes() throws Exception {
        shadowOf(AppHost.app()).checkActivities(false);
        server.launchData().addProperty("reviewPassed", false);
        launch(false);
        AppHost.settle(2500);
        assertEquals("com.android.action.android_app_review", AppHost.nextStartedActivity().getAction());

        // The second launch falls inside the five-minute window, so the audit endpoint must have
        // been requested only once over both launches.
        launch(false);
        AppHost.settle(2500);
        int auditRequests = 0;
        for (String request : server.requests()) {
            if (request.contains("checkAdAppAduitState")) auditRequests++;
        }
        assertEquals(1, auditRequests);
    }
}
