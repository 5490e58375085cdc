/*
 * Creates a DiscoverGroupApi through ApiClient on each call and returns its request unsubscribed.
 * Nothing is sent until the caller subscribes to the Observable.
 */
package com.fentaren.common.activity;

import com.fentaren.common.api.DiscoverGroupApi;
import com.fentaren.common.entity.DiscoverGroup;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * Asks the server for the discover screen's link groups.
 */
public class DiscoverModel implements DiscoverContract.Model {

    @Override
    public Observable<HttpResult<List<DiscoverGroup>>> fetchDiscoverDatas() {
        return ApiClient.getInstance().create(DiscoverGroupApi.class).getDiscoverGroups();
    }
}
