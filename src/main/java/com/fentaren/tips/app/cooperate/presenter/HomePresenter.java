/*
 * Loads the home screen by sending three requests at once (banners, hot matches, first news page)
 * that all write into one shared HomeInfo. Each reply or HTTP error raises completedRequests, and
 * when it reaches expectedResponses the view gets the assembled HomeInfo in a single showHomeInfo
 * call. Errors that arrive before the last reply are passed to the view as they come. loadMoreNews
 * runs apart from this count, fetching the page after pageNum and advancing pageNum only when the
 * reply succeeds.
 */
package com.fentaren.tips.app.cooperate.presenter;

import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.app.cooperate.contract.HomeContract;
import com.fentaren.tips.app.cooperate.model.HomeModel;

import java.util.List;

public class HomePresenter extends HomeContract.Presenter<HomeModel> {

    /**
     * Number of the last news page loaded; load() sets it back to 1 and loadMoreNews() moves it
     * forward.
     */
    private int pageNum = 1;
    /**
     * Shared by the three load() callbacks, each filling only its own field.
     */
    private HomeInfo homeInfo;
    // 首页需要等待完成的请求数
    private static int expectedResponses = 3;
    /**
     * Counts replies of any kind (success, non-success, HTTP error) for the current load() round.
     */
    private int completedRequests;

    @Override
    public void load() {

        // Both are reset before any request goes out, so the new round counts from zero and starts
        // with an empty HomeInfo.
        completedRequests = 0;
        homeInfo = null;
        homeInfo = new HomeInfo();
        // 获取首页banner数据
        subscribe(getModel().getHomeInfo(),
                new ProgressSubscriber(getContext(), false) {
                    @Override
                    public void onNext(Object o) {
                        // ProgressSubscriber hands over an untyped object, so it is cast to
                        // HttpResult and sent to the typed onResult.
                        onResult((HttpResult) o);
                    }

                    public void onResult(HttpResult<HomeInfo> t) {
                        // Counted before the success check, so a non-success reply still uses up
                        // one of the three expected slots.
                        completedRequests++;
                        if (t.isSuccess()) {
                            HomeInfo result = t.getData();
                            // Only the banners are copied; if the server sends none, the field
                            // keeps the value a new HomeInfo has.
                            if (result.getHomeBanners() != null) {
                                homeInfo.setHomeBanners(result.getHomeBanners());
                            }
                        }
                        HomePresenter.this.checkAllLoaded();
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        // HTTP errors count too; handleError then decides between reporting the
                        // error and showing the home data.
                        completedRequests++;
                        HomePresenter.this.handleError(e);
                    }
                });
        // 获取热门比赛数据
        subscribe(getModel().getMatches(),
                new ProgressSubscriber(getContext(), false) {
                    @Override
                    public void onNext(Object o) {
                        onResult((HttpResult) o);
                    }

                    public void onResult(HttpResult<List<EventData.DataBean.ListBean>> t) {
                        completedRequests++;
                        if (t.isSuccess()) {
                            List<EventData.DataBean.ListBean> matchEventList = t.getData();
                            // A null or empty match list leaves the field unset instead of storing
                            // an empty list.
                            if (matchEventList != null && !matchEventList.isEmpty()) {
                                homeInfo.setHomeMatchs(matchEventList);
                            }
                        }
                        HomePresenter.this.checkAllLoaded();
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        completedRequests++;
                        HomePresenter.this.handleError(e);
                    }
                });
        // Reset before asking for the first page, so a later loadMoreNews asks for page 2.
        pageNum = 1;
        // 获取快讯数据第一页
        subscribe(getModel().getQuickNews(pageNum, 20),
                new ProgressSubscriber(getContext(), false) {
                    @Override
                    public void onNext(Object o) {
                        onResult((HttpResult) o);
                    }

                    public void onResult(HttpResult<PageRecord<List<QuickNews>>> t) {
                        completedRequests++;
                        // Success and non-success replies alike raise the count and check for
                        // completion.
                        if (t.isSuccess()) {
                            homeInfo.setQuickNews(t.getData());
                        }
                        HomePresenter.this.checkAllLoaded();
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        e.printStackTrace();
                        // This failure passes through handleError(), so if it is the last of the
                        // three, homeInfo is still shown.
                        completedRequests++;
                        HomePresenter.this.handleError(e);
                    }
                });
    }


    /**
     * Asks for page pageNum + 1 with 20 items; after load() that is page 2, and pageNum becomes 2
     * only on success, so after a failure the next call asks for the same page again.
     */
    public void loadMoreNews() {
        // 获取快讯数据下一页
        subscribe(getModel().getQuickNews(pageNum + 1, 20),
                new ProgressSubscriber(getContext(), false) {
                    @Override
                    public void onNext(Object o) {
                        onResult((HttpResult) o);
                    }

                    public void onResult(HttpResult<PageRecord<List<QuickNews>>> t) {
                        if (t.isSuccess()) {
                            // Advanced only on success so that a failed or rejected page is asked
                            // for again.
                            pageNum++;
                            ((HomeContract.View) HomePresenter.this.getView()).showQuickNews(t.getData());
                        }
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        // Errors here go straight to the view and do not touch completedRequests.
                        e.printStackTrace();
                        ((HomeContract.View) HomePresenter.this.getView()).handleException(e);
                    }
                });
    }

    /**
     * If this error is not the last of the three replies, the view is told about it; if it is the
     * last, the error is not shown and the partly filled HomeInfo is shown instead. Example:
     * banners succeed (1), matches fail at 2 and the error is shown, news succeeds (3) and the
     * home data is shown.
     */
    private void handleError(HttpException e) {
        if (completedRequests != expectedResponses) {
            getView().handleException(e);
            return;
        }
        checkAllLoaded();
    }

    /**
     * Compares for equality, so the view is updated only at the exact moment the count hits 3,
     * once per load() round.
     */
    private void checkAllLoaded() {
        if (completedRequests != expectedResponses) {
            return;
        }
        getView().showHomeInfo(homeInfo);
    }

}
