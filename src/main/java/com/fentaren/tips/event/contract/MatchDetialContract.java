/*
 * Describes the MVP contract for the match detail header and the follow action. The Model fetches
 * a FootballHeaderData, a PbpBBTitaleData and a follow result, each from a string query map and
 * each wrapped in HttpResult. The view gets header data through handleTitleData, typed by its
 * TitleData parameter, and follow outcomes through handleFollowResult.
 */
package com.fentaren.tips.event.contract;

import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.event.entity.FootballHeaderData;
import com.fentaren.tips.event.entity.PbpBBTitaleData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 赛事详情合同类
 */

public interface MatchDetialContract {

    /**
     * TitleData is a type parameter, not a class, so each implementing view declares the header
     * type it handles.
     */
    interface View2<TitleData> extends MvpView {

        // 处理赛事头部状态信息数据
        void handleTitleData(TitleData results);

        // 处理关注结果
        void handleFollowResult(EventDetailFollowEntity results);
    }


    interface Model extends MvpModel {
        Observable<HttpResult<FootballHeaderData>> requestHeader(Map<String, String> queryMap);

        Observable<HttpResult<PbpBBTitaleData>> requestTitle(Map<String, String> queryMap);

        Observable<HttpResult<EventDetailFollowEntity>> requestFollow(Map<String, String> queryMap);
    }


    abstract class Presenter<Model> extends BasePresenter<MatchDetialContract.Model, View2> {

        public abstract void fetchHeader(Map<String, String> queryMap);

        public abstract void fetchTitle(Map<String, String> queryMap);

        // 关注
        public abstract void fetchFollow(Map queryMap);
    }
}
