/*
 * Each fetch method only picks the model request for its list and passes it to load. load
 * subscribes and sends the page's EventData to showEventData, or any failure to handleException.
 * All five lists share this handling, so the view gets the same callbacks whichever list it asked
 * for.
 */
package com.fentaren.tips.event.presenter;

import com.fentaren.common.entity.EventData;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.event.contract.EventListContract;
import com.fentaren.tips.event.model.EventListModel;

import io.reactivex.Observable;

/**
 * Loads the pages of the match lists: football by list type, leagues and game type, the sfc
 * matches by leagues, basketball by list type, and each sport's followed matches.
 */
public class EventListPresenter extends EventListContract.Presenter<EventListModel> {

    /**
     * The sfc (14-match pool) football matches of the leagues, a page of pageSize.
     */
    @Override
    public void fetchEventList(String leagueIds, int pageSize, int pageNum) {
        load(getModel().requestEventsForTeam(leagueIds, pageSize, pageNum));
    }

    /**
     * Football matches of the list type (0 live, 1 finished, 2 schedule) in the leagues (all when
     * empty) and of the game type (0 all, 1 jingcai, 2 sfc), a page of pageSize.
     */
    @Override
    public void fetchFilteredEventList(String leagueIds, int listType, int pageSize, int pageNum, int gameType) {
        load(getModel().requestFilteredEvents(leagueIds, listType, pageSize, pageNum, gameType));
    }

    /**
     * The basketball matches of the list type, a page of pageSize.
     */
    public void getEvents(int listType, int pageSize, int pageNum) {
        load(getModel().requestEventsForLeague(listType, pageSize, pageNum));
    }

    /**
     * The basketball matches the user follows, a page of pageSize.
     */
    public void getBasketballFollowEvents(int pageSize, int pageNum) {
        load(getModel().requestEvents(pageSize, pageNum));
    }

    /**
     * The football matches the user follows in the leagues (all when empty), a page of pageSize.
     */
    public void getFootballFollowEvents(String leagueIds, int pageSize, int pageNum) {
        load(getModel().requestEventsForDate(leagueIds, pageSize, pageNum));
    }

    /**
     * Shared by every list request; page number and page size reach the model unchanged and are
     * not checked here.
     */
    private void load(Observable<HttpResult<EventData>> request) {
        subscribe(request, new ProgressSubscriber<HttpResult<EventData>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<EventData> result) {
                if (!isViewAttached()) return;
                // A successful reply without data counts as a failure here, so showEventData never
                // receives null.
                if (result.isSuccess() && result.getData() != null) {
                    getView().showEventData(result.getData());
                } else {
                    // The server's message is wrapped in an IllegalStateException inside an
                    // HttpException, so the view handles refusals and network errors the same way.
                    getView().handleException(new HttpException(new IllegalStateException(result.getMessage())));
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                // A failed request is dropped if the view has been detached by then.
                if (isViewAttached()) getView().handleException(e);
            }
        });
    }
}
