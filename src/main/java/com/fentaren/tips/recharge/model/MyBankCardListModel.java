/*
 * Backs the bound-card list screen with two requests through RechargeApiService from the shared
 * ApiClient. queryHasBindCards builds its own request body from the amount, while queryAddMoney
 * passes the caller's map through unchanged.
 */
package com.fentaren.tips.recharge.model;

import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.recharge.api.RechargeApiService;
import com.fentaren.tips.recharge.contract.MyBankCardListContract;
import com.fentaren.tips.recharge.entity.HasBindBankCardResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MyBankCardListModel implements MyBankCardListContract.Model {

    @Override
    public Observable<HttpResult<HasBindBankCardResult>> queryHasBindCards(double amount) {
        Map<String, String> body = new HashMap<>();
        // The double is sent in Java's string form, so an amount of 100 goes out as "100.0".
        body.put("addMoney", String.valueOf(amount));
        // The verifycode entry is the same fixed "1" on every bound-card query, whatever the
        // amount.
        body.put("verifycode", "1");
        return ApiClient.getInstance().create(RechargeApiService.class).getBankCardList(body);
    }

    @Override
    public Observable<HttpResult<AddMoneyResult>> queryAddMoney(Map<String, String> body) {
        return ApiClient.getInstance().create(RechargeApiService.class).addMoney(body);
    }
}
