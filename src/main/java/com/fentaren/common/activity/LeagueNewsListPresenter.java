/*
 * Requests one page of news for a key from the model and reports back to the view. A received
 * HttpResult goes to handleLeagueNewsResult as code, message and data, and an HTTP failure goes to
 * handleException.
 */
package com.fentaren.common.activity;

import com.fentaren.common.entity.LeagueNews;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;

import java.util.List;

public class LeagueNewsListPresenter extends LeagueNewsListContract.Presenter<LeagueNewsListModel> {

    @Override
    public void queryLeagueNews(String newsKey, int page) {
        subscribe(getModel().fetchLeagueNews(newsKey, page),
                new ProgressSubscriber(getContext(), false) {

                    @Override
                    public void onNext(Object o) {
                        // The subscriber emits untyped items, so each is cast to the paged result
                        // type before being split up.
                        onSuccess((HttpResult<List<LeagueNews>>) o);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        getView().handleException(e);
                    }

                    public void onSuccess(HttpResult<List<LeagueNews>> result) {
                        getView().handleLeagueNewsResult(result.getCode(), result.getMessage(), result.getData());
                    }
                });
    }
}
