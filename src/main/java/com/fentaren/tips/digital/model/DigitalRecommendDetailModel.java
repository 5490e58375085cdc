/*
 * Maps recommendation detail operations onto DigitalApi endpoints, sending the recommendation id
 * under the key "projid" in each request. Each method builds its own parameter map and returns the
 * Observable from the API interface created through the ApiClient singleton, without subscribing.
 */
package com.fentaren.tips.digital.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.digital.api.DigitalApi;
import com.fentaren.tips.digital.contract.DigitalRecommendDetailContract;
import com.fentaren.tips.digital.entity.DigitalRecommendDetail;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DigitalRecommendDetailModel implements DigitalRecommendDetailContract.Model {
    @Override
    public Observable<HttpResult<DigitalRecommendDetail>> fetchRecommendDetail(String recommendId) {
        Map<String, String> params = new HashMap<>();
        params.put("projid", recommendId);
        return ApiClient.getInstance().create(DigitalApi.class).fetchProjectDetail(params);
    }

    @Override
    public Observable<HttpResult<Object>> followRecommend(String recommendId) {
        Map<String, String> params = new HashMap<>();
        params.put("projid", recommendId);
        // Following a recommendation calls the createOrder endpoint.
        return ApiClient.getInstance().create(DigitalApi.class).createOrder(params);
    }

    @Override
    public Observable<HttpResult<Object>> buyRecommend(String projid, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("projid", projid);
        params.put("orderid", orderId);
        // The buy request carries both ids, with orderId sent under "orderid".
        return ApiClient.getInstance().create(DigitalApi.class).buyProject(params);
    }
}
