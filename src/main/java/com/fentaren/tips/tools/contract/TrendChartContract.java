/*
 * Declares the MVP contract for trend data keyed by gid and pid. loadTrend also takes a position
 * and a follow flag that the model call never receives, and showTrend reports a code, the pid, the
 * TrendData list and the position.
 */
package com.fentaren.tips.tools.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.tools.entity.TrendData;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface TrendChartContract {

	abstract class Presenter<Model> extends BasePresenter<TrendChartContract.Model, TrendView> {
		public abstract void loadTrend(String gid, String pid, int position, boolean follow);
	}

	interface Model extends MvpModel {
		Observable<HttpResult<ArrayList<TrendData>>> fetchTrend(String gid, String pid);
	}

	interface TrendView extends MvpView {
		void showTrend(int code, String pid, ArrayList<TrendData> data, int position);
	}
}
