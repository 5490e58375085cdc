/*
 * Loads one page of coin income and expense records for a search tag and shows it. The model
 * builds the query from searchTag and page, and the inherited subscribe runs it. Success goes to
 * showListResult, a failed result shows the server message as a toast, and HTTP errors go to the
 * view's handleException.
 */
package com.fentaren.tips.recharge.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.recharge.contract.MyCoinIncomeAndExpensensContract;
import com.fentaren.tips.recharge.entity.MyCoinIncomeAndExpensesListResult;
import com.fentaren.tips.recharge.model.MyCoinIncomeAndExpensensModel;

public class MyCoinIncomeAndExpensensPresenter extends MyCoinIncomeAndExpensensContract.Presenter<MyCoinIncomeAndExpensensModel> {
    @Override
    public void loadIncomeAndExpenses(String searchTag, int page) {
        subscribe(getModel().queryIncomeAndExpenses(searchTag,page), new ProgressSubscriber(getContext()) {
            @Override
            public void onNext(Object o) {
                // Items arrive untyped, so each one is cast to HttpResult before handleResponse
                // checks its success flag.
                handleResponse((HttpResult) o);
            }

            public void handleResponse(HttpResult<MyCoinIncomeAndExpensesListResult> httpResult) {
                if(httpResult.isSuccess()){
                    MyCoinIncomeAndExpensensPresenter.this.getView().showListResult(httpResult.getData());
                }else {
                    ToastUtils.showToast(httpResult.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                MyCoinIncomeAndExpensensPresenter.this.getView().handleException(e);
            }
        });
    }
}
