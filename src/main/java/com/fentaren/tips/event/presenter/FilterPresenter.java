/*
 * Fetches the leagues for a list type and game type and hands them to the view's showLeagues, or
 * the failure to handleException, only while the view is attached.
 */
package com.fentaren.tips.event.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.event.contract.FilterContract;
import com.fentaren.tips.event.entity.LeaguesName;
import com.fentaren.tips.event.model.FilterModel;

import java.util.List;

/**
 * Loads the leagues the match lists can be filtered by.
 */
public class FilterPresenter extends FilterContract.Presenter<FilterModel> {

    /**
     * The leagues of the list type's matches of the game type ("0" all, "1" jingcai, "2" sfc).
     */
    @Override
    public void fetchLeagues(int listType, String gameType) {
        // The game type is passed as a string here, unlike the int game type used by the event
        // list requests.
        subscribe(getModel().requestLeagues(listType, gameType), new ProgressSubscriber<HttpResult<List<LeaguesName>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<List<LeaguesName>> result) {
                if (!isViewAttached()) return;
                // Only the success flag is checked, so showLeagues can receive null data. A
                // refusal becomes an HttpException carrying the server's message.
                if (result.isSuccess()) {
                    getView().showLeagues(result.getData());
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
