/*
 * Builds request parameter maps for the expert detail screen and passes them to DigitalApi
 * obtained from the ApiClient singleton. Each method creates a fresh HashMap of string values, so
 * integer arguments are converted with String.valueOf. The Observables are returned unsubscribed,
 * leaving the caller to subscribe.
 */
package com.fentaren.tips.digital.model;

import com.fentaren.common.entity.DigitalExpertInfo;
import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.digital.api.DigitalApi;
import com.fentaren.tips.digital.contract.DigitalExpertDetailContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DigitalExpertDetailModel implements DigitalExpertDetailContract.Model {
    @Override
    public Observable<HttpResult<DigitalExpertInfo>> fetchExpertInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        return ApiClient.getInstance().create(DigitalApi.class).fetchExpertInfo(params);
    }

    @Override
    public Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> fetchExpertPlans(String userId, String state, int pageSize, int pageNummber) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("state", state);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNummber));
        return ApiClient.getInstance().create(DigitalApi.class).fetchExpertProjects(params);
    }
}
