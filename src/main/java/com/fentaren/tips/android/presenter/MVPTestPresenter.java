/*
 * Loads city info by subscribing to the model's raw response and extracting a JSON object from it
 * by hand. The body may carry text around the object, so only the part from the first opening
 * brace to the first closing brace is parsed. The three values read from it fill the CityInfo
 * passed to the view.
 */
package com.fentaren.tips.android.presenter;

import android.text.TextUtils;

import com.fentaren.common.entity.CityInfo;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.android.contract.MVPTestContract;
import com.fentaren.tips.android.model.MVPTestModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MVPTestPresenter extends MVPTestContract.Presenter<MVPTestModel> {

	@Override
	public void loadCityInfo() {
		subscribe(getModel().fetchCityInfo(),
				new ProgressSubscriber(getContext()) {
					@Override
					public void onNext(Object t) {
						parseCityInfo((ResponseBody) t);
					}


					@Override
					public void onHttpError(HttpException exception) {
						// HTTP failures go to the view's handleException instead of
						// handleCityInfoResult.
						MVPTestPresenter.this.getView().handleException(exception);
					}


					public void parseCityInfo(ResponseBody response) {
						try {
							CityInfo cityInfo = new CityInfo();
							String result = response.string();
							// Without both braces the view still receives a CityInfo, just with
							// none of its fields set.
							if (!TextUtils.isEmpty(result) && result.contains("{") && result.contains("}")) {
								// For a body such as cb({"cip":"a","cid":"b","cname":"c"}) this
								// cut yields only the braced object, which JSONObject can parse.
								String info = result.substring(result.indexOf('{'), result.indexOf('}') + 1);
								JSONObject jsonObject = new JSONObject(info);
								String ip = jsonObject.getString("cip");
								String cityId = jsonObject.getString("cid");
								String cityName = jsonObject.getString("cname");
								cityInfo.setCityId(cityId);
								cityInfo.setCityName(cityName);
								cityInfo.setIpAddress(ip);
							}

							MVPTestPresenter.this.getView().handleCityInfoResult(cityInfo);
						}
						catch (IOException | JSONException e) {
							// A read or parse failure, including a missing key that makes
							// getString throw, is only logged, so the view gets no callback at
							// all.
							e.printStackTrace();
						}
					}
				});
	}
}
