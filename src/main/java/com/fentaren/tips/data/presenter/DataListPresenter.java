/*
 * Runs the list request for the view: loadData subscribes to the model's observable through a
 * ProgressSubscriber, forwards each response's code, message and data to onGroupsLoaded, and
 * routes HTTP failures to handleException, leaving every success and error decision to the view.
 */
package com.fentaren.tips.data.presenter;

import com.fentaren.common.entity.DataListGroup;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.data.contract.DataListContract;
import com.fentaren.tips.data.model.DataListModel;

import java.util.List;

public class DataListPresenter extends DataListContract.Presenter<DataListModel> {

    @Override
    public void loadData() {
        subscribe(getModel().fetchDataLists() , new ProgressSubscriber<HttpResult<List<DataListGroup>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<List<DataListGroup>> httpResult) {
                onResponse(httpResult);
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }

            // Splits the wrapper without checking its code, so a non-zero code still reaches the
            // view, which handles it.
            public void onResponse(HttpResult<List<DataListGroup>> result) {
                getView().onGroupsLoaded(result.getCode() , result.getMessage() , result.getData());
            }
        });
    }
}
