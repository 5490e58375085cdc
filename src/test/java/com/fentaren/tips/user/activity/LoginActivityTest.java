/*
 * Each test gets its own BackendServer and startup key, set up in setUp and stopped in tearDown.
 * One test follows a known phone through the masked-phone step, a wrong password, a right password
 * and logout. The other shows that an unknown phone is sent to registration.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.db.AppDatabase;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;
import com.fentaren.tips.user.utils.AccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.BackendServer;

import static com.fentaren.tips.user.UserTests.tap;
import static com.fentaren.tips.user.UserTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login (/user/login): the phone check, the password against the stand-in, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        AppHost.pointAt(server);
        UserTests.keyFromStartupConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void knownPhoneLogsInWithItsPasswordAndLogoutClearsIt() throws Exception {
        LoginActivity login = AppHost.launch(AppHost.routeIntent("/user/login"));
        type(login, R.id.edt_phn_num, "13800000001");
        tap(login, R.id.btn_quick_login);
        // The known phone is shown masked, keeping the first three and last four digits:
        // 13800000001 becomes 138****0001.
        assertTrue(AppHost.visibleText(login).contains("138****0001"));

        type(login, R.id.edt_pwd, "abc999");
        tap(login, R.id.btn_login);
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A wrong password only toasts the server's message; the login screen stays open.
        assertFalse(login.isFinishing());

        type(login, R.id.edt_pwd, "abc123");
        tap(login, R.id.btn_login);
        // A successful login returns RESULT_OK to its caller and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        assertTrue(AppConfig2.getInstance().isLoggedIn());
        // The stored current user carries the server's customer id for this phone.
        assertEquals("10001", UserDbHelper.getCurrentUser().getCustomId());

        AccountUtils.logout(login, false, false);
        assertFalse(AppConfig2.getInstance().isLoggedIn());
        // After logout the stored user row remains, but its session id is empty.
        assertEquals("", AppDatabase.Companion.getInstance().userDao().queryUser().getSessionId());
    }

    @Test
    public void unknownPhoneGoesToRegister() throws Exception {
        LoginActivity login = AppHost.launch(AppHost.routeIntent("/user/login"));
        type(login, R.id.edt_phn_num, "13900000009");
        tap(login, R.id.btn_quick_login);
        // An unknown phone starts RegisterActivity and finishes the login screen.
        assertEquals(RegisterActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
