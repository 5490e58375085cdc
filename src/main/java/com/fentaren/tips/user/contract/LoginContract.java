/*
 * Defines the roles for login: the presenter fills the page's tip area through setPageContent and
 * sends either a plain login request or one built from extras. Both model calls yield
 * UserLoginResult, the type View2.handleLoginResult takes.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.entity.UserLoginResult;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {
    interface View2 extends MvpView {

        void handleLoginResult(UserLoginResult data);

        /**
         * 设置页面提示内容
         *
         * @param showTips
         * @param tipsContent
         */
        void setPageContent(boolean showTips, String tipsContent);
    }


    abstract class Presenter<Model> extends BasePresenter<LoginContract.Model, LoginContract.View2> {
        /**
         * 初始化页面内容信息
         */
        public abstract void initPage();

        /**
         * 登录
         */
        public abstract void login(String phoneNumber, String accessToken);

        /**
         * 带附加参数登录
         */
        public abstract void loginWithExtras(String openId, String accessToken,String platform, String type, Map<String, String> extras);
    }

    interface Model extends MvpModel {
        /**
         * 登录
         */
        Observable<HttpResult<UserLoginResult>> requestLogin( String phoneNumber, String accessToken);


        /**
         * Takes a single map, unlike Presenter.loginWithExtras with its four separate strings plus
         * extras, so any of those values the request needs must travel inside the map.
         */
        Observable<HttpResult<UserLoginResult>> requestLoginWithExtras(Map<String, String> extras);
    }
}
