package com.fentaren.tips.tools.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.tools.contract.AwardResultSportsContract;
import com.fentaren.tips.tools.entity.MatchData;
import com.fentaren.tips.tools.model.AwardResultSportsModel;

import java.util.List;

/**
 * 竞彩足球开奖控制器
 *
 */

public class AwardResultSportsPresenter extends AwardResultSportsContract.Presenter<AwardResultSportsModel> {

    @Override
    public void loadSports(String gameName) {
        // No loading indicator is requested for the sports results.
        subscribe(getModel().fetchSports(gameName), new ProgressSubscriber(getContext(), false) {
            @Override
            public void onNext(Object o) {
                // This assumes the model emits an HttpResult wrapping a List of MatchData.
                // Anything else throws ClassCastException.
                showSportsResults((HttpResult<List<MatchData>>) o);
            }

            public void showSportsResults(HttpResult<List<MatchData>> result) {
                // The code is passed through with the requested payload, so the view must check the
                // code before trusting the data.
                AwardResultSportsPresenter.this.getView().showSports(result.getCode(), gameName, result.getData());
            }

            @Override
            public void onHttpError(HttpException exception) {
                // HTTP failures skip showSports and go straight to the view.
                AwardResultSportsPresenter.this.getView().handleException(exception);
            }
        });
    }
}
