package com.fentaren.tips.event.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.event.entity.BifaData;
import com.fentaren.tips.event.entity.MatchHistoryDetialData;

import io.reactivex.z;

import okhttp3.ae;

import retrofit2.l;

/**
 * @description 足球赛事相关的接口对象
 */
public interface FootballMatchContract {

    interface View2<DataType> extends MvpView {
        void showLoading();

        void showData(DataType data, int type);
    }


    /**
     * requestBifaData returns BifaData itself, requestHistoryDetail wraps its result in
     * HttpResult, and requestMatchEvents wraps ae in l. The remaining requests return ae.
     */
    interface Model extends MvpModel {

        z<ae> requestMatchInfo(String queryStr);

        //必发数据
        z<BifaData> requestBifaData(String queryStr, String conversion);

        //统计
        z<ae> requestStats(String queryStr);
        //阵容
        z<ae> requestLineup(String queryStr);
        //往绩
        z<ae> requestHistory(String queryStr);
        //情报
        z<ae> requestIntel(String queryStr);
        //指数
        z<ae> requestOdds(String queryStr);
        //事件数据
        z<l<ae>> requestMatchEvents(String matchId);
        //往绩详情
        z<HttpResult<MatchHistoryDetialData>> requestHistoryDetail(String queryStr);
    }


    /**
     * The Model type parameter is separate from the nested Model interface. The superclass is
     * bound to FootballMatchContract.Model, and View2 is used raw.
     */
    abstract class Presenter<Model> extends BasePresenter<FootballMatchContract.Model, View2> {

        public abstract void fetchMatchTimeline(int type, String query, String scale);

        public abstract void fetchMatchInfo(String queryStr);

        /**
         * Like fetchMatchTimeline, this takes an extra type and scale that the other fetch methods
         * lack.
         */
        public abstract void fetchBifaData(int type, String query, String scale);

        public abstract void fetchStats(String queryStr);

        public abstract void fetchLineup(String queryStr);

        public abstract void fetchHistory(String queryStr);

        public abstract void fetchIntel(String queryStr);

        public abstract void fetchOdds(String queryStr);

        public abstract void fetchMatchEvents(String queryStr);
    }
}
