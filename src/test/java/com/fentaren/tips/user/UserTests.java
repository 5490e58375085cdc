/*
 * Helpers the account tests call in order: point AppHost at a server, then keyFromStartupConfig,
 * then either signIn through the login screen or logIn through the app's login request. The
 * startup step stores the server's public key and two links in preferences that later screens
 * read. type and tap drive views directly, and tap waits long enough for the click guard and the
 * server's answer.
 */
package com.fentaren.tips.user;

import android.app.Activity;
import android.util.Base64;
import android.widget.TextView;

import com.fentaren.common.crypto.Base64Encoder;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.entity.UserLoginResult;
import com.fentaren.common.http.ApiClient;
import com.fentaren.tips.android.api.ConfigService;
import com.fentaren.tips.user.model.LoginModel;
import com.fentaren.common.db.UserAccount;
import com.fentaren.tips.user.utils.AccountUtils;
import com.fentaren.tips.android.entity.PubAndProtocolConfigResult;
import com.fentaren.tips.user.activity.LoginActivity;

import apphost.AppHost;

/**
 * What the account tests share: the device state an earlier start leaves, and typing and tapping.
 */
public final class UserTests {

    private UserTests() {
    }

    /**
     * The main screen fetches the startup configuration at every start and keeps the server's
     * public key, the feedback link and the service phone (MainPresenter); the account screens
     * are reached after it.
     */
    public static void keyFromStartupConfig() {
        // Blocks on the first emission of the startup configuration from the current ApiClient, so
        // AppHost.pointAt must already have been called.
        PubAndProtocolConfigResult config = ApiClient.getInstance().create(ConfigService.class).getStartupConfig()
                .blockingFirst().getData();
        // The public key arrives Base64-encoded and is decoded to text before CryptoUtils takes
        // it; every test here calls this before any login.
        CryptoUtils.updatePublicKey(new String(Base64.decode(config.getCustomSecret().getRtnPub(), Base64.DEFAULT)));
        // The slots URL stored as produce_suggestion_link is the page the feedback test expects to
        // be loaded.
        AppConfig2.getInstance().getPreferences().edit()
                .putString("produce_suggestion_link", config.getProtocolUrl().getSlotsUrl())
                .putString("service_phone", config.getProtocolUrl().getCustomServicePhone()).apply();
    }

    /** Logs in on the login screen with the phone's password. */
    public static void signIn(String phone, String password) throws Exception {
        LoginActivity login = AppHost.launch(AppHost.routeIntent("/user/login"));
        type(login, R.id.edt_phn_num, phone);
        // Quick login submits the phone first; for a known phone the password field is then used,
        // and an unknown phone is sent to registration instead.
        tap(login, R.id.btn_quick_login);
        type(login, R.id.edt_pwd, password);
        tap(login, R.id.btn_login);
    }

    /**
     * Logs in with the app's own login request (the password as the login screen sends it) and keeps
     * the account as the login screen does.
     */
    public static void logIn(String phone, String password) {
        keyFromStartupConfig();
        // The password is Base64-encoded from its bytes in the platform charset, as the login
        // screen sends it, and the call blocks for the first response.
        UserLoginResult result = new LoginModel().requestLogin(phone, Base64Encoder.encode(password.getBytes())).blockingFirst().getData();
        // The new row gets a null first argument and the current time, then the token and app id
        // from the response before it is saved.
        UserAccount account = new UserAccount(null, result.getNickid(), result.getHeadImgPath(), result.getPhone(),
                result.getCustomid(), System.currentTimeMillis());
        account.setToken(result.getToken());
        account.setAppId(result.getAppid());
        AccountUtils.saveAccount(AppHost.app(), account);
    }

    /**
     * Sets the text directly with no key events, so only text-change listeners see it.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the app and the stand-in answer (past the one-second click guard). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Waits 1100 ms, more than the one-second guard, so two taps in a row are both handled and
        // the server's reply has arrived.
        AppHost.settle(1100);
    }
}
