/*
 * Declares the MVP contract for loading match data from a single string payload. The model yields
 * an Observable HttpResult of MatchData lists, and showSports hands the view a position and that
 * same payload together with the list.
 */
package com.fentaren.tips.tools.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.tools.entity.MatchData;

import io.reactivex.Observable;

import java.util.List;

public interface AwardResultSportsContract {

	abstract class Presenter<Model> extends BasePresenter<AwardResultSportsContract.Model, SportsView> {
		public abstract void loadSports(String payload);
	}

	interface Model extends MvpModel {
		Observable<HttpResult<List<MatchData>>> fetchSports(String payload);
	}

	interface SportsView extends MvpView {
		void showSports(int position, String payload, List<MatchData> datas);
	}
}
