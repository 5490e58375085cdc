package com.fentaren.tips.user.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.user.entity.ThirdQuickLoginResult;

import io.reactivex.z;

/**
 * 第三方快捷登录接口
 */
public interface ThirdPartyLoginContract {
    /**
     * success, data, msg and status arrive together in one call.
     */
    interface View2 extends MvpView {

        /**
         * 返回登录信息
         */
        void handResult(boolean success, ThirdQuickLoginResult data, String msg, String status);
    }

    abstract class Presenter<Model> extends BasePresenter<ThirdPartyLoginContract.Model, View2> {
        /**
         * 快捷登录
         */
        public abstract void thirdPartyLogin(String openId, String accessToken, String thirdType, String nickName, String profileImg);
    }

    interface Model extends MvpModel {
        /**
         * 快捷登录
         */
        z<HttpResult<ThirdQuickLoginResult>> requestThirdPartyLogin(String openId, String accessToken, String thirdType, String nickName, String profileImg);
    }
}
