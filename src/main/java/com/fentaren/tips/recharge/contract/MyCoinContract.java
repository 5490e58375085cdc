/*
 * Declares the MVP roles for a coin balance screen with recharge options. The model returns user
 * info and the pay item list as HttpResult observables, and the presenter has one load method for
 * each. The view takes a plain double balance rather than the whole UserInfo, plus the pay items.
 */
package com.fentaren.tips.recharge.contract;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.recharge.entity.PayItem;

import io.reactivex.Observable;

import java.util.List;

public interface MyCoinContract {
    interface MyCoinView extends MvpView{
        void setUserBalance(double balance);

        void setPayItem(List<PayItem> payItems);
    }

    interface Model extends MvpModel{
        Observable<HttpResult<UserInfo>> queryUserInfo();

        Observable<HttpResult<List<PayItem>>> queryPayItems();
    }

    abstract class Presenter<Model> extends BasePresenter<MyCoinContract.Model, MyCoinContract.MyCoinView>{
        public abstract void loadUserInfo();

        public abstract void loadPayItems();
    }

}
