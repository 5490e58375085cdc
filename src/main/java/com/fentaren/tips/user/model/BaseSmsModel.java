/*
 * Builds the request that texts a verification code to a phone. It sends the phone, the code's
 * type and the image code only when one is given.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.BaseSmsContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Asks the server to text a code to a phone; the image code goes along once the server asked for
 * one.
 */
public class BaseSmsModel implements BaseSmsContract.Model {

    @Override
    public Observable<HttpResult> requestSmsCode(String mobile, String textCode, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("yzmType", type);
        // A null textCode leaves imgYzm out, so the first request goes out without an image code.
        if (textCode != null) {
            params.put("imgYzm", textCode);
        }
        return ApiClient.getInstance().create(UserApi.class).sendSms(params);
    }
}
