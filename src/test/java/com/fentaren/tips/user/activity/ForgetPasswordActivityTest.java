/*
 * Starts at the login screen with a known phone, opens forgot-password and completes both steps:
 * image code, then SMS code, then the new password. The codes are read from the server through
 * UserApi rather than typed from fixed values. The result is then checked without the UI by
 * calling LoginModel directly with the old and new passwords.
 */
package com.fentaren.tips.user.activity;

import com.fentaren.common.crypto.Base64Encoder;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;
import com.fentaren.tips.user.model.LoginModel;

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
import static org.junit.Assert.assertTrue;

/**
 * Forgot password, from the password page: the SMS step, then the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void bothStepsChangeThePasswordAtTheStandIn() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            UserTests.keyFromStartupConfig();
            String phone = "13800000002";
            LoginActivity login = AppHost.launch(AppHost.routeIntent("/user/login"));
            type(login, R.id.edt_phn_num, phone);
            tap(login, R.id.btn_quick_login);
            // The forgot link is tapped after the quick-login step has accepted the known phone.
            tap(login, R.id.tv_forget_pwd);
            ForgetPasswordActivity forget = AppHost.launch(AppHost.nextStartedActivity());

            // The first tap asks for an image code; the second, after that code is typed, sends
            // the SMS whose code is read back from the server.
            tap(forget, R.id.tv_yzm);
            type(forget, R.id.edt_img_yzm, UserApi.of(server).lastImageCode(phone));
            tap(forget, R.id.tv_yzm);
            type(forget, R.id.edt_yzm, UserApi.of(server).lastSmsCode(phone));
            tap(forget, R.id.btn_next_steap);
            // The first step finishes itself when it starts the new-password screen.
            assertTrue(forget.isFinishing());
            ForgetPWDSetNewPassWordActivity setPassword = AppHost.launch(AppHost.nextStartedActivity());
            type(setPassword, R.id.edt_pwd, "fresh99");
            tap(setPassword, R.id.btn_sure);
            assertEquals(setPassword.getString(R.string.set_pwd_success_tip), ShadowToast.getTextOfLatestToast());
            assertTrue(setPassword.isFinishing());

            LoginModel model = new LoginModel();
            // The old password pass88 must now be refused with the server's message, while fresh99
            // must succeed; both are encoded as the login screen sends them.
            assertEquals("密码错误，请重新输入", model.requestLogin(phone, Base64Encoder.encode("pass88".getBytes())).blockingFirst().getMessage());
            assertTrue(model.requestLogin(phone, Base64Encoder.encode("fresh99".getBytes())).blockingFirst().isSuccess());
        } finally {
            server.stop();
        }
    }
}
