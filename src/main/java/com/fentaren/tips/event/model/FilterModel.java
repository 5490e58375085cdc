/*
 * Fetches the league list used for filtering by sending the bet type and event type to EventApi.
 */
package com.fentaren.tips.event.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.event.api.EventApi;
import com.fentaren.tips.event.contract.FilterContract;
import com.fentaren.tips.event.entity.LeaguesName;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class FilterModel implements FilterContract.Model {
    @Override
    public Observable<HttpResult<List<LeaguesName>>> requestLeagues(int betType, String eventType) {
        // The initial capacity of 2 matches the two entries below; eventType is put in unchanged,
        // so a null value stays in the map.
        HashMap<String, String> options = new HashMap<>(2);
        options.put("type",String.valueOf(betType));
        options.put("gameType",eventType);
        return ApiClient.getInstance().create(EventApi.class)
                .fetchLeagues(options);
    }
}
