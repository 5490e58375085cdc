/*
 * Declares the MVP contract for a paged list of plans filtered by a game id. The presenter's
 * single load method mirrors the model's fetch, and the view receives the response code, message
 * and page record in one callback. DigitalRecommendFragment implements the view and always
 * requests pages of 20.
 */
package com.fentaren.tips.digital.contract;

import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

public interface DigitalRecommendContract {

    abstract class Presenter<Model> extends BasePresenter<DigitalRecommendContract.Model, DigitalRecommendContract.DigitalRecommendView> {
        public abstract void loadRecommendList(String gameGid, int pageSize, int pageNum);
    }

    interface Model extends MvpModel {
        /**
         * DigitalRecommendModel sends gameGid under the server key "gameid".
         */
        Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> fetchRecommendList(String gameGid, int pageSize, int pageNum);
    }

    interface DigitalRecommendView extends MvpView {
        /**
         * DigitalRecommendFragment treats code 0 as success and reads the page record only then.
         */
        void handleRecommendList(int code, String msg, PageRecord<List<DigitalExpertPlan>> pageRecord);
    }
}
