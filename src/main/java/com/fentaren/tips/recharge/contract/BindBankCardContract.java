/*
 * Declares the view, model and presenter roles for listing bank cards that can be bound. The model
 * returns the CanBindCardResult wrapped in an HttpResult observable, while the view takes the bare
 * result, so the presenter's loadCanBindCards sits between them.
 */
package com.fentaren.tips.recharge.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.recharge.entity.CanBindCardResult;

import io.reactivex.Observable;

public interface BindBankCardContract {
    interface BindBankCardView extends MvpView{
        void setCanBindBankCardlistData(CanBindCardResult result);
    }
    interface Model extends MvpModel{
        Observable<HttpResult<CanBindCardResult>> getCanBindCards();
    }
    abstract class Presenter<Model> extends BasePresenter<BindBankCardContract.Model, BindBankCardView>{
        public abstract void loadCanBindCards();
    }
}
