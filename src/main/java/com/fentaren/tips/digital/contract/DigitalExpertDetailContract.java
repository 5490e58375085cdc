/*
 * Declares the MVP contract for an expert detail screen, binding one presenter, model and view.
 * The model exposes two network calls returning Observables of HttpResult, one for the expert's
 * info and one for a page of the expert's plans filtered by state. The presenter's two abstract
 * methods take the same paging arguments as the plan fetch. The view has two callbacks: one
 * receives the expert info together with a plan page, the other a result code, message and plan
 * page.
 */
package com.fentaren.tips.digital.contract;

import com.fentaren.common.entity.DigitalExpertInfo;
import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

public interface DigitalExpertDetailContract {

    abstract class Presenter<Model> extends BasePresenter<DigitalExpertDetailContract.Model, DigitalExpertDetailContract.DigitalExpertDetailView> {
        public abstract void loadExpertPlans(String userId, String state, int pageSize, int pageNummber);

        public abstract void refreshExpertPlans(String userId, String state, int pageSize, int pageNummber);
    }

    interface Model extends MvpModel {
        Observable<HttpResult<DigitalExpertInfo>> fetchExpertInfo(String userId);

        /**
         * DigitalExpertDetailModel sends pageNummber to the server under the key "pageNum" and
         * pageSize as its decimal string.
         */
        Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> fetchExpertPlans(String userId, String state, int pageSize, int pageNummber);
    }

    interface DigitalExpertDetailView extends MvpView {
        void handleExpertAndPlan(DigitalExpertInfo digitalExpertInfo, PageRecord<List<DigitalExpertPlan>> pageRecord);

        /**
         * Unlike handleExpertAndPlan, this callback carries the response code and message, so an
         * implementation can tell a failed plan response from a successful one.
         */
        void handleDigitalExpertInfo(int code, String msg, PageRecord<List<DigitalExpertPlan>> pageRecord);
    }
}
