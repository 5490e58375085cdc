/*
 * Obtains the city-info request from a ConfigService created by the shared ApiClient and returns
 * its Observable with the body left raw, for MVPTestPresenter to subscribe to and parse.
 */
package com.fentaren.tips.android.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.tips.android.api.ConfigService;
import com.fentaren.tips.android.contract.MVPTestContract;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class MVPTestModel implements MVPTestContract.Model {
	@Override
	public Observable<ResponseBody> fetchCityInfo() {
		Observable<ResponseBody> cityCall =
				   ApiClient.getInstance().create(ConfigService.class).getCityJson();

		return cityCall;
	}
}
