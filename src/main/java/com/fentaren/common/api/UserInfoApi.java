package com.fentaren.common.api;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * The logged-in user's account, read with the login token that every request carries.
 */
public interface UserInfoApi {

    @GET("/custom/getUserInfo.do")
    Observable<HttpResult<UserInfo>> getUserInfo();
}
