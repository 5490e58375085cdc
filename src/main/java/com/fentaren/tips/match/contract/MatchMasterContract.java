/*
 * Declares the MVP wiring that loads a list of MatchMasterResult for an int type and a play-date
 * string, and returns it to the view with both request values.
 */
package com.fentaren.tips.match.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.match.entity.MatchMasterResult;

import io.reactivex.Observable;

import java.util.List;

public interface MatchMasterContract {
    interface MatchMasterView extends MvpView {
        void showMatchMaster(int type,String playDate, List<MatchMasterResult> list);

    }

    interface Model extends MvpModel {
        Observable<HttpResult<List<MatchMasterResult>>> requestMatchMaster(int type, String playDate);
    }

    abstract class Presenter<Model> extends BasePresenter<MatchMasterContract.Model, MatchMasterView> {

        /**
         * The first argument is named gid here but type in the model and view; it fills the same
         * int slot.
         */
        public abstract void loadMatchMaster(int gid, String playDate);

    }
}
