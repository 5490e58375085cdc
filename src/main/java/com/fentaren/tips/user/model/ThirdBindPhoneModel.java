/*
 * Sends the phone and the third-party platform fields to checkQuickBind. The reply tells how the
 * phone stands with that platform.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.ThirdBindPhoneContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Asks how a phone stands towards a third-party platform: not registered, registered but not
 * bound, or already bound.
 */
public class ThirdBindPhoneModel implements ThirdBindPhoneContract.Model {

    @Override
    public Observable<HttpResult> requestBindStatus(String phone, String plateform, String plateName) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("plateform", plateform);
        params.put("plateName", plateName);
        return ApiClient.getInstance().create(UserApi.class).checkQuickBind(params);
    }
}
