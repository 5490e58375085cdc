/*
 * Fetches a page of expert plans for a recommendation id, an order value and a financial-type
 * value, and passes the server's code, message and data to the view; HTTP failures go to the
 * view's handleException. No state is kept between calls.
 */
package com.fentaren.tips.digital.presenter;

import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.digital.contract.DigitalRecommendContract;
import com.fentaren.tips.digital.model.DigitalRecommendModel;

import java.util.List;

public class DigitalRecommendPresenter extends DigitalRecommendContract.Presenter<DigitalRecommendModel> {

    @Override
    public void loadRecommendList(String recommendId, int order, int finicialType) {
        // Each call issues one independent request; nothing is cached or merged with earlier pages
        // here.
        subscribe(getModel().fetchRecommendList(recommendId, order, finicialType), new ProgressSubscriber<HttpResult<PageRecord<List<DigitalExpertPlan>>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<PageRecord<List<DigitalExpertPlan>>> pageRecordHttpResult) {
                onSuccess(pageRecordHttpResult);
            }

            @Override
            public void onHttpError(HttpException ex) {
                getView().handleException(ex);
            }

            public void onSuccess(HttpResult<PageRecord<List<DigitalExpertPlan>>> dataHttpResult) {
                // Forwarded whether or not the server reports success, so the view decides what a
                // given code means.
                getView().handleRecommendList(
                        dataHttpResult.getCode(),
                        dataHttpResult.getMessage(),
                        dataHttpResult.getData());
            }
        });

    }
}
