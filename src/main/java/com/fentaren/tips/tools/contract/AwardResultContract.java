/*
 * Declares the MVP contract for the tabbed result list. loadResults(tab) drives the model's
 * fetchResults, the model can also narrow a list with filterResults by the same tab index, and the
 * view renders a list in showResults.
 */
package com.fentaren.tips.tools.contract;

import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.tools.entity.AwardResult;

import io.reactivex.Observable;

import java.util.List;

public interface AwardResultContract {

	abstract class Presenter<Model> extends BasePresenter<AwardResultContract.Model, ResultView> {
		public abstract void loadResults(int tab);
	}

	interface Model extends MvpModel {
		Observable<List<AwardResult>> fetchResults(int tab);
		List<AwardResult> filterResults(List<AwardResult> datas, int tab);
	}

	interface ResultView extends MvpView {
		void showResults(List<AwardResult> datas);
	}
}
