/*
 * Declares the "mine" screen's MVP contract: the model fetches user info as an RxJava observable
 * and the presenter's loadUserInfo drives it, with results shown through MineView.
 */
package com.fentaren.tips.app.tips.contract;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

public interface MineContract {

    interface MineView extends MvpView {
        void showUserInfo(UserInfo userInfo);
    }

    interface Model extends MvpModel {
        Observable<HttpResult<UserInfo>> fetchUserInfo();
    }

    abstract class Presenter<M> extends BasePresenter<Model, MineView> {
        public abstract void loadUserInfo();
    }

}
