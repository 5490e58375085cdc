/*
 * Builds the two login requests: phone and password, or a map with extra fields that also binds a
 * third-party account. Both go through send, which replaces the plain password with one encrypted
 * by the server's public key, then picks the endpoint.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.entity.UserLoginResult;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.LoginContract;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Login requests; the password (Base64 of the typed one) goes out encrypted with the server's
 * public key.
 */
public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<HttpResult<UserLoginResult>> requestLogin(String phoneNumber, String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        // The accessToken argument is the password here; send encrypts it before the request goes
        // out.
        params.put("password", accessToken);
        return send(params, false);
    }

    /**
     * Logs in with a password and binds the third-party account the extras name.
     */
    @Override
    public Observable<HttpResult<UserLoginResult>> requestLoginWithExtras(Map<String, String> extras) {
        // The map is copied first, so putting in the encrypted password does not overwrite the
        // caller's entry.
        return send(new HashMap<>(extras), true);
    }

    private Observable<HttpResult<UserLoginResult>> send(Map<String, String> params, boolean bindThirdParty) {
        try {
            // The password is replaced in place, so the plain value is never sent.
            params.put("password", CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()),
                    params.get("password").getBytes()));
        } catch (GeneralSecurityException e) {
            // The key or encryption failure reaches the subscriber's error path, instead of being
            // thrown at the caller.
            return Observable.error(e);
        }
        UserApi api = ApiClient.getInstance().create(UserApi.class);
        return bindThirdParty ? api.bindQuick(params) : api.login(params);
    }
}
