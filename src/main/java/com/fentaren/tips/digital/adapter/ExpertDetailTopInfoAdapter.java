/*
 * Shows an expert's profile header from one DigitalExpertInfo: avatar, nickname, hit tag, follow
 * button, follower count and introduction. A tap on the follow button sends the opposite of the
 * current follow state through FollowApi. On success, the callback updates the shared info object
 * and the count text in place. setExpertInfo only swaps the object, so the header changes the next
 * time convert runs.
 */
package com.fentaren.tips.digital.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.entity.DigitalExpertInfo;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DigitalTextUtils;
import com.fentaren.common.utils.FollowApi;
import com.fentaren.common.widget.FollowButton;
import com.fentaren.tips.digital.R;

public class ExpertDetailTopInfoAdapter extends BaseDelegateAdapter<DigitalExpertInfo> {
    private ImageOptions avatarOptions;
    /**
     * convert reads this object and the follow callback changes it, so the follow state and count
     * kept here are the values the next bind shows.
     */
    private DigitalExpertInfo expertInfo;

    public ExpertDetailTopInfoAdapter(DigitalExpertInfo info) {
        super(new LinearLayoutHelper(), 1, info, 0);
        this.expertInfo = info;
        avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);
    }

    public void setExpertInfo(DigitalExpertInfo expertInfo) {
        this.expertInfo = expertInfo;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_digital_expert_detail_top;
    }

    @Override
    protected void convert(final ViewHolder holder, int position) {
        ImageLoader.display((ImageView) holder.getView(R.id.iv_digital_header), expertInfo.getUserPhoto(), avatarOptions);
        holder.setText(R.id.tv_digital_name, expertInfo.getExpertNick());

        holder.setVisible(R.id.tv_digital_title, false);

        String tag = DigitalTextUtils.buildHitTag(expertInfo.getPlayType(), expertInfo.getLastPub(), expertInfo.getLastHit());
        holder.setText(R.id.tv_digital_tag, tag);
        // An empty tag hides the view, so no blank label is shown.
        holder.setVisible(R.id.tv_digital_tag, !TextUtils.isEmpty(tag));

        final FollowButton followButton = (FollowButton) holder.getView(R.id.btn_digital_follow);
        followButton.setStyle(FollowButton.STYLE_EXPERT);
        followButton.setFollowState(expertInfo.isFollowed());
        // The listener reads the expertInfo field when tapped, not when bound, so it uses whatever
        // object setExpertInfo last stored.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFollow(expertInfo, followButton, (TextView) holder.getView(R.id.tv_digital_follow_num));
            }
        });
        holder.setText(R.id.tv_digital_follow_num, expertInfo.getFollowNum() + "");
        holder.setText(R.id.tv_digital_content, expertInfo.getIntroduce());
    }

    private void toggleFollow(final DigitalExpertInfo info, FollowButton followButton, final TextView tvFollowNum) {
        // 1 when already followed, so the request asks for the opposite state
        int followed = info.isFollowed() ? 1 : 0;
        // For an expert who is not followed, followed is 0, so 1 is sent to request a follow. The
        // button is passed along with the request, and the result comes back through the callback
        // below.
        FollowApi.followDigitalExpert(info.getUserId(), followed ^ 1, getContext(), followButton, new FollowApi.FollowCallback() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onFollowChanged(boolean isFollowed) {
                info.setFollowState(isFollowed);
                // The count is adjusted by one here instead of being reloaded. For example, 10
                // followers become 11 after a follow and 9 after an unfollow.
                int followNum = info.getFollowNum() + (isFollowed ? 1 : -1);
                info.setFollowNum(followNum);
                tvFollowNum.setText(String.format("", followNum));
            }

            @Override
            public void onFailure() {

            }
        });
        // The event is recorded on every tap, before the request's outcome is known.
        UmengAnalytics.trackEvent(getContext(), "");
    }
}
