/*
 * Runs the quick news query through the model and hands the outcome to the view. A successful
 * response passes its code, message and page record to handleQuickNewsResult, even when the code
 * marks a failure. HTTP errors are printed and sent to handleException.
 */
package com.fentaren.common.activity;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;

import java.util.List;

/**
 * 快报列表Presenter
 */
public class QuickNewsListPresenter extends QuickNewsListContract.Presenter<QuickNewsListModel> {

    @Override
    public void queryQuickNews(int page, int pageSize) {
        subscribe(((QuickNewsListContract.Model) getModel()).fetchQuickNews(page, pageSize)
                , new ProgressSubscriber(getContext(), false) {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber receives untyped values, so the result is cast to the
                        // paged quick news type.
                        onSuccess((HttpResult<PageRecord<List<QuickNews>>>) o);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        e.printStackTrace();
                        ((QuickNewsListContract.QuickNewsListView) QuickNewsListPresenter.this.getView()).handleException(e);
                    }

                    // Unpacks the HttpResult so the view gets plain code, message and data
                    // arguments.
                    public void onSuccess(HttpResult<PageRecord<List<QuickNews>>> result) {
                        ((QuickNewsListContract.QuickNewsListView) QuickNewsListPresenter.this.getView()).handleQuickNewsResult(
                                result.getCode(),
                                result.getMessage(),
                                result.getData());
                    }
                });
    }
}
