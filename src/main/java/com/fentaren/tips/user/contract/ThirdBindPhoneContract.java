/*
 * Defines the roles for checking whether a third-party platform account is bound to a phone
 * number. There is one request taking phone, plateform and plateName, and three View2 outcomes
 * (handlNoRegister, handlNoBind, handlHasBind), each of which carries a message.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

public interface ThirdBindPhoneContract {
    interface View2 extends MvpView {
        void handlNoRegister(String msg);

        void handlNoBind(String msg);

        /**
         * @param msg 已绑定
         */
        void handlHasBind(String msg);
    }


    abstract class Presenter<Model> extends BasePresenter<ThirdBindPhoneContract.Model, ThirdBindPhoneContract.View2> {

        /**
         * 检验该平台用户是否绑定过手机号
         */
        public abstract void checkBindStatus(String phone, String plateform, String plateName);
    }

    interface Model extends MvpModel {

        Observable<HttpResult> requestBindStatus(String phone, String plateform, String plateName);
    }
}
