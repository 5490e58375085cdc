/*
 * Defines the roles for paged order lists: the presenter fetches sports or digital plan orders and
 * delivers each page to View2.handlePageResult with a result code and a message. View2 is generic
 * in the item type, while the presenter's superclass uses it raw.
 */
package com.fentaren.tips.user.contract;

import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 订单列表接口
 */
public interface OrderListContract {
    /**
     * BaseOrderListFragment treats a chid of 0 as success; any other value carries msg for
     * display.
     */
    interface View2<T> extends MvpView {
        // 处理分页结果
        void handlePageResult(int chid, String msg, PageRecord<List<T>> pageRecord);
    }


    abstract class Presenter<Model> extends BasePresenter<OrderListContract.Model, View2> {
        // 获取体育方案订单
        public abstract void getSportsExpertPlans(String number, int states, int size);

        // 获取数字方案订单
        public abstract void getDigitalExpertPlans(String category, int states, int size);
    }


    interface Model extends MvpModel {
        // 体育方案订单
        Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> requestSportsExpertPlans(String number, int states, int size);

        // 数字方案订单
        Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> requestDigitalExpertPlans(String number, int states, int size);
    }
}
