/*
 * Turns a game id and paging arguments into a string parameter map and returns the project list
 * request Observable from DigitalApi, without subscribing to it.
 */
package com.fentaren.tips.digital.model;

import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.digital.api.DigitalApi;
import com.fentaren.tips.digital.contract.DigitalRecommendContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DigitalRecommendModel implements DigitalRecommendContract.Model {
    @Override
    public Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> fetchRecommendList(String gameGid, int pageSize, int pageNum) {
        Map<String, String> params = new HashMap<>();
        // With the fragment's default game id, the first refresh sends {gameid: 01, pageSize: 20,
        // pageNum: 1}.
        params.put("gameid", gameGid);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        return ApiClient.getInstance().create(DigitalApi.class).fetchProjectList(params);
    }
}
