/*
 * Defines the MVP contract for the home screen. The model exposes RxJava observables for home
 * info, a paged quick-news request and a match list, each wrapped in HttpResult. The view receives
 * home info and a page of news. The presenter, typed to this model and view, declares one
 * operation, load, which drives the fetching.
 */
package com.fentaren.tips.app.cooperate.contract;

import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    interface Model extends MvpModel {


        Observable<HttpResult<HomeInfo>> getHomeInfo();

        /**
         * pageIndex and pageSize select the page, and the result comes back wrapped in a
         * PageRecord.
         */
        Observable<HttpResult<PageRecord<List<QuickNews>>>> getQuickNews(int pageIndex, int pageSize);

        Observable<HttpResult<List<EventData.DataBean.ListBean>>> getMatches();

    }

    interface View extends MvpView {


        void showHomeInfo(HomeInfo data);

        void showQuickNews(PageRecord<List<QuickNews>> data);
    }

    abstract class Presenter<Model> extends BasePresenter<HomeContract.Model, HomeContract.View> {


        public abstract void load();

    }

}
