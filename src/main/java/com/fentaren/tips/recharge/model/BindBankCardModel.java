/*
 * Supplies the list of bindable bank cards by creating a RechargeApiService from the shared
 * ApiClient and returning its getPayBankCardList observable as is, with no request parameters.
 */
package com.fentaren.tips.recharge.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.recharge.api.RechargeApiService;
import com.fentaren.tips.recharge.contract.BindBankCardContract;
import com.fentaren.tips.recharge.entity.CanBindCardResult;

import io.reactivex.Observable;

public class BindBankCardModel implements BindBankCardContract.Model {
    @Override
    public Observable<HttpResult<CanBindCardResult>> getCanBindCards() {
        return ApiClient.getInstance().create(RechargeApiService.class).getPayBankCardList();
    }
}
