/*
 * Builds the parameter map for requests made outside the Retrofit services, with the same two keys
 * and the same null handling as ApiClient.setUserToken.
 */
package com.fentaren.common.http;

import com.fentaren.common.config.AppConfig2;

import java.util.HashMap;

/**
 * Parameter maps for requests that are built by hand.
 */
public class HttpHelper {

    /**
     * A new map holding the parameters every request carries: the login token and the app id
     * (empty when logged out), to which the caller adds its own.
     */
    public static HashMap<String, String> getBaseParams() {
        HashMap<String, String> params = new HashMap<>();
        String token = AppConfig2.getInstance().getUserToken();
        String appId = AppConfig2.getInstance().getUserAppId();
        // A null from AppConfig2 becomes "", so the keys are always present and a logged-out
        // request still sends both.
        params.put("usertoken", token == null ? "" : token);
        params.put("appid", appId == null ? "" : appId);
        return params;
    }
}
