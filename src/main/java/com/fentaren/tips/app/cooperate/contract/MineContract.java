/*
 * Defines the MVP contract for the user screen. The model fetches user info as an RxJava
 * observable, the view displays it, and the presenter declares a single load operation that
 * connects the two.
 */
package com.fentaren.tips.app.cooperate.contract;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

public interface MineContract {

    interface Model extends MvpModel {


        Observable<HttpResult<UserInfo>> fetchUserInfo();

    }

    interface View extends MvpView {


        void showUserInfo(UserInfo userInfo);
    }

    abstract class Presenter<Model> extends BasePresenter<MineContract.Model, MineContract.View> {


        public abstract void load();

    }

}
