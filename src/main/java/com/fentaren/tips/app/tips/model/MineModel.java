package com.fentaren.tips.app.tips.model;

import com.fentaren.common.api.UserInfoApi;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.app.tips.contract.MineContract;

import io.reactivex.z;

/**
 * Fetches the current user's profile. It only builds the request stream and does not subscribe to
 * it.
 */
public class MineModel implements MineContract.Model {

    @Override
    public z<HttpResult<UserInfo>> fetchUserInfo() {
        return ApiClient.getInstance().create(UserInfoApi.class).getUserInfo();
    }
}
