/*
 * Loads paged lists of bought plans for two categories through one generic helper. Both public
 * methods only pick the model request. loadPage subscribes and forwards every reply to
 * handlePageResult with its code, message and data, leaving the success check to the view.
 */
package com.fentaren.tips.user.presenter;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.contract.OrderListContract;
import com.fentaren.tips.user.model.OrderListModel;

import io.reactivex.Observable;

/**
 * The account's bought plans, sports or digital, by state ("0" not started, "1" started), a page
 * at a time; each reply goes to the list with its code and message.
 */
public class OrderListPresenter extends OrderListContract.Presenter<OrderListModel> {

    @Override
    public void getSportsExpertPlans(String state, int pageSize, int pageNum) {
        loadPage(getModel().requestSportsExpertPlans(state, pageSize, pageNum));
    }

    @Override
    public void getDigitalExpertPlans(String state, int pageSize, int pageNum) {
        loadPage(getModel().requestDigitalExpertPlans(state, pageSize, pageNum));
    }

    /**
     * T is the item type of the page, so sports and digital records share this code without casts.
     * Unlike the other presenters, a refused reply is not toasted here.
     */
    private <T> void loadPage(Observable<HttpResult<PageRecord<T>>> request) {
        subscribe(request, new ProgressSubscriber<HttpResult<PageRecord<T>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<PageRecord<T>> result) {
                getView().handlePageResult(result.getCode(), result.getMessage(), result.getData());
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }
}
