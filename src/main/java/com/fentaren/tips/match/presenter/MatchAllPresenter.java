/*
 * Makes one request per call. start and count go to the model unchanged, and the reply or an
 * HttpException reaches the view.
 */
package com.fentaren.tips.match.presenter;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.match.contract.MatchAllContract;
import com.fentaren.tips.match.model.MatchAllModel;

import java.util.List;

/**
 * Loads a page of all sports plans and hands code, message and page to showMatchAll; failures go
 * to handleException.
 */
public class MatchAllPresenter extends MatchAllContract.Presenter<MatchAllModel> {

    @Override
    public void loadMatchAll(int start, int count) {
        subscribe(getModel().requestMatchAll(start, count), new ProgressSubscriber<HttpResult<PageRecord<List<SportsExpertPlan>>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<PageRecord<List<SportsExpertPlan>>> result) {
                // There is no success check here. A refused reply arrives with its code, so the
                // view must test the code before using the page.
                getView().showMatchAll(result.getCode(), result.getMessage(), result.getData());
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }
}
