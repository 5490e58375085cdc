/*
 * Requests the signed-in user's profile, with no parameters.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.api.UserInfoApi;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.contract.UserCneterContract;

import io.reactivex.Observable;

/**
 * The signed-in user's profile for the user center.
 */
public class UserCneterModel implements UserCneterContract.Model {

    @Override
    public Observable<HttpResult<UserInfo>> requestUserInfo() {
        return ApiClient.getInstance().create(UserInfoApi.class).getUserInfo();
    }
}
