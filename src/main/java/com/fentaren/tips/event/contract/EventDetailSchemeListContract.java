/*
 * Defines the MVP contract for a match's scheme list. fetchSchemeList takes the same four
 * arguments as the Model's requestSchemeList, and the view receives a RecommendList through
 * showSchemeList.
 */
package com.fentaren.tips.event.contract;

import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

/**
 * @Description 赛事详情 - 方案列表
 */

public interface EventDetailSchemeListContract {

    interface View2 extends MvpView {
        void showSchemeList(RecommendList recommendList);
    }


    interface Model extends MvpModel {
        Observable<HttpResult<RecommendList>> requestSchemeList(String matchId, String matchType, int userId, int page);
    }


    /**
     * Model here is a type parameter that hides the nested interface, hence the qualified name in
     * the extends clause.
     */
    abstract class Presenter<Model> extends BasePresenter<EventDetailSchemeListContract.Model, View2> {

        public abstract void fetchSchemeList(String matchId, String matchType, int userId, int page);
    }
}
