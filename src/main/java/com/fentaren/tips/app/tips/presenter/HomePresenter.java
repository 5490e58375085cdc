/*
 * Loads home-screen data through HomeModel and hands it to the home view; each request goes
 * through subscribe with a ProgressSubscriber whose onNext passes the HttpResult to a local
 * handleResult. loadDigitalPlans and loadSportsPlans update the view only when the result reports
 * success, toast the server message otherwise, and pass HTTP errors to the view.
 * loadDigitalRecommends and loadSportsRecommends cache a successful page under "home_recommends"
 * and call showHomeInfo whatever the outcome. Their HTTP errors, like those of loadHome, go to
 * onRequestError. loadHome caches banners, notices and labels under separate keys and calls
 * onHomeInfoChanged only on success.
 */
package com.fentaren.tips.app.tips.presenter;

import android.widget.Toast;

import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.HomeLabel;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.CacheUtils;
import com.fentaren.common.utils.JsonUtils;
import com.fentaren.tips.app.tips.R;
import com.fentaren.tips.app.tips.contract.HomeContract;
import com.fentaren.tips.app.tips.model.HomeModel;

import java.util.List;

/**
 * 首页Presenter
 */

public class HomePresenter extends HomeContract.Presenter<HomeModel>{



    /**
     * Label icons, looked up by a label's numeric id minus one. Id "1" takes index 0 (the free
     * icon) and id "4" takes index 3 (the basketball icon), so this order must match the label ids
     * the server sends.
     */
    private static final int[] localIconResIds = new int[]{
            R.drawable.icon_tips_home_free,
            R.drawable.icon_tips_home_gao,
            R.drawable.icon_tips_home_football,
            R.drawable.icon_tips_home_basketball
    };


    @Override
    public void loadDigitalPlans(String labelId, int start, int pageSize) {
        // The model supplies the request observable and the subscriber's callbacks handle the
        // outcome, so this method returns before any data arrives.
        subscribe(getModel().fetchDigitalPlans(labelId, start, pageSize), new ProgressSubscriber<HttpResult<PageRecord<List<DigitalExpertPlan>>>>(getContext(), false) {
                    @Override
                    public void onNext(HttpResult<PageRecord<List<DigitalExpertPlan>>> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        // Transport failures reach the view's handleException so the screen can
                        // react; a result that arrives but reports failure is handled in
                        // handleResult instead.
                        HomePresenter.this.getView().handleException(e);
                    }

                    public void handleResult(HttpResult<PageRecord<List<DigitalExpertPlan>>> result) {
                        //请求成功,则更新界面,否则提示错误
                        if (result.isSuccess()) {
                            // A new HomeInfo carries only this digital page, so the view receives
                            // no banners, notices or labels from this call.
                            HomeInfo info = new HomeInfo();
                            info.setDigitalRecommends(result.getData());
                            HomePresenter.this.getView().showHomeInfo(info);
                        } else {
                            // On a failed result only the server message is shown, and the view
                            // keeps what it already displays.
                            Toast.makeText(HomePresenter.this.getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    @Override
    public void loadSportsPlans(String kindId, int kindType, int start, int pageSize) {
        // Same flow as loadDigitalPlans, with kindId and kindType selecting the sports plans
        // instead of a label id.
        subscribe(getModel().fetchSportsPlans(kindId, kindType, start, pageSize), new ProgressSubscriber<HttpResult<PageRecord<List<SportsExpertPlan>>>>(getContext(), false) {
                    @Override
                    public void onNext(HttpResult<PageRecord<List<SportsExpertPlan>>> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        HomePresenter.this.getView().handleException(e);
                    }

                    public void handleResult(HttpResult<PageRecord<List<SportsExpertPlan>>> result) {
                        //请求成功,则更新界面,否则提示错误
                        if (result.isSuccess()) {
                            HomeInfo info = new HomeInfo();
                            // Only the sports field is filled; the rest of this HomeInfo stays as
                            // constructed.
                            info.setSportsRecommends(result.getData());
                            HomePresenter.this.getView().showHomeInfo(info);
                        } else {
                            Toast.makeText(HomePresenter.this.getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }


    /**
     * 加载彩种类型 赛事
     */
    public void loadDigitalRecommends(String labelId, int start, int pageSize){
        // Created before the request and captured by the subscriber, so on a failed result
        // showHomeInfo still receives this object with no recommends set.
        HomeInfo info = new HomeInfo();
        subscribe(getModel().fetchDigitalPlans(labelId, start, pageSize), new ProgressSubscriber<HttpResult<PageRecord<List<DigitalExpertPlan>>>>(getContext(), false) {
                    @Override
                    public void onNext(HttpResult<PageRecord<List<DigitalExpertPlan>>> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        // Unlike loadDigitalPlans, HTTP errors go to onRequestError, and the view
                        // gets no call at all.
                        onRequestError(e);
                    }

                    public void handleResult(HttpResult<PageRecord<List<DigitalExpertPlan>>> result) {
                        //请求成功,则缓存数据;无论成功与否都更新界面
                        if (result.isSuccess()) {
                            PageRecord<List<DigitalExpertPlan>> digitalRecommends = result.getData();
                            info.setDigitalRecommends(digitalRecommends);
                            // The page is stored as JSON under "home_recommends", the same key
                            // loadSportsRecommends writes, so the cache holds whichever of the two
                            // succeeded last.
                            CacheUtils.get(HomePresenter.this.getContext()).put("home_recommends", JsonUtils.toJson(digitalRecommends));
                        }
                        // Runs for both outcomes. For example, a result whose isSuccess() is false
                        // still refreshes the view with the empty info created above.
                        HomePresenter.this.getView().showHomeInfo(info);
                    }
                }
        );
    }

    /**
     * 竞彩模块请求赛事
     */
    public void loadSportsRecommends(String kindId, int kindType, int start, int pageSize) {
        HomeInfo info = new HomeInfo();
        subscribe(getModel().fetchSportsPlans(kindId, kindType, start, pageSize), new ProgressSubscriber<HttpResult<PageRecord<List<SportsExpertPlan>>>>(getContext(), false) {
                    @Override
                    public void onNext(HttpResult<PageRecord<List<SportsExpertPlan>>> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        onRequestError(e);
                    }

                    public void handleResult(HttpResult<PageRecord<List<SportsExpertPlan>>> result) {
                        //请求成功,则缓存数据;无论成功与否都更新界面
                        if (result.isSuccess()) {
                            PageRecord<List<SportsExpertPlan>> sportsRecommends = result.getData();
                            info.setSportsRecommends(sportsRecommends);
                            // Overwrites any digital page cached by loadDigitalRecommends, because
                            // both use the "home_recommends" key.
                            CacheUtils.get(HomePresenter.this.getContext()).put("home_recommends", JsonUtils.toJson(sportsRecommends));
                        }
                        // Called even when the result failed, handing the view an info without
                        // sports recommends.
                        HomePresenter.this.getView().showHomeInfo(info);
                    }
                }
        );
    }


    /**
     * Shared sink for HTTP errors from loadDigitalRecommends, loadSportsRecommends and loadHome;
     * its body has no statements, so those failures leave the view untouched.
     */
    private void onRequestError(HttpException e) {
        // Errors are ignored here
    }


    /**
     * 初始化ICON
     */
    private void applyLocalIcons(List<HomeLabel> labelList){
        for (HomeLabel homeLabel : labelList) {
            // Each id must be a decimal string from "1" to "4"; "2" selects index 1. A non-numeric
            // id throws NumberFormatException, and "0" or "5" throws
            // ArrayIndexOutOfBoundsException, which stops the loop part way.
            homeLabel.setLocalResId(localIconResIds[Integer.parseInt(homeLabel.getId())-1]);
        }
    }


    /**
     * 加载首页数据
     */
    public void loadHome() {
        // handleResult below has no else branch, so a result that does not report success neither
        // toasts nor updates the view.
        subscribe(getModel().fetchHomeInfo(), new ProgressSubscriber<HttpResult<HomeInfo>>(getContext(), false) {
                    @Override
                    public void onNext(HttpResult<HomeInfo> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        onRequestError(e);
                    }

                    public void handleResult(HttpResult<HomeInfo> result) {
                        //请求成功,则更新界面
                        if (result.isSuccess()) {
                            // A successful result is assumed to carry data; a null here would
                            // throw on the first getter below.
                            HomeInfo info = result.getData();
                            //banner
                            if (info.getHomeBanners() != null){
                                // Banners are cached as JSON under "home_banner" only when
                                // present, so a null list leaves any earlier cached banners in
                                // place.
                                info.setHomeBanners(info.getHomeBanners());  //banner
                                //缓存banner
                                CacheUtils.get(HomePresenter.this.getContext()).put("home_banner", JsonUtils.toJson(info.getHomeBanners()));
                            }
                            //notice
                            if (info.getNoticeList() != null){
                                // Notices follow the same rule as banners: they are cached under
                                // "home_notice" only when the list is not null.
                                info.setNoticeList(info.getNoticeList());  //notice
                                //缓存notice
                                CacheUtils.get(HomePresenter.this.getContext()).put("home_notice", JsonUtils.toJson(info.getNoticeList()));
                            }
                            //label
                            HomeInfo.LabelListBean labelList = info.getLabelList();
                            // Labels are processed only when the wrapper and its list both exist
                            // and the list is non-empty; an empty list gets no icons and is not
                            // cached.
                            if (labelList != null){
                                List<HomeLabel> labels = labelList.getLabel();
                                if (labels != null && labels.size() != 0) {
                                    // Icons are applied first, so the labels are already changed
                                    // when the list is written to "home_match".
                                    applyLocalIcons(labels);//设置icon
                                    info.setLabelList(labelList);
                                    //缓存label
                                    CacheUtils.get(HomePresenter.this.getContext()).put("home_match", JsonUtils.toJson(labelList));
                                }
                            }
                            //更新界面
                            HomePresenter.this.getView().onHomeInfoChanged(info);
                        }
                    }
                }
        );
    }
}
