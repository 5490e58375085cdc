/*
 * Declares the MVP roles for the bound-card list and top-up screen. The model has two requests:
 * bound cards for a given top-up amount, and a top-up posted as a string map. The presenter's
 * loadHasBindCards and addMoney drive these requests, and the view receives each result. addMoney
 * also takes a pin code beside the body, and handleAddMoneyResult gets the pay type, amount, rate
 * and piece strings plus a double amount with the result.
 */
package com.fentaren.tips.recharge.contract;

import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.recharge.entity.HasBindBankCardResult;

import io.reactivex.Observable;

import java.util.Map;

public interface MyBankCardListContract {
    interface MyBankCardListView extends MvpView{
        void handleResult(HasBindBankCardResult result);

        void handleAddMoneyResult(AddMoneyResult addResult, String payType, String payAmount, String buyRate, String piece, double amount);
    }

    interface Model extends MvpModel{
        Observable<HttpResult<HasBindBankCardResult>> queryHasBindCards(double amount);

        Observable<HttpResult<AddMoneyResult>> queryAddMoney(Map<String, String> body);
    }

    abstract class Presenter<Model> extends BasePresenter<MyBankCardListContract.Model, MyBankCardListContract.MyBankCardListView>{
        public abstract void loadHasBindCards(double amount);

        public abstract void addMoney(Map<String, String> body, String addMoneyPinCode);
    }
}
