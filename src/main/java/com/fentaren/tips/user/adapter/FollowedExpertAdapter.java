/*
 * Binds each sports expert in a list to one followed-expert row. A row shows avatar, plan-count
 * badge, name, formatted title, follow button, follower count, a hit tag and a label tag, and the
 * introduction. Tapping the row opens the expert page route with the expert's user id. The follow
 * button goes through FollowApi to flip the follow flag. On success, the callback updates the flag
 * on the same SportsExpertInfo kept in the data list, so rebinding that position shows the new
 * state.
 */
package com.fentaren.tips.user.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.SportsExpertInfo;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.FollowApi;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.widget.FollowButton;
import com.fentaren.tips.user.R;

import java.util.List;

public class FollowedExpertAdapter extends BaseDelegateAdapter<List<SportsExpertInfo>> {
    public static final String TAG = "FollowedExpertAdapter";

    /**
     * Shared by all rows so each bind reuses the same avatar loading options.
     */
    private ImageOptions avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);

    public FollowedExpertAdapter(LayoutHelper layoutHelper, List<SportsExpertInfo> experts) {
        // Item count is fixed to the list size as it was when the adapter was built.
        super(layoutHelper, experts.size(), experts, 4103);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_followed_expert;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(final ViewHolder holder, int position) {
        // Position is used directly as a list index, so list length and item count must match.
        final SportsExpertInfo expert = getData().get(position);

        ImageView riv = holder.getView(R.id.riv_avatar);
        ImageLoader.display(riv, expert.getUserPhoto(), avatarOptions);

        // The badge hides for a zero count, but its text is still written so recycled rows are
        // overwritten.
        holder.setVisible(R.id.tv_red_num, expert.getProjNum() != 0);
        holder.setText(R.id.tv_red_num, expert.getProjNum() + "");
        holder.setText(R.id.tv_name, expert.getExpertNick());
        // The title combines specialty, level and type through MatchStringUtils.
        holder.setText(R.id.tv_title, MatchStringUtils.formatExpertTitle(expert.getSpecial(), expert.getLevel(),expert.getType()));

        FollowButton btFollow = holder.getView(R.id.bt_follow);
        btFollow.setFollowState(expert.isFollowFlag());
        holder.setText(R.id.tv_follow_num, expert.getFollowNum() + "");

        // The first tag comes from last hit rate plus last published and last hit counts; the
        // second tag is the raw label. Each tag hides when its text is empty.
        String tagText1 = MatchStringUtils.buildHitTag(expert.getLastHitRate(), expert.getLastPub(), expert.getLastHit());
        holder.setVisible(R.id.tv_tag1, !TextUtils.isEmpty(tagText1));
        holder.setText(R.id.tv_tag1, tagText1);
        holder.setVisible(R.id.tv_tag2, !TextUtils.isEmpty(expert.getLabel()));
        holder.setText(R.id.tv_tag2, expert.getLabel());
        holder.setText(R.id.tv_content, expert.getIntroduce());

        // Set on every bind because row views are reused for other positions; the closure holds
        // this position's expert.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/match/expert").withString("expertId", expert.getUserId()).navigation();
            }
        });

        // The follower-count view is looked up from this holder so the async callback updates the
        // tapped row.
        btFollow.setOnClickListener(v -> toggleFollow((FollowButton)v, holder.<TextView>getView(R.id.tv_follow_num), expert));
    }

    private void toggleFollow(final FollowButton followButton, final TextView tvFollowNum, final SportsExpertInfo expert) {
        // XOR with 1 turns the current flag into the requested one, so 1 (followed) sends 0 and 0
        // sends 1.
        int state = expert.isFollowFlag() ? 1 : 0;
        FollowApi.followSportsExpert(expert.getUserId(), state ^ 1, getContext(), followButton, new FollowApi.FollowCallback() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onFollowChanged(boolean nxtFollow) {
                // Writing back to the entity matters because both the next toggle and the next
                // bind read isFollowFlag.
                expert.setFollowFlag(nxtFollow);
                int followNum = expert.getFollowNum() + (nxtFollow ? 0 : -1);
                tvFollowNum.setText(String.format("", followNum));
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
