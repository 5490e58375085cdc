/*
 * Passes the map the caller built straight to modifyPassword, without adding or changing any
 * entry.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.ChangePasswordContract;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * Sends the phone with the old and new passwords, already encrypted by the screen.
 */
public class ChangePasswordModel implements ChangePasswordContract.Model {

    @Override
    public Observable<HttpResult<Object>> requestChangePassword(HashMap<String, String> map) {
        return ApiClient.getInstance().create(UserApi.class).modifyPassword(map);
    }
}
