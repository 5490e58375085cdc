/*
 * Builds the quick-login request from the platform name and the openid and access token the
 * platform gave.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.ThirdPartyLoginContract;
import com.fentaren.tips.user.entity.ThirdQuickLoginResult;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Quick login with a third-party account.
 */
public class ThirdPartyLoginModel implements ThirdPartyLoginContract.Model {

    @Override
    public Observable<HttpResult<ThirdQuickLoginResult>> requestThirdPartyLogin(String plateform, String plateName, String openId, String accessToken, String unionId) {
        Map<String, String> params = new HashMap<>();
        params.put("plateform", plateform);
        params.put("plateName", plateName);
        params.put("openid", openId);
        params.put("access_token", accessToken);
        // Weibo and QQ may give no union id; Retrofit refuses a query parameter without a value.
        if (unionId != null) {
            params.put("unionid", unionId);
        }
        return ApiClient.getInstance().create(UserApi.class).quickLogin(params);
    }
}
