/*
 * Sets out the MVP contract for the match list screen. The Model can load events by page, by
 * league filter, by date, by league id or by team, and can fetch the latest scores for a match
 * string. The Presenter declares only a paged list and a filtered list. The view receives either a
 * whole EventData page or a list of scores.
 */
package com.fentaren.tips.event.contract;

import com.fentaren.common.entity.EventData;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.event.entity.MatchScore;

import io.reactivex.Observable;

import java.util.List;

/**
 * description:事件列表合同类
 */

public interface EventListContract {
    interface View2 extends MvpView {

        void showEventData(EventData eventData);

        /**
         * 最新比分
         * @param matchScores
         */
        void showMatchScores(List<MatchScore> matchScores);
    }


    interface Model extends MvpModel {
        //最新赛事数据
        Observable<HttpResult<EventData>> requestEvents(int page, int pageSize);

        //筛选过的赛事数据
        Observable<HttpResult<EventData>> requestFilteredEvents(String leagues, int page, int pageSize, int sports, int time);

        //按照日期获取赛事数据
        Observable<HttpResult<EventData>> requestEventsForDate(String date, int page, int pageSize);

        //按照leagueId获取赛事数据
        Observable<HttpResult<EventData>> requestEventsForLeague(int leagueId, int page, int pageSize);

        //获取最新比分
        Observable<HttpResult<List<MatchScore>>> requestMatchScores(String match);

        //按照teamId获取赛事数据
        Observable<HttpResult<EventData>> requestEventsForTeam(String teams, int page, int pageSize);

    }


    abstract class Presenter<Model> extends BasePresenter<EventListContract.Model, View2> {

        /**
         * Unlike requestEvents, this takes a match type and a sports type but no page size.
         */
        public abstract void fetchEventList(String matchType, int page, int sportsType);

        /**
         * Mirrors requestFilteredEvents argument for argument.
         */
        public abstract void fetchFilteredEventList(String leagues, int page, int pageSize, int sports, int time);

    }

}
