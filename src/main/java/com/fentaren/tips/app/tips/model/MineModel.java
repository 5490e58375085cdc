package com.fentaren.tips.app.tips.model;

import com.fentaren.common.api.UserInfoApi;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.app.tips.contract.MineContract;

import io.reactivex.Observable;

/**
 * Fetches the current user's profile, for the tips and the cooperate Mine tabs. It only builds the request stream and does not subscribe to
 * it.
 */
public class MineModel implements MineContract.Model, com.fentaren.tips.app.cooperate.contract.MineContract.Model {

    @Override
    public Observable<HttpResult<UserInfo>> fetchUserInfo() {
        return ApiClient.getInstance().create(UserInfoApi.class).getUserInfo();
    }
}
