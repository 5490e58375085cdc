/*
 * Logs in through the login screen, then deletes the token from the server's user record so the
 * next authenticated request fails. A logout request is then sent through a ProgressSubscriber
 * whose HTTP error goes to the screen's handleException. The test checks that the progress dialog
 * closed, the expired-login toast appeared, the config and the stored session id were cleared, and
 * LoginActivity was started exactly once with FLAG_ACTIVITY_NEW_TASK. The server is started inside
 * the test and stopped in finally, as there is no setUp.
 */
package com.fentaren.tips.user.router;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.db.AppDatabase;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.router.UserModuleService;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;
import com.fentaren.tips.user.activity.LoginActivity;
import com.fentaren.tips.user.api.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.BackendServer;

import static com.fentaren.tips.user.UserTests.tap;
import static com.fentaren.tips.user.UserTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The user module's provider: a token the stand-in no longer accepts logs the user out (and the
 * request's progress dialog closes).
 */
@RunWith(RobolectricTestRunner.class)
public class UserModuleServiceImplTest {

    @Test
    public void expiredTokenLogsOutAndOpensLoginOnce() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            UserTests.keyFromStartupConfig();
            // The provider ARouter returns for UserModuleService must be this implementation, so
            // the logout handling checked below is the one under test.
            assertTrue(ARouter.getInstance().navigation(UserModuleService.class) instanceof UserModuleServiceImpl);
            LoginActivity login = AppHost.launch(AppHost.routeIntent("/user/login"));
            type(login, R.id.edt_phn_num, "13800000001");
            tap(login, R.id.btn_quick_login);
            type(login, R.id.edt_pwd, "abc123");
            tap(login, R.id.btn_login);
            // The login must succeed first, so that the later checks can show the logged-in state
            // being cleared.
            assertTrue(AppConfig2.getInstance().isLoggedIn());

            // The session ends at the stand-in (another login elsewhere, expiry ...).
            server.data("users").getAsJsonArray("users").get(0).getAsJsonObject().remove("token");
            final LoginActivity screen = AppHost.launch(AppHost.routeIntent("/user/login"));
            // logout("1") is sent with the token the server no longer holds, so it fails.
            // onHttpError forwards that failure to handleException, the path whose effects are
            // checked below.
            screen.subscribe(ApiClient.getInstance().create(UserApi.class).logout("1"), new ProgressSubscriber<HttpResult>(screen) {
                @Override
                public void onNext(HttpResult result) {
                }

                @Override
                public void onHttpError(HttpException e) {
                    screen.handleException(e);
                }
            });
            AppHost.settle(500);
            // the request's progress dialog closed before the error was handed on
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
            assertFalse(AppConfig2.getInstance().isLoggedIn());
            // The local user row stays, with its session id set to an empty string.
            assertEquals("", AppDatabase.Companion.getInstance().userDao().queryUser().getSessionId());
            Intent opened = AppHost.nextStartedActivity();
            assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
            // The flag is tested by mask, so other flags may be set as well.
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // A second poll gives null, so login was started only once for this one failed
            // request.
            assertNull(AppHost.nextStartedActivity());
        } finally {
            server.stop();
        }
    }
}
