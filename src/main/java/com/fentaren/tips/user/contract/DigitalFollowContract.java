/*
 * Defines the roles for the digital follow screen: one request loads the followed experts and
 * another loads the recommendation list, and each result goes to its own View2 callback. Paging
 * here takes max_id and min_id values rather than page numbers.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.user.entity.DigitalFollowedExpert;
import com.fentaren.tips.user.entity.DigitalRecommendList;

import io.reactivex.Observable;

public interface DigitalFollowContract {
    interface View2 extends MvpView {
        // 已经关注的专家
        void handleFollowedExpert(DigitalFollowedExpert followedExpert);

        // 处理推荐列表
        void handlerRecommends(DigitalRecommendList list);
    }

    abstract class Presenter<Model> extends BasePresenter<DigitalFollowContract.Model, View2> {
        // 拉取关注列表
        public abstract void getFollowedExperts(int limit, int max_id);

        // 拉取推荐列表
        public abstract void getRecommendList(int state, int size, int min_id);
    }

    interface Model extends MvpModel {

        /**
         * The parameters mirror Presenter.getFollowedExperts and getRecommendList one to one and
         * in the same order.
         */
        Observable<HttpResult<DigitalFollowedExpert>> requestFollowedExperts(int limit, int max_id);

        Observable<HttpResult<DigitalRecommendList>> requestRecommendList(int state, int size, int min_id);
    }
}
