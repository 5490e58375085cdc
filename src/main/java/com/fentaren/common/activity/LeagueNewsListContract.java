/*
 * Declares the MVP roles for a paged news list: the Model fetches one page for a news key, the
 * Presenter's queryLeagueNews starts that request, and the view receives the code, message and
 * page items.
 */
package com.fentaren.common.activity;

import com.fentaren.common.entity.LeagueNews;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

public interface LeagueNewsListContract {

    interface Model extends MvpModel {

        /**
         * 查询联赛资讯
         *
         * @param newsKey 资讯类型
         * @param page    分页
         * @return 资讯列表
         */
        Observable<HttpResult<List<LeagueNews>>> fetchLeagueNews(String newsKey, int page);
    }

    interface LeagueNewsListView extends MvpView {

        /**
         * 处理联赛资讯结果
         *
         * @param code         接口返回码
         * @param message      接口返回消息
         * @param leagueNewses 资讯列表
         */
        void handleLeagueNewsResult(int code, String message, List<LeagueNews> leagueNewses);
    }

    abstract class Presenter<Model> extends BasePresenter<LeagueNewsListContract.Model, LeagueNewsListView> {

        /**
         * LeagueNewsListPresenter implements this by passing both arguments straight to the Model
         * and routing the result or the HTTP failure back to the view.
         */
        public abstract void queryLeagueNews(String newsKey, int page);
    }
}
