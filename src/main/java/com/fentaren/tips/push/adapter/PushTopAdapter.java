/*
 * Draws the single top row holding the global push switch and, inside llExpertPush, a switch for
 * all experts. Binding captures both switches and the container. It then sets the global state
 * from the notification check and the value stored under switchKey, enabling push through
 * PushHelper when nothing is stored yet. Toggles reach onCheckedChanged, which turns push on or
 * off for the global switch and reports the expert switch to the listener; both paths, and
 * setGlobleAndExpertPushStatus, tell the listener whether to show the expert rows. That method
 * uses the captured views, so the row must be bound first.
 */
package com.fentaren.tips.push.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.NotificationUtils;
import com.fentaren.common.utils.ToastUtils2;
import com.fentaren.push.R;
import com.fentaren.tips.push.activity.PushSettingActivity;
import com.fentaren.tips.push.helper.PushHelper;
import com.fentaren.tips.push.contract.PushSettingContract;

public class PushTopAdapter extends BaseDelegateAdapter<Object> implements CompoundButton.OnCheckedChangeListener {
    private SwitchButton globalBtn;
    private SwitchButton expertBtn;
    private LinearLayout llExpertPush;
    PushSettingContract.ExpertSwitchListener listener;
    private String switchKey;
    private boolean hasLogin;
    private String customId;

    public static final int TYPE_GLOBAL = 0;
    public static final int TYPE_EXPERT = 1;
    public static final int TYPE_BOTN = 2;

    public PushTopAdapter(boolean hasLogined, PushSettingContract.ExpertSwitchListener listener, String customId) {
        super(new LinearLayoutHelper(), 1, null, 0);
        this.hasLogin = hasLogined;
        this.listener = listener;
        if (hasLogined) {
            this.customId = customId;
        } else {
            this.customId = "";
        }
        // switchKey is built from the customId argument, not from the field, so it matches the key
        // the activity reads; a null customId gives the prefix "null".
        switchKey = customId + "_push_setting_global_swtich";
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.item_setting_top;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        llExpertPush = (LinearLayout) holder.getView(R.id.ll_expert_push);
        expertBtn = (SwitchButton) holder.getView(R.id.sbt_expert);
        globalBtn = (SwitchButton) holder.getView(R.id.sbt_global);
        globalBtn.setOnCheckedChangeListener(this);
        expertBtn.setOnCheckedChangeListener(this);
        // Notifications reported disabled always show the global switch off; otherwise a missing
        // key counts as on and enables push, and a stored value is used as it is.
        if (!NotificationUtils.isNotificationEnabled(getContext())) {
            setGlobleAndExpertPushStatus(TYPE_GLOBAL, false);
        } else {
            if (!AppConfig2.getInstance().getPreferences().contains(switchKey)) {
                setGlobleAndExpertPushStatus(TYPE_GLOBAL, true);
                switchUmengPushSetting(true);
            } else {
                setGlobleAndExpertPushStatus(TYPE_GLOBAL, AppConfig2.getInstance().getPreferences().getBoolean(switchKey, true));
            }
        }
    }

    /**
     * status[0] is read before the switch, so at least one value is needed; the cases use the
     * literal values of TYPE_GLOBAL, TYPE_EXPERT and TYPE_BOTN.
     */
    public void setGlobleAndExpertPushStatus(int type, boolean... status) {
        boolean checked = status[0];
        switch (type) {
            case 0:
                // Switches are set without events so this doesn't loop back into onCheckedChanged.
                globalBtn.setCheckedImmediatelyNoEvent(checked);
                if (hasLogin) {
                    // The expert section shows only for a logged-in user with global push on, and
                    // the expert rows show only when the expert switch is on as well.
                    llExpertPush.setVisibility(checked ? View.VISIBLE : View.GONE);
                }else {
                    llExpertPush.setVisibility(View.GONE);
                }
                if (checked) {
                    listener.showSingleExpertPushSettingList(expertBtn.isChecked());
                } else {
                    listener.showSingleExpertPushSettingList(false);
                }
                break;
            case 1:
                listener.showSingleExpertPushSettingList(checked);
                expertBtn.setCheckedImmediatelyNoEvent(checked);
                break;
            case 2:
                // Needs exactly two values: the expert state first, then the global state.
                if (status.length != 2) {
                    return;
                }
                expertBtn.setCheckedImmediatelyNoEvent(status[0]);
                globalBtn.setCheckedImmediatelyNoEvent(status[1]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!NotificationUtils.isNotificationEnabled(getContext())) {
            // With notifications reported disabled, any toggle puts the global switch back off and
            // offers to open the notification settings, and nothing is reported to the listener;
            // the expert switch stays as toggled.
            globalBtn.setCheckedImmediatelyNoEvent(false);
            ToastUtils2.showDialog(getContext(),
                    "",
                    getContext().getString(R.string.notify_close_tip),
                    "取消", null,
                    "开启", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NotificationUtils.openNotificationSettings(getContext());
                        }
                    });
        } else {
            int id = buttonView.getId();
            if (id == R.id.sbt_global) {
                if (isChecked) {
                    switchUmengPushSetting(true);
                } else {
                    switchUmengPushSetting(false);
                }
                // The section's visibility follows the switch only when logged in; when logged out
                // it stays hidden, as convert left it.
                if (hasLogin) {
                    llExpertPush.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
                if (listener != null) {
                    if (isChecked) {
                        listener.showSingleExpertPushSettingList(expertBtn.isChecked());
                    } else {
                        listener.showSingleExpertPushSettingList(false);
                    }
                }
            } else if (id == R.id.sbt_expert) {
                if (listener != null) {
                    // The all-experts change carries no user id.
                    listener.changePushExpertSetting((SwitchButton) buttonView, PushSettingActivity.TYPE_EXPERT_ALL, isChecked ? 1 : 0, null);
                    listener.showSingleExpertPushSettingList(isChecked);
                }
            }
        }
    }

    private void switchUmengPushSetting(boolean flag) {
        if (flag) {
            PushHelper.enablePush(getContext(), switchKey);
        } else {
            PushHelper.disablePush(getContext(), switchKey);
        }
    }

}
