/*
 * Defines the roles for third-party quick login: the presenter sends platform identity and tokens
 * to Model.requestThirdPartyLogin and reports through the single View2.handResult callback.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.user.entity.ThirdQuickLoginResult;

import io.reactivex.Observable;

/**
 * 第三方快捷登录接口
 */
public interface ThirdPartyLoginContract {
    interface View2 extends MvpView {

        /**
         * 返回登录信息: whether the account has a phone (then it is logged in), and the platform
         * to bind otherwise.
         */
        void handResult(boolean haveBindPhone, ThirdQuickLoginResult data, String plateform, String plateName);
    }

    abstract class Presenter<Model> extends BasePresenter<ThirdPartyLoginContract.Model, View2> {
        /**
         * 快捷登录
         */
        public abstract void thirdPartyLogin(String plateform, String plateName, String openId, String accessToken, String unionId);
    }

    /**
     * Takes the same five strings in the same order as Presenter.thirdPartyLogin, so a presenter
     * can forward them unchanged; unionId is not among the values handResult gets back.
     */
    interface Model extends MvpModel {
        /**
         * 快捷登录
         */
        Observable<HttpResult<ThirdQuickLoginResult>> requestThirdPartyLogin(String plateform, String plateName, String openId, String accessToken, String unionId);
    }
}
