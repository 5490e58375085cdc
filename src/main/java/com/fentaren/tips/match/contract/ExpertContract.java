/*
 * Declares the MVP wiring for an expert's detail screen: the presenter takes load and purchase
 * calls from the screen, asks the model for Observable streams of HttpResult-wrapped data, and
 * passes outcomes back through the view callbacks. The view's header callback takes an
 * ExpertDetailPage, which bundles an ExpertInfo and an ExpertPlan, while the model fetches those
 * two separately, so a presenter implementation has to combine two responses before calling it.
 */
package com.fentaren.tips.match.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.match.entity.ExpertDetailPage;
import com.fentaren.common.entity.ExpertInfo;
import com.fentaren.tips.match.entity.ExpertPlan;
import com.fentaren.tips.match.entity.SubscribeInfo;
import com.fentaren.tips.match.entity.SubscribeOrder;
import com.fentaren.tips.match.entity.SubscribeResult;

import io.reactivex.Observable;

public interface ExpertContract {

    /**
     * Page and plan arrive already unwrapped, but the three subscription callbacks take the whole
     * HttpResult, so the view itself has to inspect the response envelope for those.
     */
    interface ExpertView extends MvpView {
        // 上方 达人头像 排名  信息
        void handleExpertPage(ExpertDetailPage page);

        // 过往 方案  订阅方案
        void handleExpertPlan(ExpertPlan plan);

        // 订阅信息
        void handleSubscribeInfo(HttpResult<SubscribeInfo> result);

        // 购买订阅 下单结果
        void handleOrderResult(HttpResult<SubscribeOrder> result);

        // 订阅购买结果
        void handleSubscribeBuyResult(HttpResult<SubscribeResult> result);
    }


    interface Model extends MvpModel {

        // 上方 达人头像 排名   介绍
        Observable<HttpResult<ExpertInfo>> requestExpertInfo(String userId);

        // 过往方案  订阅方案
        Observable<HttpResult<ExpertPlan>> requestExpertPlan(String userId, String type, int start, int count);

        // 订阅信息
        Observable<HttpResult<SubscribeInfo>> requestSubscribeInfo(String userId);

        // 请求下单
        Observable<HttpResult<SubscribeOrder>> requestOrder(String orderId,String tip,String userId);

        // 购买订阅
        Observable<HttpResult<SubscribeResult>> requestSubscribeBuy(String orderId, String tip, String userId);
    }


    /**
     * The qualified name ExpertContract.Model is needed here because this class's own type
     * parameter, also named Model, shadows the nested interface inside the declaration.
     */
    abstract class Presenter<Model> extends BasePresenter<ExpertContract.Model, ExpertView> {
        // 上方信息
        public abstract void loadExpertInfo(String userId, String type, int start, int count);

        // 订阅信息
        public abstract void loadSubscribeInfo(String userId);

        //  过往方案 订阅
        public abstract void loadExpertPlan(String userId,String type,int start,int count);

        // 请求下单
        public abstract void createOrder(String orderId,String tip,String userId);

        // 购买订阅
        public abstract void buySubscribe(String orderId,String tip,String userId);
    }
}
