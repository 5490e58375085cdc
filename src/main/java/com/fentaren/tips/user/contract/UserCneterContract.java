/*
 * Defines the roles for loading the user's profile: Presenter.loadUserInfo pairs with
 * Model.requestUserInfo, whose UserInfo body type matches View2.setUsetInforData.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

public interface UserCneterContract {
    interface View2 extends MvpView {

        // 设值用户信息
        void setUsetInforData(UserInfo userInfo);
    }


    /**
     * The bare Model inside this class is its type parameter, hence the fully qualified
     * UserCneterContract.Model in the superclass.
     */
    abstract class Presenter<Model> extends BasePresenter<UserCneterContract.Model, View2> {
        public abstract void loadUserInfo();
    }

    interface Model extends MvpModel {

        Observable<HttpResult<UserInfo>> requestUserInfo();
    }
}
