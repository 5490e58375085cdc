/*
 * Declares the registration roles: load registration info, request a code and submit, with two
 * model requests that return an untyped HttpResult. View2 adds no callbacks beyond MvpView.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

public interface RegisterContract {
    interface View2 extends MvpView {

    }

    abstract class Presenter<Model> extends BasePresenter<RegisterContract.Model, View2> {

        public abstract void loadRegisterInfo();

        public abstract void requestRegisterCode();// 获取验证码

        public abstract void submitRegister();  // 注册
    }

    interface Model extends MvpModel {
        Observable<HttpResult> requestRegisterInfo();

        Observable<HttpResult> submitRegisterRequest();
    }
}
