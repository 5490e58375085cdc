/*
 * Loads the latest draw results and hands them to the view. loadResults subscribes to the model's
 * fetchResults observable with a ProgressSubscriber; an emitted list goes to showResults, and an
 * HTTP error goes to handleException.
 */
package com.fentaren.tips.tools.presenter;

import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.tools.contract.AwardResultContract;
import com.fentaren.tips.tools.entity.AwardResult;
import com.fentaren.tips.tools.model.AwardResultModel;

import java.util.List;

/**
 * 开奖控制器
 *
 */

public class AwardResultPresenter extends AwardResultContract.Presenter<AwardResultModel> {
    @Override
    public void loadResults(int selection) {
        subscribe(getModel().fetchResults(selection), new ProgressSubscriber(getContext(), false) {
            @Override
            public void onNext(Object o) {
                // The cast expects a List<AwardResult>; because generics are erased, a list of
                // another element type passes here and fails only where its elements are read.
                showAwardResults((List<AwardResult>) o);
            }

            public void showAwardResults(List<AwardResult> awardResults) {
                AwardResultPresenter.this.getView().showResults(awardResults);
            }

            @Override
            public void onHttpError(HttpException exception) {
                // HTTP failures go to handleException instead of showResults.
                AwardResultPresenter.this.getView().handleException(exception);
            }
        });
    }
}
