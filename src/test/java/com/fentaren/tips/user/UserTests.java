package com.fentaren.tips.user;

import android.app.Activity;
import android.util.Base64;
import android.widget.TextView;

import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.http.ApiClient;
import com.fentaren.tips.android.api.ConfigService;

import apphost.AppHost;

/**
 * What the account tests share: the device state an earlier start leaves, and typing and tapping.
 */
public final class UserTests {

    private UserTests() {
    }

    /**
     * The main screen fetches the startup configuration at every start and keeps the server's
     * public key (MainPresenter); the login screens are reached after it.
     */
    public static void keyFromStartupConfig() {
        String rtnPub = ApiClient.getInstance().create(ConfigService.class).getStartupConfig()
                .blockingFirst().getData().getCustomSecret().getRtnPub();
        CryptoUtils.updatePublicKey(new String(Base64.decode(rtnPub, Base64.DEFAULT)));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the app and the stand-in answer (past the one-second click guard). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.settle(1100);
    }
}
