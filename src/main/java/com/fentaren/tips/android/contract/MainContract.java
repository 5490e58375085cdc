/*
 * Declares the roles for loading startup configuration: the model returns the request as an
 * Observable and the presenter's loadConfig consumes it, while the view adds nothing to MvpView
 * because the result is stored rather than shown.
 */
package com.fentaren.tips.android.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.android.entity.PubAndProtocolConfigResult;

import io.reactivex.Observable;

public interface MainContract {
    interface Model extends MvpModel {
        Observable<HttpResult<PubAndProtocolConfigResult>> fetchProtocolConfig();
    }

    interface View2 extends MvpView {
    }

    abstract class Presenter<Model> extends BasePresenter<MainContract.Model, MainContract.View2> {
        /**
         * 加载公钥与协议配置
         */
        public abstract void loadConfig();
    }

}
