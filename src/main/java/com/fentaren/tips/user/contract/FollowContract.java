/*
 * Defines the roles for the sports follow screens: the presenter loads followed experts,
 * recommended experts and a recommendation list, and can follow several experts at once. Each
 * result is sent to a matching View2 callback, and paging uses page size and page number.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.user.entity.LoginFollowPage;

import io.reactivex.Observable;

public interface FollowContract {
    interface View2 extends MvpView {
        // 已经关注的专家
        void handleFollowedExpert(CommonSportsExpertList followedExpert);

        // 处理推荐列表
        void handlerRecommends(RecommendList list);

        // 拉取推荐专家列表信息
        void handleRecommendExpert(CommonSportsExpertList sportsExpertList);

        // 一键关注
        void followExpertBatch(boolean success);

        // 处理登录后关注页面
        void handleLoginFollowPage(LoginFollowPage loginFollowPage);
    }

    abstract class Presenter<Model> extends BasePresenter<FollowContract.Model, View2> {
        // 拉取关注列表
        public abstract void loadFollowedExperts(int pageSize, int pageNumber);

        // 一键关注专家
        public abstract void followExperts(String[] expertIds);

        // 拉取推荐列表
        public abstract void loadRecommendList(int state, int pageSize, int pageNumber);

        // 拉取推荐专家
        public abstract void loadRecommendExperts(int pageSize, int pageNumber);
    }

    interface Model extends MvpModel {

        Observable<HttpResult<CommonSportsExpertList>> requestFollowedExperts(int pageSize, int pageNumber);

        /**
         * View2.followExpertBatch takes only a boolean, so the String payload does not reach the
         * view through this contract.
         */
        Observable<HttpResult<String>> requestFollowExperts(String[] expertIds);

        Observable<HttpResult<CommonSportsExpertList>> requestRecommendExperts(int pageSize, int pageNumber);

        /**
         * The parameters are named state, size and min_id, while Presenter.loadRecommendList
         * passes state, pageSize and pageNumber in that order.
         */
        Observable<HttpResult<RecommendList>> requestRecommendPage(int state, int size, int min_id);
    }
}
