/*
 * Takes an unknown phone from the login screen to registration, requests an image code and then an
 * SMS code, and submits three times. A weak password is refused, then a wrong SMS code, and
 * finally the code read from the server must register the phone, log it in and store its token.
 */
package com.fentaren.tips.user.activity;

import android.view.View;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.BackendServer;
import stubserver.UserApi;

import static com.fentaren.tips.user.UserTests.tap;
import static com.fentaren.tips.user.UserTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Registration of a new phone from the login page: image code, SMS code, password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void newPhoneRegistersWithTheTextedCodeAndAStrongPassword() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            UserTests.keyFromStartupConfig();
            String phone = "13900000009";
            LoginActivity login = AppHost.launch(AppHost.routeIntent("/user/login"));
            type(login, R.id.edt_phn_num, phone);
            tap(login, R.id.btn_quick_login);
            RegisterActivity register = AppHost.launch(AppHost.nextStartedActivity());

            tap(register, R.id.tv_yzm);
            // The first code tap reveals the image-code row; the second, after that code is typed,
            // makes the server issue the SMS code.
            assertEquals(View.VISIBLE, register.findViewById(R.id.ll_image_yzm).getVisibility());
            type(register, R.id.edt_img_yzm, UserApi.of(server).lastImageCode(phone));
            tap(register, R.id.tv_yzm);
            String code = UserApi.of(server).lastSmsCode(phone);
            assertNotNull(code);

            type(register, R.id.edt_yzm, "000000");
            type(register, R.id.edt_pwd, "abcdef");
            tap(register, R.id.btn_register);
            // abcdef fails the password rule and gets pwd_rex_tip before any SMS code error is
            // reported.
            assertEquals(register.getString(R.string.pwd_rex_tip), ShadowToast.getTextOfLatestToast());
            type(register, R.id.edt_pwd, "abc123");
            tap(register, R.id.btn_register);
            // abc123 passes the rule, so the wrong code 000000 reaches the server and is refused;
            // the screen stays open.
            assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(register.isFinishing());

            type(register, R.id.edt_yzm, code);
            tap(register, R.id.btn_register);
            assertTrue(register.isFinishing());
            assertTrue(AppConfig2.getInstance().isLoggedIn());
            // The token kept in AppConfig2 must equal the one stored for this phone in the local
            // user table.
            assertEquals(AppConfig2.getInstance().getUserToken(), UserDbHelper.findByPhone(phone).getToken());
            // The new phone must now be in the server's user data.
            assertTrue(server.data("users").toString().contains(phone));
        } finally {
            server.stop();
        }
    }
}
