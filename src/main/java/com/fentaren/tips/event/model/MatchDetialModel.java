/*
 * Forwards caller-built option maps to EventApi for a match detail screen: a football header, a
 * basketball title and a follow action. Each map is passed as received, so the caller decides
 * every query key and value.
 */
package com.fentaren.tips.event.model;

import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.event.api.EventApi;
import com.fentaren.tips.event.contract.MatchDetialContract;
import com.fentaren.tips.event.entity.FootballHeaderData;
import com.fentaren.tips.event.entity.PbpBBTitaleData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * description: 比赛详情数据Model层
 */

public class MatchDetialModel implements MatchDetialContract.Model {
    @Override
    public Observable<HttpResult<FootballHeaderData>> requestHeader(Map<String, String> option) {
        // No keys are added or checked here; a missing key in option reaches the endpoint as it
        // is.
        return ApiClient.getInstance().create(EventApi.class)
                .fetchFootballTitle(option);
    }

    @Override
    public Observable<HttpResult<PbpBBTitaleData>> requestTitle(Map<String, String> option) {
        return ApiClient.getInstance().create(EventApi.class)
                .fetchBasketTitle(option);
    }

    @Override
    public Observable<HttpResult<EventDetailFollowEntity>> requestFollow(Map<String, String> option) {
        return ApiClient.getInstance().create(EventApi.class)
                .followMatch(option);
    }
}
