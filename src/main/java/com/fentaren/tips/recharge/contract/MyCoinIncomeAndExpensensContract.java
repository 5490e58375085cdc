/*
 * Declares the MVP roles for a paged list of coin income and expense records. The presenter's
 * loadIncomeAndExpenses takes the same type and page arguments as the model query. The view gets
 * one page's result per showListResult call, which the fragment appends to what it already shows.
 */
package com.fentaren.tips.recharge.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.recharge.entity.MyCoinIncomeAndExpensesListResult;

import io.reactivex.Observable;

public interface MyCoinIncomeAndExpensensContract {
    interface MyCoinIncomeAndExpensesView extends MvpView{
        void showListResult(MyCoinIncomeAndExpensesListResult result);
    }

    interface Model extends MvpModel{
        Observable<HttpResult<MyCoinIncomeAndExpensesListResult>> queryIncomeAndExpenses(String type, int page);
    }

    abstract class Presenter<Model> extends BasePresenter<MyCoinIncomeAndExpensensContract.Model, MyCoinIncomeAndExpensensContract.MyCoinIncomeAndExpensesView>{
        public abstract void loadIncomeAndExpenses(String type, int page);
    }
}
