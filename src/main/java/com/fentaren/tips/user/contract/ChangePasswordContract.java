/*
 * Defines the roles for changing a password: the presenter sends a map of request fields to
 * Model.requestChangePassword and, on success, calls View2.handleChangePasswordSuccess.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 修改密码接口
 */
public interface ChangePasswordContract {
    interface View2 extends MvpView {
        /**
         * 修改密码成功
         */
        void handleChangePasswordSuccess();
    }

    abstract class Presenter<Model> extends BasePresenter<ChangePasswordContract.Model, ChangePasswordContract.View2> {

        /**
         * Takes the same map type as Model.requestChangePassword, so a caller's fields can pass
         * through unchanged.
         */
        public abstract void changePassword(HashMap<String, String> map);
    }

    interface Model extends MvpModel {
        /**
         * 修改密码
         */
        Observable<HttpResult<Object>> requestChangePassword(HashMap<String, String> map);
    }
}
