/*
 * Declares the home screen's MVP contract: a model that fetches home info and paged digital or
 * sports expert plans as RxJava observables, a view that receives the resulting home info, and a
 * presenter base tying the two together through BasePresenter.
 */
package com.fentaren.tips.app.tips.contract;

import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.HomeLabel;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    interface HomeView extends MvpView {
        void showHomeInfo(HomeInfo homeInfo);
        /**
         * Called when home info changes after the first display; HomeRecommendFragment implements
         * it as an empty method.
         */
        void onHomeInfoChanged(HomeInfo homeInfo);
    }

    interface Model extends MvpModel {
        Observable<HttpResult<HomeInfo>> fetchHomeInfo();
        Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> fetchDigitalPlans(String gameCode, int pageSize, int page);
        /**
         * Unlike the digital call, this takes an extra integer dataType; HomeRecommendFragment
         * always passes 1.
         */
        Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> fetchSportsPlans(String sportGameId, int pageSize, int page, int dataType);
        /**
         * Returns the labels synchronously, unlike the fetch methods, which return observables of
         * wrapped HTTP results.
         */
        List<HomeLabel> getHomeLabels();
    }

    /**
     * Binds BasePresenter to this contract's Model and HomeView; concrete presenters implement the
     * two paging loads.
     */
    abstract class Presenter<M> extends BasePresenter<Model, HomeView> {
        public abstract void loadDigitalPlans(String gameCode, int pageSize, int page);
        public abstract void loadSportsPlans(String sportGameId, int pageSize, int page, int dataType);
    }

}
