/*
 * Contract for the league filter. The Presenter fetches leagues for a sport and a day, the Model
 * returns them wrapped in HttpResult, and the view shows the list of LeaguesName entries.
 */
package com.fentaren.tips.event.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.event.entity.LeaguesName;

import io.reactivex.Observable;

import java.util.List;

/**
 * description:过滤合同类
 */

public interface FilterContract {
    interface View2 extends MvpView {
        void showLeagues(List<LeaguesName> leaguesNames);
    }

    interface Model extends MvpModel {

        Observable<HttpResult<List<LeaguesName>>> requestLeagues(int sportsType, String date);

    }


    abstract class Presenter<Model> extends BasePresenter<FilterContract.Model, View2> {

        /**
         * Takes an int then a string, the same order of types as requestLeagues.
         */
        public abstract void fetchLeagues(int sports, String time);
    }
}
