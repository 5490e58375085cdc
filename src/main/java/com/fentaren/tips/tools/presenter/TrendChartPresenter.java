/*
 * Loads trend chart data for a game and betting mode and passes it to the view, sending HTTP
 * errors to handleException.
 */
package com.fentaren.tips.tools.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.tools.contract.TrendChartContract;
import com.fentaren.tips.tools.entity.TrendData;
import com.fentaren.tips.tools.model.TrendChartModel;

import java.util.ArrayList;

/**
 * 走势图控制器
 *
 */

public class TrendChartPresenter extends TrendChartContract.Presenter<TrendChartModel> {
    @Override
    public void loadTrend(String gameCode, String bettingMode, int count, boolean isShowLoading) {
        // Only gameCode and bettingMode go into the request; count never reaches the model and is
        // only handed back to showTrend, and isShowLoading goes to ProgressSubscriber in place of
        // the fixed false the other presenters pass.
        subscribe(getModel().fetchTrend(gameCode, bettingMode), new ProgressSubscriber(getContext(), isShowLoading) {
            @Override
            public void onNext(Object o) {
                showTrendChart((HttpResult<ArrayList<TrendData>>) o);
            }

            public void showTrendChart(HttpResult<ArrayList<TrendData>> result) {
                // The response code is passed on unchecked with the requested bettingMode, so the
                // view must inspect the code before using the data.
                TrendChartPresenter.this.getView().showTrend(result.getCode(), bettingMode, result.getData(), count);
            }

            @Override
            public void onHttpError(HttpException exception) {
                // HTTP failures go to the view instead of showTrend.
                TrendChartPresenter.this.getView().handleException(exception);
            }
        });
    }
}
