/*
 * Declares the MVP wiring for keyed, paged lists of SportsExpertPlan records, with two model
 * requests that share the same key, start and count shape.
 */
package com.fentaren.tips.match.contract;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

public interface MatchContract {

    /**
     * The view declares a single callback, so both presenter loads have to report their pages
     * through showMatch.
     */
    interface MatchView extends MvpView {
        void showMatch(int start,String userId,PageRecord<List<SportsExpertPlan>> page);
    }

    interface Model extends MvpModel {
        Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> requestMatch(String key,int start,int count);
        Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> requestMatchList(String key,int start,int count);
    }

    abstract class Presenter<Model> extends BasePresenter<MatchContract.Model, MatchView> {
        public abstract void loadMatch(String key,int start,int count);
        public abstract void loadMatchList(String key,int start,int count);
    }



}
