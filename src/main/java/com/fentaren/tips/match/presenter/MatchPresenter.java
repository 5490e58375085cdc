/*
 * Both public loads build a different model request and pass it to load, which subscribes and
 * routes the reply or error to the same two view methods.
 */
package com.fentaren.tips.match.presenter;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.match.contract.MatchContract;
import com.fentaren.tips.match.model.MatchModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Loads a page of one game's plans, free (loadMatch) or paid (loadMatchList), and hands code,
 * message and page to showMatch; failures go to handleException.
 */
public class MatchPresenter extends MatchContract.Presenter<MatchModel> {

    @Override
    public void loadMatch(String key, int start, int count) {
        load(getModel().requestMatch(key, start, count));
    }

    @Override
    public void loadMatchList(String key, int start, int count) {
        load(getModel().requestMatchList(key, start, count));
    }

    /**
     * Both routes share one subscriber, so the callback does not tell the view whether free or
     * paid plans were asked for; the caller must remember which it requested. The reply is
     * forwarded without a success check.
     */
    private void load(Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> request) {
        subscribe(request, new ProgressSubscriber<HttpResult<PageRecord<List<SportsExpertPlan>>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<PageRecord<List<SportsExpertPlan>>> result) {
                getView().showMatch(result.getCode(), result.getMessage(), result.getData());
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }
}
