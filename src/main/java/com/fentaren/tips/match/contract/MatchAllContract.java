/*
 * Declares the MVP wiring for a paged list of SportsExpertPlan records: the presenter asks the
 * model for a page by start and count and hands the PageRecord to the view.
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

public interface MatchAllContract {

    interface MatchAllView extends MvpView {
        /**
         * The view also receives a userId, though loadMatchAll takes none, so the presenter has to
         * supply it itself.
         */
        void showMatchAll(int start,String userId,PageRecord<List<SportsExpertPlan>> page);
    }

    interface Model extends MvpModel {
        Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> requestMatchAll(int start,int count);
    }

    abstract class Presenter<Model> extends BasePresenter<MatchAllContract.Model, MatchAllView> {
        public abstract void loadMatchAll(int start,int count);
    }



}
