/*
 * Signs in through the login screen, opens the user center and its change-password row, then
 * submits twice: once with a wrong old password, which must leave the user logged in with an error
 * toast, and once with the right one. The second submit must store the new password at the server,
 * log the user out, route to the main screen with tab 4 selected and finish the change screen.
 * RouteLog records the ARouter postcard that is asserted.
 */
package com.fentaren.tips.user.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import apphost.RouteLog;
import stubserver.BackendServer;

import static com.fentaren.tips.user.UserTests.tap;
import static com.fentaren.tips.user.UserTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Changing the password from the user center: the stand-in checks the old one, then the user is
 * logged out and the main screen's Mine tab is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void oldPasswordIsCheckedThenTheNewOneIsSetAndTheUserLoggedOut() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            UserTests.keyFromStartupConfig();
            UserTests.signIn("13800000001", "abc123");
            UserCenterActivity center = AppHost.launch(AppHost.routeIntent("/user/center"));
            AppHost.settle(500);
            // The center row's click starts ChangePasswordActivity, which is launched from that
            // intent.
            tap(center, R.id.rl_user_center_change_pwd);
            ChangePasswordActivity change = AppHost.launch(AppHost.nextStartedActivity());

            type(change, R.id.edt_old_pwd, "abc999");
            type(change, R.id.edt_new_pwd, "new456");
            type(change, R.id.edt_check_new_pwd, "new456");
            tap(change, R.id.btn_sure);
            // The old password is checked by the server, whose reply becomes the toast; no change
            // is made and the session stays.
            assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
            assertTrue(AppConfig2.getInstance().isLoggedIn());

            type(change, R.id.edt_old_pwd, "abc123");
            RouteLog.lastOpened();
            tap(change, R.id.btn_sure);
            // The test reads the first user in the server's data as the signed-in account and
            // expects its stored password to be the new one.
            assertEquals("new456", server.data("users").getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
            assertFalse(AppConfig2.getInstance().isLoggedIn());
            Postcard main = RouteLog.lastOpened();
            assertEquals("/app/main", main.getPath());
            // The main screen is asked for with KEY_MAIN_DEFAULT_SELECT_TAB set to 4, which the
            // overview calls the Mine tab.
            assertEquals(4, main.getExtras().getInt("KEY_MAIN_DEFAULT_SELECT_TAB"));
            assertTrue(change.isFinishing());
        } finally {
            server.stop();
        }
    }
}
