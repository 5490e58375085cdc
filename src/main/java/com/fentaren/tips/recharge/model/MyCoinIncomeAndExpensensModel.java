/*
 * Builds the paged query for coin income and expense records and sends it through
 * RechargeApiService's getCapitalDetail, returning the observable untouched.
 */
package com.fentaren.tips.recharge.model;

import android.text.TextUtils;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.recharge.api.RechargeApiService;
import com.fentaren.tips.recharge.contract.MyCoinIncomeAndExpensensContract;
import com.fentaren.tips.recharge.entity.MyCoinIncomeAndExpensesListResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MyCoinIncomeAndExpensensModel implements MyCoinIncomeAndExpensensContract.Model{

    @Override
    public Observable<HttpResult<MyCoinIncomeAndExpensesListResult>> queryIncomeAndExpenses(String type, int page) {
        Map<String, String> body = new HashMap<>();
        // A null or empty type leaves the key out entirely, so the request carries no type filter
        // rather than an empty one.
        if (!TextUtils.isEmpty(type)){
            body.put("type",type);
        }
        body.put("pageNum",String.valueOf(page));
        // The page size is fixed at 20, the size the fragment assumes when it maps a position to
        // its page adapter with / 20 and % 20.
        body.put("pageSize",String.valueOf(20));
        return ApiClient.getInstance().create(RechargeApiService.class).getCapitalDetail(body);
    }
}
