/*
 * Defines the roles for the settings version check, pairing Presenter.checkAppVersion with
 * Model.requestVersionCheck, whose VersionCheckResult type matches View2.handlAppVersionCheck.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.user.entity.VersionCheckResult;

import io.reactivex.Observable;

public interface SettingContract {
    interface View2 extends MvpView {
        /**
         * 获取最新版本信息
         *
         * @param versionCheckResult
         */
        void handlAppVersionCheck(VersionCheckResult versionCheckResult);
    }

    /**
     * The bare name Model here is the class's type parameter; the superclass names
     * SettingContract.Model in full.
     */
    abstract class Presenter<Model> extends BasePresenter<SettingContract.Model, View2> {

        /**
         * 版本检查
         */
        public abstract void checkAppVersion();
    }

    interface Model extends MvpModel {

        Observable<HttpResult<VersionCheckResult>> requestVersionCheck();

    }
}
