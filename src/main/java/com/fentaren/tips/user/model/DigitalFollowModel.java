/*
 * Builds the paged requests for the followed digital-lottery experts and their plans. Every number
 * goes into the map as a string, and pageNum counts from 1.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.api.ExpertFollowApi;
import com.fentaren.tips.user.contract.DigitalFollowContract;
import com.fentaren.tips.user.entity.DigitalFollowedExpert;
import com.fentaren.tips.user.entity.DigitalRecommendList;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The followed digital-lottery experts and their plans, a page at a time (pageNum from 1).
 */
public class DigitalFollowModel implements DigitalFollowContract.Model {

    @Override
    public Observable<HttpResult<DigitalFollowedExpert>> requestFollowedExperts(int pageSize, int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNum", String.valueOf(pageNum));
        return ApiClient.getInstance().create(ExpertFollowApi.class).getDigitalFollowedExperts(map);
    }

    @Override
    public Observable<HttpResult<DigitalRecommendList>> requestRecommendList(int state, int pageSize, int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("state", String.valueOf(state));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNum", String.valueOf(pageNum));
        return ApiClient.getInstance().create(ExpertFollowApi.class).getDigitalRecommendProjects(map);
    }
}
