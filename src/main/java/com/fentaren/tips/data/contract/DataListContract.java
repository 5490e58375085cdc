/*
 * Defines the list screen's MVP contract: the model yields one observable of grouped league lists,
 * the presenter's loadData triggers it, and the view receives the result code, message and groups
 * in a single callback.
 */
package com.fentaren.tips.data.contract;

import com.fentaren.common.entity.DataListGroup;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

public interface DataListContract {

    interface Model extends MvpModel {
        Observable<HttpResult<List<DataListGroup>>> fetchDataLists();
    }

    interface DataListView extends MvpView {

        void onGroupsLoaded(int code , String message , List<DataListGroup> groups);
    }

    abstract class Presenter<M extends Model> extends BasePresenter<M, DataListView> {

        public abstract void loadData();
    }
}
