/*
 * Declares the home screen's MVP contract: the Model fetches paged quick news, event lists and
 * home info as RxJava Observables wrapped in HttpResult, and HomeView receives the unwrapped page
 * record and home info. A Presenter subclass links the two through BasePresenter and must
 * implement loadData.
 */
package com.fentaren.tips.app.sports.contract;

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

/**
 * 首页契约类
 */

public interface HomeContract {
    interface Model extends MvpModel {
        Observable<HttpResult<PageRecord<List<QuickNews>>>> requestQuickNews(int pageNo, int pageSize);

        Observable<HttpResult<List<EventData.DataBean.ListBean>>> requestEvents();

        Observable<HttpResult<HomeInfo>> requestHomeInfo();
    }

    interface HomeView extends MvpView {
        void showQuickNews(PageRecord<List<QuickNews>> pageRecord);

        void showHomeInfo(HomeInfo homeInfo);
    }

    abstract class Presenter<Model> extends BasePresenter<HomeContract.Model, HomeView> {

        /**
         * 加载首页数据
         */
        public abstract void loadData();
    }
}
