/*
 * Declares the MVP contract for one draw's detail, keyed by gid and pid. The model returns an
 * Observable HttpResult wrapping AwardResultDetail, and showDetail hands the view a position and
 * pid alongside the detail.
 */
package com.fentaren.tips.tools.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.tools.entity.AwardResultDetail;

import io.reactivex.Observable;

public interface AwardResultDetailContract {

	abstract class Presenter<Model> extends BasePresenter<AwardResultDetailContract.Model, ResultDetailView> {
		public abstract void loadDetail(String gid, String pid);
	}

	interface Model extends MvpModel {
		Observable<HttpResult<AwardResultDetail>> fetchDetail(String gid, String pid);
	}

	interface ResultDetailView extends MvpView {
		void showDetail(int position, String pid, AwardResultDetail data);
	}
}
