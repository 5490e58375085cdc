/*
 * The three fetch methods share ResultSubscriber. It checks that the view is attached and that the
 * reply succeeded with data, then calls onData. Each method points onData at the view's
 * handleTitleData or handleFollowResult. Football headers and basketball titles both go to
 * handleTitleData, so that one view method takes both kinds of entity.
 */
package com.fentaren.tips.event.presenter;

import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.event.contract.MatchDetialContract;
import com.fentaren.tips.event.entity.FootballHeaderData;
import com.fentaren.tips.event.entity.PbpBBTitaleData;
import com.fentaren.tips.event.model.MatchDetialModel;

import java.util.Map;

/**
 * Loads the head of a match's detail page (football or basketball) and follows or unfollows the
 * match.
 */
public class MatchDetialPresenter extends MatchDetialContract.Presenter<MatchDetialModel> {

    @Override
    public void fetchHeader(Map<String, String> queryMap) {
        subscribe(getModel().requestHeader(queryMap), new ResultSubscriber<FootballHeaderData>() {
            @SuppressWarnings("unchecked")
            @Override
            void onData(FootballHeaderData data) {
                getView().handleTitleData(data);
            }
        });
    }

    @Override
    public void fetchTitle(Map<String, String> queryMap) {
        subscribe(getModel().requestTitle(queryMap), new ResultSubscriber<PbpBBTitaleData>() {
            @SuppressWarnings("unchecked")
            @Override
            void onData(PbpBBTitaleData data) {
                getView().handleTitleData(data);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void fetchFollow(Map queryMap) {
        // The raw map is cast without checks; its entries are passed to the follow request as they
        // are.
        subscribe(getModel().requestFollow((Map<String, String>) queryMap), new ResultSubscriber<EventDetailFollowEntity>() {
            @Override
            void onData(EventDetailFollowEntity data) {
                getView().handleFollowResult(data);
            }
        });
    }

    /**
     * Hands the data of a successful reply on; a failed request or a refusing reply goes to the
     * view's handleException with the server's message.
     */
    private abstract class ResultSubscriber<T> extends ProgressSubscriber<HttpResult<T>> {

        ResultSubscriber() {
            super(getContext(), false);
        }

        abstract void onData(T data);

        @Override
        public void onNext(HttpResult<T> result) {
            if (!isViewAttached()) return;
            // A successful reply without data counts as a failure, so onData never receives null.
            if (result.isSuccess() && result.getData() != null) {
                onData(result.getData());
            } else {
                // The server's message is wrapped in an IllegalStateException inside an
                // HttpException, so refusals reach the view through the same handleException as
                // network errors.
                getView().handleException(new HttpException(new IllegalStateException(result.getMessage())));
            }
        }

        @Override
        public void onHttpError(HttpException e) {
            if (isViewAttached()) getView().handleException(e);
        }
    }
}
