/*
 * Both calls subscribe to a model request with a raw ProgressSubscriber, cast the reply in onNext
 * and branch on isSuccess. A page load either hands the entity to the view or toasts the server's
 * message. A switch change is sent after the user has already flipped the switch, so the presenter
 * keeps the SwitchButton to turn it back if the change does not go through.
 */
package com.fentaren.tips.push.presenter;

import com.kyleduo.switchbutton.SwitchButton;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.push.contract.PushSettingContract;
import com.fentaren.tips.push.entity.ExpertPushSettingEntity;
import com.fentaren.tips.push.entity.PushSettingChangeResult;
import com.fentaren.tips.push.model.PushSettingModel;

/**
 * Presenter of the push settings: loads the followed experts page by page and sends a change of
 * one expert's or all experts' push switch; a refused change puts the switch back.
 */
public class PushSettingPresenter extends PushSettingContract.Presenter<PushSettingModel> {

    @Override
    public void loadExpertPushSettings(int pageIndex) {
        subscribe(getModel().fetchExpertPushSettings(pageIndex), new ProgressSubscriber(getContext(), false) {
            @Override
            public void onNext(Object o) {
                // The raw subscriber delivers Object, and this cast relies on the model's request
                // emitting HttpResult of ExpertPushSettingEntity.
                handleResponse((HttpResult<ExpertPushSettingEntity>) o);
            }

            public void handleResponse(HttpResult<ExpertPushSettingEntity> httpResult) {
                if (httpResult.isSuccess()) {
                    PushSettingPresenter.this.getView().handlPushExpertsList(httpResult.getData());
                } else {
                    // A refused page reaches only a toast. The view is not called, so its list
                    // stays as it was.
                    ToastUtils.showToast(httpResult.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                PushSettingPresenter.this.getView().handleException(e);
            }
        });
    }

    @Override
    public void changeExpertPushSetting(final SwitchButton sb_switch, int index, int type, String userId) {
        // index (all or single expert) goes out as the model's pushType, type (1 on, 0 off) as
        // its remberType.
        subscribe(getModel().changePushSetting(index, type, userId), new ProgressSubscriber(getContext(), false) {
            @Override
            public void onNext(Object o) {
                handleResponse((HttpResult<PushSettingChangeResult>) o);
            }

            public void handleResponse(HttpResult<PushSettingChangeResult> httpResult) {
                if (httpResult.isSuccess()) {
                    PushSettingPresenter.this.getView().handlePushExpertSettingSuccess(httpResult.getMessage());
                } else {
                    // isChecked already holds the new state, so negating it restores the old one:
                    // a switch turned on and then refused goes back off. The NoEvent setter keeps
                    // the switch's change listener from firing and sending another request.
                    sb_switch.setCheckedImmediatelyNoEvent(!sb_switch.isChecked());
                    ToastUtils.showToast(httpResult.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                // A network failure puts the switch back the same way before the view handles the
                // error.
                sb_switch.setCheckedImmediatelyNoEvent(!sb_switch.isChecked());
                PushSettingPresenter.this.getView().handleException(e);
            }
        });
    }
}
