/*
 * Defines the odds screen's MVP contract. The Model fetches a company's current odds and their
 * change history as raw Retrofit Responses, and presenter results reach the view through
 * handleEventData.
 */
package com.fentaren.tips.event.contract;

import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * @description 指数界面的接口对象
 */
public interface MatchOddsContract {

    interface View2<T> extends MvpView{
        void handleEventData(T data);
    }



    interface Model extends MvpModel {

        // 请求公司赔率
        Observable<Response<ResponseBody>> requestOdds(String matchId, String scaleType, String company);

        // 请求赔率的历史变化情况
        Observable<Response<ResponseBody>> requestOddsHistory(String matchId, String scaleType, String company);
    }


    abstract class Presenter<Model> extends BasePresenter<MatchOddsContract.Model, View2> {

        /**
         * The parameter order differs from requestOdds, which takes match id, scale type and then
         * company.
         */
        public abstract void fetchOdds(String queryStr, String companyName, String scaleType);

        /**
         * Its arguments are a query, an odds type and a time, not the match id, scale type and
         * company that requestOddsHistory takes.
         */
        public abstract void fetchOddsHistory(String queryStr, String oddsType, String time);
    }





}
