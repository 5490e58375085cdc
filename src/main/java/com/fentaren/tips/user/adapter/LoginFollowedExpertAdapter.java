/*
 * Shows one row with the total number of followed experts and a horizontal strip of their avatars
 * and names. A "see all" view opens the full follow list, and each avatar opens that expert's
 * page. Binding runs only once per adapter instance: the bound flag turns every later convert call
 * into a no-op. The strip is fed with copies of the experts that carry only a subset of their
 * fields.
 */
package com.fentaren.tips.user.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.SportsExpertInfo;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.tips.user.R;

import java.util.ArrayList;
import java.util.List;

public class LoginFollowedExpertAdapter extends BaseDelegateAdapter<CommonSportsExpertList> {
    /**
     * Set on the first convert and never cleared here, so changes to the list after the first bind
     * are not redrawn by this adapter.
     */
    private boolean bound;

    private CommonSportsExpertList expertList;

    private List<SportsExpertInfo> sportsExperts;

    private ImageOptions avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);

    public LoginFollowedExpertAdapter(LayoutHelper layoutHelper, CommonSportsExpertList experts) {
        // One item; the whole list object is passed as the data.
        super(layoutHelper, 1, experts, 4099);
        expertList = experts;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_login_followed_expert;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(final ViewHolder holder, int position) {
        if (bound) {
            return;
        }
        bound = true;
        // The count comes from the list object's total, not from the number of entries in getList.
        holder.setText(R.id.tv_follow_num, String.format("", expertList.getTotal()));
        setupRecycler(holder.<RecyclerView>getView(R.id.rv_follow));

        holder.setOnClickListener(R.id.tv_see_all_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/follow/all").navigation();
            }
        });
    }

    private void setupRecycler(RecyclerView recyclerView) {
        // Must run first because the inner adapter below is built from the sportsExperts list this
        // fills.
        copyExperts();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The inner adapter is anonymous, so its layout and binding live here and reuse the outer
        // avatar options.
        recyclerView.setAdapter(new CommonAdapter(sportsExperts) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                bindExpert(holder, (SportsExpertInfo)item, position);
            }

            @Override
            public int getItemLayoutID() {
                return R.layout.layout_item_unlogin_recommend;
            }

            public void bindExpert(ViewHolder holder, final SportsExpertInfo expert, int position) {
                ImageView riv = holder.getView(R.id.riv_avatar);
                ImageLoader.display(riv, expert.getUserPhoto(), avatarOptions);

                holder.setText(R.id.tv_name, expert.getExpertNick());

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/match/expert").withString("expertId", expert.getUserId()).navigation();
                    }
                });
            }
        });
    }

    private void copyExperts() {
        // A new list is built on each call. Each copy carries only nick, user id, photo, retRate7,
        // keepHitMax, last published and last hit, and other fields keep SportsExpertInfo
        // defaults. Edits to the copies never reach the originals. A null getList result throws
        // NullPointerException in the loop.
        sportsExperts = new ArrayList<>();
        for (SportsExpertInfo expert : expertList.getList()) {
            SportsExpertInfo newInstance = new SportsExpertInfo();
            newInstance.setExpertNick(expert.getExpertNick());
            newInstance.setUserId(expert.getUserId());
            newInstance.setUserPhoto(expert.getUserPhoto());
            newInstance.setRetRate7(expert.getRetRate7());
            newInstance.setKeepHitMax(expert.getKeepHitMax());
            newInstance.setLastPub(expert.getLastPub());
            newInstance.setLastHit(expert.getLastHit());

            sportsExperts.add(newInstance);
        }
    }
}
