package com.fentaren.tips.digital.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.digital.api.DigitalApi;
import com.fentaren.tips.digital.contract.DigitalRecommendDetailContract;
import com.fentaren.tips.digital.entity.DigitalRecommendDetail;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

/**
 * All three requests identify the plan by the key "projid", whatever the argument is called.
 */
public class DigitalRecommendDetailModel implements DigitalRecommendDetailContract.Model {
    @Override
    public z<HttpResult<DigitalRecommendDetail>> fetchRecommendDetail(String recommendId) {
        Map<String, String> params = new HashMap<>();
        params.put("projid", recommendId);
        return ApiClient.getInstance().create(DigitalApi.class).getRecommendDetail(params);
    }

    @Override
    public z<HttpResult<Object>> followRecommend(String recommendId) {
        Map<String, String> params = new HashMap<>();
        params.put("projid", recommendId);
        return ApiClient.getInstance().create(DigitalApi.class).followRecommend(params);
    }

    @Override
    public z<HttpResult<Object>> buyRecommend(String projid, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("projid", projid);
        // Buying sends the order id alongside the plan id.
        params.put("orderid", orderId);
        return ApiClient.getInstance().create(DigitalApi.class).buyRecommend(params);
    }
}
