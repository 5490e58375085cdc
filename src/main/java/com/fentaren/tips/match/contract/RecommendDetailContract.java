/*
 * Declares the MVP wiring for a recommendation's detail screen, where the model can fetch the
 * detail, query a status string for a publication and user, and submit a purchase.
 */
package com.fentaren.tips.match.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.match.entity.RecommendDetail;

import io.reactivex.Observable;

public interface RecommendDetailContract {

    interface RecommendDetailView extends MvpView {
        void handleRecommendDetail(int pubNum, String amount, RecommendDetail detail);

        void handleBuyResult(HttpResult<Object> result);
    }

    interface Model extends MvpModel {
        Observable<HttpResult<RecommendDetail>> requestRecommendDetail(String recommendId);

        Observable<HttpResult<String>> requestRecommendStatus(String pubId, String userId);

        Observable<HttpResult<Object>> requestBuyRecommend(String tips, String userId);

    }

    abstract class Presenter<Model> extends BasePresenter<RecommendDetailContract.Model, RecommendDetailView> {
        public abstract void loadRecommendDetail(String recommendId);

        /**
         * Takes the same pubId and userId pair that requestRecommendStatus expects.
         */
        public abstract void checkRecommend(String pubId, String userId);
    }
}
