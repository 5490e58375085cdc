/*
 * Drives the settings screen against a new BackendServer in each test. The first test changes the
 * server's launch data in three steps: as served, then with a newer optional release, then with a
 * forced one. After each step it reopens the screen and reads the version row and its dialog. The
 * second test signs a user in and taps push settings, about us and exit in turn. setUp points the
 * app at the server and loads the startup key before any screen opens, and tearDown stops the
 * server.
 */
package com.fentaren.tips.user.activity;

import android.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.tips.android.activity.DebugActivity;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;

import static com.fentaren.tips.user.UserTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (/user/bind/setting): the version check, push settings, about us and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        // pointAt also clears the app's singletons through AppHost.newProcess, so it must run
        // before any screen is launched or an earlier test's config would still be in use.
        AppHost.pointAt(server);
        UserTests.keyFromStartupConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void versionCheckAnswersUpToDateOptionalOrForced() throws Exception {
        SettingActivity setting = open();
        // With the launch data as served, the row reports the installed version as the newest one.
        assertEquals(setting.getString(R.string.setting_version_is_new), versionText(setting));

        // version is the server's own data object, and the test relies on a change to it showing
        // up in the next answer without restarting the server.
        JsonObject version = server.launchData().getAsJsonObject("version");
        version.addProperty("latest", "9.0");
        // The screen is opened again so that its version request is made against the changed data.
        setting = open();
        assertEquals(setting.getString(R.string.setting_version_has_new), versionText(setting));
        tap(setting, R.id.rl_setting_check_version);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // An optional update shows the versionInfo text from the launch data, and the assertion
        // after it checks that the dialog can be dismissed.
        assertEquals(version.get("versionInfo").getAsString(), shadowOf(offer).getMessage().toString());
        assertTrue(shadowOf(offer).isCancelable());

        // Setting minSupported to the same 9.0 as latest leaves the installed version unsupported,
        // so the dialog shows the fixed disable string and cannot be cancelled.
        version.addProperty("minSupported", "9.0");
        setting = open();
        tap(setting, R.id.rl_setting_check_version);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(setting.getString(R.string.version_user_disable), shadowOf(forced).getMessage().toString());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void opensPushSettingsForTheUserAboutUsAndLogsOut() throws Exception {
        UserTests.signIn("13800000001", "abc123");
        SettingActivity setting = open();
        RouteLog.lastOpened();
        tap(setting, R.id.rl_setting_set_push);
        Postcard push = RouteLog.lastOpened();
        assertEquals("/push/setting/notify", push.getPath());
        // customId comes from the signed-in account, so the push screen is opened for that user.
        assertEquals("10001", push.getExtras().getString("customId"));

        tap(setting, R.id.rl_setting_about_us);
        AboutUsActivity about = AppHost.launch(AppHost.nextStartedActivity());
        assertTrue(AppHost.visibleText(about).contains("客服电话：400-000-0000"));
        // Only the fifth tap on the logo opens the debug route. The route log and the started
        // intent are both checked, which shows that the route was logged and also resolved to
        // DebugActivity.
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.iv_logo).performClick();
        }
        assertEquals("/app/debug", RouteLog.lastOpened().getPath());
        assertEquals(DebugActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());

        tap(setting, R.id.tv_exit);
        assertFalse(AppConfig2.getInstance().isLoggedIn());
        // Logout is checked at both ends: the local config no longer reports a login, and the
        // token is gone from the first user's record on the server.
        assertFalse(server.data("users").getAsJsonArray("users").get(0).getAsJsonObject().has("token"));
    }

    /**
     * Opens the screen through its route, as the app does, then lets 500 ms of app time pass so
     * the version request has answered before any assertion reads the views.
     */
    private static SettingActivity open() throws Exception {
        SettingActivity setting = AppHost.launch(AppHost.routeIntent("/user/bind/setting"));
        AppHost.settle(500);
        return setting;
    }

    private static String versionText(SettingActivity setting) {
        return ((TextView) setting.findViewById(R.id.tv_check_version)).getText().toString();
    }
}
