/*
 * Supplies the coin screen's two requests from the shared ApiClient: user info through the common
 * UserInfoApi, and recharge amount options through RechargeApiService's getRechargeMoneyConfig.
 * Neither request adds parameters, and each returns the service observable as is.
 */
package com.fentaren.tips.recharge.model;

import com.fentaren.common.api.UserInfoApi;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.recharge.api.RechargeApiService;
import com.fentaren.tips.recharge.contract.MyCoinContract;
import com.fentaren.tips.recharge.entity.PayItem;

import io.reactivex.Observable;

import java.util.List;

public class MyCoinModel implements MyCoinContract.Model{
    @Override
    public Observable<HttpResult<UserInfo>> queryUserInfo() {
        return ApiClient.getInstance().create(UserInfoApi.class).getUserInfo();
    }

    @Override
    public Observable<HttpResult<List<PayItem>>> queryPayItems() {
        return ApiClient.getInstance().create(RechargeApiService.class).getRechargeMoneyConfig();
    }

}
