/*
 * Loads the discover groups from the model and hands the outcome to the view. A received
 * HttpResult is split into code, message and data for handleQueryDiscoverDatasResult, and an HTTP
 * failure goes to the view's handleException.
 */
package com.fentaren.common.activity;

import com.fentaren.common.entity.DiscoverGroup;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;

import java.util.List;

public class DiscoverPresenter extends DiscoverContract.Presenter<DiscoverModel> {

    @Override
    public void loadDiscoverDatas() {
        subscribe(getModel().fetchDiscoverDatas(),
                new ProgressSubscriber(getContext(), false) {

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is untyped, so each emitted item is cast to the expected
                        // result type here.
                        onSuccess((HttpResult<List<DiscoverGroup>>) o);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        getView().handleException(e);
                    }

                    public void onSuccess(HttpResult<List<DiscoverGroup>> result) {
                        getView().handleQueryDiscoverDatasResult(result.getCode(), result.getMessage(), result.getData());
                    }
                });
    }
}
