/*
 * Drives the home screen. loadData starts three requests at once, for banners, hot matches and the
 * first page of quick news. Their results are merged into one shared HomeInfo, and each one raises
 * completedRequests whether it succeeds or fails. The view gets showHomeInfo only after the count
 * reaches TOTAL_REQUESTS, so it receives a single combined result instead of three partial ones.
 * loadNextPage is separate from that count: it fetches later quick-news pages and tracks them
 * through pageNum.
 */
package com.fentaren.tips.app.sports.presenter;

import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.app.sports.contract.HomeContract;
import com.fentaren.tips.app.sports.model.HomeModel;

import java.util.List;

public class HomePresenter extends HomeContract.Presenter<HomeModel> {

    //Number of finished requests; the view is notified once all of them are done.
    private int completedRequests;
    /**
     * This must equal the number of requests started in loadData. A smaller value would fire
     * showHomeInfo early, and a larger one would mean it never fires.
     */
    private static int TOTAL_REQUESTS = 3;

    /**
     * This is the last quick-news page that loaded successfully. loadData resets it to 1, and
     * loadNextPage raises it only after a later page succeeds.
     */
    private int pageNum = 1;
    private HomeInfo homeInfo;

    /**
     * Request home data include banners, matches and quick news.
     */
    @Override
    public void loadData() {
        // The counter and HomeInfo are reset on every reload, so callbacks from the new round
        // start from zero and fill a fresh object. If they were not reset, the count could
        // overshoot 3 and showHomeInfo would never fire.
        completedRequests = 0;
        homeInfo = null;
        homeInfo = new HomeInfo();
        //Request home information.
        subscribe(getModel().requestHomeInfo(), new ProgressSubscriber<HttpResult<HomeInfo>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<HomeInfo> o) {
                handleHomeInfo(o);
            }

            @Override
            public void onHttpError(HttpException e) {
                // A failed request still counts as finished. If it did not, one failure would keep
                // the screen from ever receiving the other results.
                completedRequests++;
                handleError(e);
            }

            void handleHomeInfo(HttpResult<HomeInfo> homeInfoHttpResult) {
                completedRequests++;
                // The count is raised before the success check, so an unsuccessful result also
                // counts toward completion. In that case the HomeInfo is left without banners.
                if (homeInfoHttpResult.isSuccess()) {
                    HomeInfo info = homeInfoHttpResult.getData();
                    if (info.getHomeBanners() != null) {
                        homeInfo.setHomeBanners(info.getHomeBanners());
                    }
                }
                notifyIfDone();
            }
        });
        //Request hot matches
        subscribe(getModel().requestEvents(), new ProgressSubscriber<HttpResult<List<EventData.DataBean.ListBean>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<List<EventData.DataBean.ListBean>> listHttpResult) {
                handleHomeMatches(listHttpResult);
            }

            @Override
            public void onHttpError(HttpException e) {
                completedRequests++;
                handleError(e);
            }

            void handleHomeMatches(HttpResult<List<EventData.DataBean.ListBean>> listHttpResult) {
                completedRequests++;
                if (listHttpResult.isSuccess()) {
                    List<EventData.DataBean.ListBean> list = listHttpResult.getData();
                    // An empty or null match list leaves homeMatchs unset, rather than storing an
                    // empty list.
                    if (list != null && !list.isEmpty()) {
                        homeInfo.setHomeMatchs(list);
                    }
                }
                notifyIfDone();
            }

        });
        //Request the first page of quick news
        pageNum = 1;
        subscribe(getModel().requestQuickNews(pageNum, 20), new ProgressSubscriber<HttpResult<PageRecord<List<QuickNews>>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<PageRecord<List<QuickNews>>> pageRecordHttpResult) {
                handleQuickNews(pageRecordHttpResult);
            }

            @Override
            public void onHttpError(HttpException e) {
                e.printStackTrace();
                // Like the other two error handlers, this one goes through handleError.
                completedRequests++;
                handleError(e);
            }

            void handleQuickNews(HttpResult<PageRecord<List<QuickNews>>> pageRecordHttpResult) {
                // The call to notifyIfDone below runs whether or not the result succeeded.
                completedRequests++;
                // notifyIfDone is reached whether or not the result succeeded.
                if (pageRecordHttpResult.isSuccess()) {
                    homeInfo.setQuickNews(pageRecordHttpResult.getData());
                }
                notifyIfDone();
            }
        });
    }


    /**
     * Request more quick news info.
     */
    public void loadNextPage() {
        // Each call asks for the page after the last successful one. pageNum is not advanced until
        // a response succeeds, so after a failure the next call requests the same page again.
        subscribe(getModel().requestQuickNews(pageNum + 1, 20), new ProgressSubscriber<HttpResult<PageRecord<List<QuickNews>>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<PageRecord<List<QuickNews>>> pageRecordHttpResult) {
                handleNextQuickNews(pageRecordHttpResult);
            }

            @Override
            public void onHttpError(HttpException e) {
                e.printStackTrace();
                // Errors from paging go straight to the view. They never touch completedRequests
                // or showHomeInfo.
                getView().handleException(e);
            }

            void handleNextQuickNews(HttpResult<PageRecord<List<QuickNews>>> pageRecordHttpResult) {
                if (pageRecordHttpResult.isSuccess()) {
                    pageNum++;
                    getView().showQuickNews(pageRecordHttpResult.getData());
                }
            }
        });
    }

    /**
     * Called when an exception occurs during the request.
     *
     * @param e http exception.
     */
    private void handleError(HttpException e) {
        // If other requests are still pending, the error is passed to the view right away. If this
        // failure was the last request to finish, the view instead gets showHomeInfo with whatever
        // the other two requests filled in. For example, if banners and matches succeed and quick
        // news then fails, the count reaches 3 and the screen receives the partial data, not
        // handleException.
        if (completedRequests != TOTAL_REQUESTS) {
            getView().handleException(e);
            return;
        }
        notifyIfDone();
    }

    /**
     * Should notify data attach when all data requests are complete.
     */
    private void notifyIfDone() {
        // This runs after every completion, but only the call that brings the count to
        // TOTAL_REQUESTS gets past this check.
        if (completedRequests != TOTAL_REQUESTS) {
            return;
        }
        getView().showHomeInfo(homeInfo);
    }
}
