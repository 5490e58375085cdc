/*
 * Lists one page of experts as rows showing a name, an avatar and a push switch. Each bind sets
 * the switch from the row's pushtype. It then hands toggles to the listener as a single-expert
 * change and flips the stored pushtype, so a later bind shows the new state.
 */
package com.fentaren.tips.push.adapter;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.push.R;
import com.fentaren.tips.push.activity.PushSettingActivity;
import com.fentaren.tips.push.contract.PushSettingContract;
import com.fentaren.tips.push.entity.ExpertPushSettingEntity;

import java.util.List;

/**
 * 设置-专家
 */
public class PushExpertAdapter extends BaseDelegateAdapter<List<ExpertPushSettingEntity.ListBean>> {

    private PushSettingContract.ExpertSwitchListener listener;
    private ImageOptions avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);

    public PushExpertAdapter(List<ExpertPushSettingEntity.ListBean> mDatas, PushSettingContract.ExpertSwitchListener listener) {
        // The item count is fixed from the list at construction, so mDatas must not be null.
        super(new LinearLayoutHelper(), mDatas.size(), mDatas, 1);
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.item_setting_expert;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        ExpertPushSettingEntity.ListBean listBean = getData().get(position);
        holder.setText(R.id.tv_name, listBean.getExpertnick());
        ImageLoader.display((ImageView) holder.getView(R.id.riv_avatar), listBean.getUploadphoto(), avatarOptions);
        SwitchButton switchButton = (SwitchButton) holder.getView(R.id.sbt_expert);
        // Set without firing an event so binding a recycled row doesn't report a change; the
        // listener is then replaced so it captures this row's bean.
        switchButton.setCheckedImmediatelyNoEvent(listBean.getPushtype() == 1);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (listener != null) {
                    listener.changePushExpertSetting(switchButton, PushSettingActivity.TYPE_EXPERT_SINGLE, b ? 1 : 0, listBean.getUserid());
                    // Flips the value instead of copying b: 0 becomes 1 and any other value
                    // becomes 0, e.g. pushtype 1 switched off sends status 0 and stores 0.
                    listBean.setPushtype(listBean.getPushtype() == 0 ? 1 : 0);
                }
            }
        });
    }
}
