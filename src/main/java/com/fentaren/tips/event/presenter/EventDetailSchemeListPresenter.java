/*
 * Fetches one page of experts' plans for a match and game id. It hands the reply's data to the
 * view's showSchemeList, or the failure to handleException, and sends nothing to a detached view.
 */
package com.fentaren.tips.event.presenter;

import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.event.contract.EventDetailSchemeListContract;
import com.fentaren.tips.event.model.EventDetailSchemeListModel;

/**
 * Loads the experts' plans for one match and play type, page by page.
 */
public class EventDetailSchemeListPresenter extends EventDetailSchemeListContract.Presenter<EventDetailSchemeListModel> {

    @Override
    public void fetchSchemeList(String itemId, String gameId, int page, int pageSize) {
        subscribe(getModel().requestSchemeList(itemId, gameId, page, pageSize), new ProgressSubscriber<HttpResult<RecommendList>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<RecommendList> result) {
                if (!isViewAttached()) return;
                // A reply the server marks as failed becomes an HttpException carrying the
                // server's message, so the view handles it like a network error. Successful data
                // is passed on even when null.
                if (result.isSuccess()) {
                    getView().showSchemeList(result.getData());
                } else {
                    getView().handleException(new HttpException(new IllegalStateException(result.getMessage())));
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                if (isViewAttached()) getView().handleException(e);
            }
        });
    }
}
