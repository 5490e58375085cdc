/*
 * Declares the MVP contract for paged draw history. The presenter's loadHistory(gameGid,
 * pageNumber) asks the model for one page, which comes back as an Observable PageRecord of
 * AwardResult lists, and the view receives that page through showHistory.
 */
package com.fentaren.tips.tools.contract;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.tools.entity.AwardResult;

import io.reactivex.Observable;

import java.util.List;

public interface AwardHistoryContract {

	abstract class Presenter<Model> extends BasePresenter<AwardHistoryContract.Model, HistoryView> {
		public abstract void loadHistory(String gameGid, int pageNumber);
	}

	interface Model extends MvpModel {
		Observable<PageRecord<List<AwardResult>>> fetchHistory(String gameGid, int pageNumber);
	}

	interface HistoryView extends MvpView {
		void showHistory(PageRecord<List<AwardResult>> pageRecord);
	}
}
