/*
 * Declares the MVP contract for a basketball match screen. The Model issues four requests, and the
 * Presenter declares four fetch methods with the same subjects. The view receives results through
 * showData, tagged with an int type, so one callback can carry different kinds of result.
 */
package com.fentaren.tips.event.contract;

import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * @description 篮球比赛详情页的接口对象
 */
public interface BasketballMatchContract {

    interface View2<DataType> extends MvpView {
        void showLoading();

        void showData(DataType data, int type);

    }


    interface Model extends MvpModel {

        //PBP数据
        Observable<Response<ResponseBody>> requestPbpData(int matchId, String queryRanges);

        //比赛信息
        Observable<ResponseBody> requestMatchInfo(String queryStr);

        //球队统计
        Observable<ResponseBody> requestTeamStats(String queryStr);

        //球员统计
        Observable<ResponseBody> requestPlayerStats(String queryStr);
    }


    /**
     * The type parameter named Model shadows the nested Model interface inside this class, which
     * is why BasePresenter's first argument is written as BasketballMatchContract.Model.
     */
    abstract class Presenter<Model> extends BasePresenter<BasketballMatchContract.Model, View2> {

        public abstract void fetchPbpData(int type, String query);

        public abstract void fetchMatchInfo(String queryStr);

        public abstract void fetchTeamStats(String queryStr);

        public abstract void fetchPlayerStats(String queryStr);

    }
}
