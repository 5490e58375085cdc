package com.fentaren.common.api;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * The signed-in user's profile; the login token travels with the common parameters.
 */
public interface UserInfoApi {

    /**
     * 获取用户信息
     */
    @GET("/custom/getUserInfo.do")
    Observable<HttpResult<UserInfo>> getUserInfo();
}
