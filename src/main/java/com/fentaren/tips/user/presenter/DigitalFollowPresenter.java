/*
 * Loads two paged lists for the digital follow screens, each through its own model request and
 * subscriber. Both follow one pattern: a successful reply's data goes to a view handler, a refused
 * reply only toasts its message, and an HTTP error goes to handleException. Nothing is kept
 * between calls, so each page request stands on its own.
 */
package com.fentaren.tips.user.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.contract.DigitalFollowContract;
import com.fentaren.tips.user.entity.DigitalFollowedExpert;
import com.fentaren.tips.user.entity.DigitalRecommendList;
import com.fentaren.tips.user.model.DigitalFollowModel;

/**
 * The digital-lottery follow pages: the followed experts and the plans they published.
 */
public class DigitalFollowPresenter extends DigitalFollowContract.Presenter<DigitalFollowModel> {

    @Override
    public void getFollowedExperts(int pageSize, int pageNumber) {
        // pageSize and pageNumber pass straight to the model. A refused page calls no handler, so
        // the view keeps whatever it showed before.
        subscribe(getModel().requestFollowedExperts(pageSize, pageNumber), new ProgressSubscriber<HttpResult<DigitalFollowedExpert>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<DigitalFollowedExpert> result) {
                if (result.isSuccess()) {
                    getView().handleFollowedExpert(result.getData());
                } else {
                    getView().showToast(result.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    @Override
    public void getRecommendList(int state, int pageSize, int pageNumber) {
        // state is passed unchanged alongside the paging values, and only a successful reply
        // reaches handlerRecommends.
        subscribe(getModel().requestRecommendList(state, pageSize, pageNumber), new ProgressSubscriber<HttpResult<DigitalRecommendList>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<DigitalRecommendList> result) {
                if (result.isSuccess()) {
                    getView().handlerRecommends(result.getData());
                } else {
                    getView().showToast(result.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }
}
