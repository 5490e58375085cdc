/*
 * Defines the view, presenter and model roles for requesting an SMS verification code. A presenter
 * implementation calls Model.requestSmsCode and reports back through the View2 callbacks. Those
 * callbacks cover an image code to show, a demand for an image code, an already registered number,
 * and the step after sending.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import javax.annotation.Nullable;

/**
 * 获取手机验证码的公共逻辑
 */
public interface BaseSmsContract {
    interface View2 extends MvpView {

        /**
         * 设置图形验证码
         */
        void setImageCode(String imageCode);

        /**
         * 需要图形验证码
         */
        void handleHasNeedImageCode();

        /**
         * 手机号码已注册
         */
        void handleHasRegister();
        /**
         * 获取验证码之后
         */
        void afterGetSmsCode();
    }

    /**
     * Inside this class the bare name Model means the type parameter, which is why the superclass
     * names BaseSmsContract.Model in full.
     */
    abstract class Presenter<Model> extends BasePresenter<BaseSmsContract.Model, View2> {
        /**
         * 刷新图形验证码
         */
        public abstract void requestImageCode();

        /**
         * 获取验证码
         */
        public abstract void getSmsCode(String mobile, @Nullable String textCode, String type);

        /**
         * 验证当前的手机号是否被注册
         */
        public abstract void checkPhoneRegistered();
    }

    interface Model extends MvpModel {
        /**
         * 发送短信验证码
         */
        Observable<HttpResult> requestSmsCode(String mobile, @Nullable String textCode, String type);
    }
}
