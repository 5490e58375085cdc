/*
 * Declares the roles behind the splash screen: the model issues the version-check, audit-state and
 * splash requests and keeps one stored timestamp per key, and the presenter exposes matching load
 * calls and reports results to the view. SplashPresenter pairs shouldRefresh with recordTime: it
 * checks before a request and records only after a success, so the interval counts from the last
 * success.
 */
package com.fentaren.tips.android.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.android.entity.AuditState;
import com.fentaren.tips.android.entity.Splash;
import com.fentaren.tips.user.entity.VersionCheckResult;

import io.reactivex.Observable;

public interface SplashContract {

    interface Model extends MvpModel {

        /**
         * 获取 用户版本信息
         */
        Observable<HttpResult<VersionCheckResult>> fetchVersionCheck();


        /**
         * 获取用户认证状态
         */
        Observable<HttpResult<AuditState>> fetchAuditState();


        /**
         * 获取 闪屏页面
         */
        Observable<HttpResult<Splash>> fetchSplash();


        /**
         * 有网络且距离上次记录的时间已超过间隔时返回 true
         */
        boolean shouldRefresh(String key, long timeInterval);


        /**
         * 记录当前时间
         */
        void recordTime(String key);

    }

    /**
     * handlAppVersionCheck receives the whole HttpResult, so the view must check isSuccess itself,
     * while handleSplash is only reached with data from a successful result.
     */
    interface View2 extends MvpView {

        /**
         * 处理 闪屏页
         *
         * @param splash {@link Splash this}
         */
        void handleSplash(Splash splash);

        /**
         * 处理版本检查结果，请求失败时为 null
         */
        void handlAppVersionCheck(HttpResult<VersionCheckResult> result);
    }


    /**
     * shouldRefresh repeats the model method at presenter level so loads can be gated on network
     * state and elapsed time.
     */
    abstract class Presenter<Model> extends BasePresenter<SplashContract.Model, SplashContract.View2> {
        /**
         * Check Version
         */
        public abstract void checkVersion();


        /**
         * 有网络且距离上次记录的时间已超过间隔时返回 true
         */
        public abstract boolean shouldRefresh(String key, long timeInterval);

        /**
         * 加载用户认证状态
         */
        public abstract void loadAuditState();


        /**
         * 加载`闪屏页面`
         */
        public abstract void loadSplash();
    }
}
