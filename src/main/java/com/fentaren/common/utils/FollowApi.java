package com.fentaren.common.utils;

import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.rxjava.ObserverCallback;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.rxjava.mapper.ErrorMapper;
import com.fentaren.common.rxjava.mapper.ResultMapper;
import com.fentaren.tips.event.api.EventApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Follows or unfollows a match at the server from anywhere a match is listed.
 */
public class FollowApi {

    /**
     * Sends the follow request: type 1 follows the match, 0 unfollows it; the answer (an
     * HttpResult of EventDetailFollowEntity) goes to the callback on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static Disposable follow(int type, String itemId, String gameId, String lid, String leagueName,
                                    ObserverCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("itemid", itemId);
        params.put("gameid", gameId);
        params.put("lid", lid == null ? "" : lid);
        params.put("ln", leagueName == null ? "" : leagueName);
        return RxUtils.subscribe(ApiClient.getInstance().create(EventApi.class).followMatch(params)
                        .onErrorResumeNext(new ErrorMapper<HttpResult<EventDetailFollowEntity>>())
                        .map(new ResultMapper<HttpResult<EventDetailFollowEntity>>()),
                (ObserverCallback<HttpResult<EventDetailFollowEntity>>) callback);
    }
}
