/*
 * Declares the view, model and presenter roles for a city-info lookup: the presenter subscribes to
 * the model's raw response, turns it into a CityInfo and hands that to the view.
 */
package com.fentaren.tips.android.contract;

import com.fentaren.common.entity.CityInfo;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * MVP 模式示例
 */
public interface MVPTestContract {

	interface View2 extends MvpView {
		/**
		 * 展示数据
		 */
		void handleCityInfoResult(CityInfo cityInfo);
	}


	interface Model extends MvpModel {

		/**
		 * 获取 城市 信息
		 */
		Observable<ResponseBody> fetchCityInfo();
	}


	/**
	 * Concrete presenters pass their own model class as the type argument, for example
	 * MVPTestModel, while the BasePresenter binding stays on this contract's Model and View2.
	 */
	abstract class Presenter<Model> extends BasePresenter<MVPTestContract.Model, MVPTestContract.View2> {
		/**
		 * 加载城市信息
		 */
		public abstract void loadCityInfo();
	}

}
