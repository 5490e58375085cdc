/*
 * Loads one page of past draw results for a game and hands it to the view. loadHistory subscribes
 * to the model's fetchHistory observable through the base subscribe helper with a
 * ProgressSubscriber; a successful emission is cast and passed to showHistory, while an HTTP error
 * is routed to handleException.
 */
package com.fentaren.tips.tools.presenter;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.tools.contract.AwardHistoryContract;
import com.fentaren.tips.tools.entity.AwardResult;
import com.fentaren.tips.tools.model.AwardHistoryModel;

import java.util.List;

/**
 * 历史开奖控制器
 *
 */

public class AwardHistoryPresenter extends AwardHistoryContract.Presenter<AwardHistoryModel> {
    @Override
    public void loadHistory(String gameName, int page) {
        subscribe(getModel().fetchHistory(gameName, page), new ProgressSubscriber(getContext(), false) {
            @Override
            public void onNext(Object o) {
                // The cast expects the observable to emit PageRecord<List<AwardResult>>; any other
                // type throws ClassCastException here.
                showAwardHistory((PageRecord<List<AwardResult>>) o);
            }

            public void showAwardHistory(PageRecord<List<AwardResult>> results) {
                AwardHistoryPresenter.this.getView().showHistory(results);
            }

            @Override
            public void onHttpError(HttpException exception) {
                // HTTP failures reach the view here and never through showHistory.
                AwardHistoryPresenter.this.getView().handleException(exception);
            }
        });
    }
}
