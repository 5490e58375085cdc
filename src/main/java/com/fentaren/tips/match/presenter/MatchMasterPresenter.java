/*
 * Fetches one game's board for a play date. gid and playDate go to the model as given, and the
 * reply reaches the view split into three parts.
 */
package com.fentaren.tips.match.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.match.contract.MatchMasterContract;
import com.fentaren.tips.match.entity.MatchMasterResult;
import com.fentaren.tips.match.model.MatchMasterModel;

import java.util.List;

/**
 * Loads one leaderboard (type 0 hit rate, 1 streak, 2 earnings) of one game and hands code,
 * message and rows to showMatchMaster; failures go to handleException.
 */
public class MatchMasterPresenter extends MatchMasterContract.Presenter<MatchMasterModel> {

    @Override
    public void loadMatchMaster(int gid, String playDate) {
        subscribe(getModel().requestMatchMaster(gid, playDate), new ProgressSubscriber<HttpResult<List<MatchMasterResult>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<List<MatchMasterResult>> result) {
                // The reply is not checked for success. The view gets the raw code and message and
                // must decide whether the list is usable.
                getView().showMatchMaster(result.getCode(), result.getMessage(), result.getData());
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }
}
