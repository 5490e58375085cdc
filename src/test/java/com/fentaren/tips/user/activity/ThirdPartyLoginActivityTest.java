/*
 * Checks third-party login along two paths. Tapping the WeChat button where WeChat is absent shows
 * the sign-in service's failure toast and leaves the screen open. Feeding a profile straight into
 * authListener first walks the first-time path, a bind-phone screen and then a password login.
 * Repeating it then walks the returning path, where the bound openid logs in directly and the
 * screen finishes with RESULT_OK. The second half depends on the first having stored the openid on
 * the server's user record.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;
import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import apphost.AppHost;
import stubserver.BackendServer;

import static com.fentaren.tips.user.UserTests.tap;
import static com.fentaren.tips.user.UserTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Third-party login: the sign-in service's answer, and a platform account bound to a phone
 * account through the bind-phone and login screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginActivityTest {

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
    public void showsTheSignInServicesAnswer() throws Exception {
        ThirdPartyLoginActivity third = AppHost.launch(new Intent(AppHost.app(), ThirdPartyLoginActivity.class));
        tap(third, R.id.iv_login_by_wechat);
        // The toast carries the sign-in service's own error text, because no WeChat app is
        // installed under Robolectric.
        assertEquals("失败：WEIXIN is not installed", ShadowToast.getTextOfLatestToast());
        assertTrue(!third.isFinishing());
    }

    @Test
    public void platformAccountIsBoundToAPhoneAccountThenLogsIn() throws Exception {
        // name is what the bind screen greets the user with, and openid is what ends up on the
        // server record once the bind is done.
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-openid-7");
        profile.put("access_token", "wx-token");
        profile.put("name", "微信球迷");
        ThirdPartyLoginActivity third = AppHost.launch(new Intent(AppHost.app(), ThirdPartyLoginActivity.class));
        // Calling authListener directly skips the external sign-in step and hands the screen a
        // completed result.
        third.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, profile);
        AppHost.settle(500);

        // An openid that no account holds yet leads to the bind-phone screen instead of a login.
        ThirdBindPhoneActicity bind = AppHost.launch(AppHost.nextStartedActivity());
        assertTrue(AppHost.visibleText(bind).contains("您好，微信球迷"));
        type(bind, R.id.edt_phn_num, "13800000001");
        tap(bind, R.id.btn_sure);
        // The number typed is already the first user's account, and the bind goes on to the
        // password login screen for it.
        LoginActivity login = AppHost.launch(AppHost.nextStartedActivity());
        type(login, R.id.edt_pwd, "abc123");
        tap(login, R.id.btn_login);
        assertTrue(AppConfig2.getInstance().isLoggedIn());
        JsonObject user = server.data("users").getAsJsonArray("users").get(0).getAsJsonObject();
        // After the bind, the openid is stored under key "1" of that record's thirdParty object.
        assertEquals("wx-openid-7", user.getAsJsonObject("thirdParty").get("1").getAsString());

        // A new screen given the same profile now finds the bound account, so it logs in and
        // finishes with RESULT_OK without showing the bind screen.
        third = AppHost.launch(new Intent(AppHost.app(), ThirdPartyLoginActivity.class));
        third.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, profile);
        AppHost.settle(500);
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
        assertTrue(third.isFinishing());
    }
}
