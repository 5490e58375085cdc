/*
 * Supplies the startup configuration request by obtaining a ConfigService from the shared
 * ApiClient on each call; MainPresenter subscribes to it and persists the parsed result.
 */
package com.fentaren.tips.android.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.android.api.ConfigService;
import com.fentaren.tips.android.contract.MainContract;
import com.fentaren.tips.android.entity.PubAndProtocolConfigResult;

import io.reactivex.Observable;

public class MainModel implements MainContract.Model {
    @Override
    public Observable<HttpResult<PubAndProtocolConfigResult>> fetchProtocolConfig() {
        return ApiClient.getInstance().create(ConfigService.class).getStartupConfig();
    }


}
