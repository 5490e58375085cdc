/*
 * Defines the MVP contract for the push settings screen. The model fetches one page of followed
 * experts with their push settings, and posts a change to one setting; both return Observables of
 * HttpResult. The presenter drives those two calls, and the view receives either the loaded list
 * or a success message. ExpertSwitchListener carries switch toggles and the "push all" choice from
 * the list to whoever implements it.
 */
package com.fentaren.tips.push.contract;

import com.kyleduo.switchbutton.SwitchButton;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.push.entity.ExpertPushSettingEntity;
import com.fentaren.tips.push.entity.PushSettingChangeResult;

import io.reactivex.Observable;

/**
 * 推单设置页面MVP协议接口
 */
public interface PushSettingContract {

    interface Model extends MvpModel {
        //加载我关注的推单人列表
        Observable<HttpResult<ExpertPushSettingEntity>> fetchExpertPushSettings(int pageIndex);
        //改变我关注的推单人列表的推送设置
        Observable<HttpResult<PushSettingChangeResult>> changePushSetting(int pushType, int remberType, String userId);
    }

    interface PushSettingView extends MvpView {
        //我关注的推单人列表请求返回
        void handlPushExpertsList(ExpertPushSettingEntity expertPushSetting);
        //推单人列表推送设置请求返回
        void handlePushExpertSettingSuccess(String msg);
    }

    abstract class Presenter<Model> extends BasePresenter<PushSettingContract.Model, PushSettingView> {
        public abstract void loadExpertPushSettings(int pageIndex);
        /**
         * The SwitchButton is passed together with its row index, push type and user id, the same
         * arguments the ExpertSwitchListener callback supplies.
         */
        public abstract void changeExpertPushSetting(SwitchButton sb_switch, int index, int type, String userId);
    }

    interface ExpertSwitchListener {
        //单个专家推送设置的回调
        void changePushExpertSetting(SwitchButton view, int position, int type, String userId);
        //“全推”设置的回调
        void showSingleExpertPushSettingList(boolean isShowSingleExpertpushSetting);
    }
}
