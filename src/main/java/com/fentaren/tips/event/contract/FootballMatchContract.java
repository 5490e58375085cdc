/*
 * Lays out the MVP contract for a football match screen. The Model returns most sections (info,
 * stats, lineup, history, intel and odds) as a raw ResponseBody that the caller must parse. The
 * exceptions are requestBifaData, which returns a typed BifaData, requestMatchEvents, which
 * returns a full Retrofit Response with status and headers, and requestHistoryDetail, which
 * returns an HttpResult. Results reach the view through a single showData callback tagged with an
 * int type.
 */
package com.fentaren.tips.event.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.event.entity.BifaData;
import com.fentaren.tips.event.entity.MatchHistoryDetialData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * @description 足球赛事相关的接口对象
 */
public interface FootballMatchContract {

    interface View2<DataType> extends MvpView {
        void showLoading();

        void showData(DataType data, int type);
    }


    interface Model extends MvpModel {

        Observable<ResponseBody> requestMatchInfo(String queryStr);

        //必发数据
        Observable<BifaData> requestBifaData(String queryStr, String conversion);

        //统计
        Observable<ResponseBody> requestStats(String queryStr);
        //阵容
        Observable<ResponseBody> requestLineup(String queryStr);
        //往绩
        Observable<ResponseBody> requestHistory(String queryStr);
        //情报
        Observable<ResponseBody> requestIntel(String queryStr);
        //指数
        Observable<ResponseBody> requestOdds(String queryStr);
        //事件数据
        Observable<Response<ResponseBody>> requestMatchEvents(String matchId);
        //往绩详情
        Observable<HttpResult<MatchHistoryDetialData>> requestHistoryDetail(String queryStr);
    }


    /**
     * The type parameter named Model shadows the nested interface, so BasePresenter names
     * FootballMatchContract.Model explicitly. View2 is used raw, so its DataType is not checked at
     * this level.
     */
    abstract class Presenter<Model> extends BasePresenter<FootballMatchContract.Model, View2> {

        public abstract void fetchMatchTimeline(int type, String query, String scale);

        public abstract void fetchMatchInfo(String queryStr);

        public abstract void fetchBifaData(int type, String query, String scale);

        public abstract void fetchStats(String queryStr);

        public abstract void fetchLineup(String queryStr);

        public abstract void fetchHistory(String queryStr);

        public abstract void fetchIntel(String queryStr);

        public abstract void fetchOdds(String queryStr);

        /**
         * Takes a query string where requestMatchEvents takes a match id.
         */
        public abstract void fetchMatchEvents(String queryStr);
    }
}
