/*
 * Passes newsKey and page to LeagueNewsApi unchanged; page goes out as the pageNum query value,
 * which the API counts from 1. The request is sent only when the returned Observable is
 * subscribed.
 */
package com.fentaren.common.activity;

import com.fentaren.common.api.LeagueNewsApi;
import com.fentaren.common.entity.LeagueNews;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * Asks the server for one page of a league's news, by its news key.
 */
public class LeagueNewsListModel implements LeagueNewsListContract.Model {

    @Override
    public Observable<HttpResult<List<LeagueNews>>> fetchLeagueNews(String newsKey, int page) {
        return ApiClient.getInstance().create(LeagueNewsApi.class).getLeagueNews(newsKey, page);
    }
}
