/*
 * Declares the "mine" page MVP contract: the Model supplies user info and discover groups as
 * Observables of HttpResult, and MineView takes each unwrapped payload. A Presenter built on
 * BasePresenter must implement loadData for the whole page and loadGroups for the group list
 * alone.
 */
package com.fentaren.tips.app.sports.contract;

import com.fentaren.common.entity.DiscoverGroup;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的契约类
 */

public interface MineContract {
    interface Model extends MvpModel {
        Observable<HttpResult<UserInfo>> requestUserInfo();

        Observable<HttpResult<List<DiscoverGroup>>> requestGroups();
    }

    interface MineView extends MvpView {
        void showUserInfo(UserInfo userInfo);

        void showGroups(List<DiscoverGroup> groups);
    }

    abstract class Presenter<Model> extends BasePresenter<MineContract.Model, MineContract.MineView> {

        /**
         * 加载我的页面数据
         */
        public abstract void loadData();
        /**
         * 加载分组数据
         */
        public abstract void loadGroups();

    }
}
