package com.fentaren.common.activity;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for a paged quick news feed; unlike league news, the caller picks the page size and
 * results come wrapped in a PageRecord.
 */
public interface QuickNewsListContract {

    interface Model extends MvpModel {

        /**
         * 查询快讯
         *
         * @param page     分页
         * @param pageSize 每页展示数量
         * @return 分页的快讯列表
         */
        Observable<HttpResult<PageRecord<List<QuickNews>>>> fetchQuickNews(int page, int pageSize);
    }

    interface QuickNewsListView extends MvpView {

        /**
         * 处理快讯查询结果
         *
         * @param code        接口返回码
         * @param message     接口返回消息
         * @param pageRecords 分页的快讯列表
         */
        void handleQuickNewsResult(int code, String message, PageRecord<List<QuickNews>> pageRecords);
    }

    /**
     * Concrete presenters pick the model type; the base class is fixed to
     * QuickNewsListContract.Model and QuickNewsListView.
     */
    abstract class Presenter<Model> extends BasePresenter<QuickNewsListContract.Model, QuickNewsListView> {

        /**
         * 查询快讯
         *
         * @param page     分页
         * @param pageSize 每页展示数量
         */
        public abstract void queryQuickNews(int page, int pageSize);
    }
}
