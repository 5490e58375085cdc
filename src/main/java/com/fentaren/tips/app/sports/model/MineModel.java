/*
 * Builds the two requests behind the "mine" screen, one for the user's profile and one for the
 * discover groups. Each method returns an unsubscribed Observable from an ApiClient proxy, and
 * MinePresenter subscribes to each one separately.
 */
package com.fentaren.tips.app.sports.model;

import com.fentaren.common.api.DiscoverGroupApi;
import com.fentaren.common.api.UserInfoApi;
import com.fentaren.common.entity.DiscoverGroup;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.app.sports.contract.MineContract;

import io.reactivex.Observable;

import java.util.List;

public class MineModel implements MineContract.Model {

    @Override
    public Observable<HttpResult<UserInfo>> requestUserInfo() {
        // Nothing is sent here; the request starts only when MinePresenter.loadData subscribes.
        return ApiClient.getInstance().create(UserInfoApi.class).getUserInfo();
    }

    @Override
    public Observable<HttpResult<List<DiscoverGroup>>> requestGroups() {
        return ApiClient.getInstance().create(DiscoverGroupApi.class).getDiscoverGroups();
    }
}
