/*
 * Declares the MVP roles of the discover feature: the Model supplies the grouped discover list as
 * an Observable of HttpResult, the Presenter's loadDiscoverDatas requests it, and the DiscoverView
 * receives the result code, message and groups.
 */
package com.fentaren.common.activity;

import com.fentaren.common.entity.DiscoverGroup;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

public interface DiscoverContract {

    interface Model extends MvpModel {

        Observable<HttpResult<List<DiscoverGroup>>> fetchDiscoverDatas();
    }

    interface DiscoverView extends MvpView {

        void handleQueryDiscoverDatasResult(int code, String message, List<DiscoverGroup> discoverGroups);
    }

    abstract class Presenter<Model> extends BasePresenter<DiscoverContract.Model, DiscoverView> {

        public abstract void loadDiscoverDatas();
    }
}
