/*
 * Shows a logged-out screen with a login button that routes to "/user/login" and a horizontal,
 * pull-to-refresh list of recommended experts. initViews wires the refresh layout, builds the
 * adapter over expertList and asks the presenter for recommended experts. Each pull sends the same
 * request again. Results arrive in handleRecommendExpert, which replaces the list, and failures
 * arrive in handleException; both stop the refresh animation. Tapping an expert routes to
 * "/match/expert" with that expert's user id.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.SportsExpertInfo;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.entity.LoginFollowPage;
import com.fentaren.tips.user.presenter.FollowPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UnLoginFragment extends BaseFollowFragment<FollowPresenter> implements OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_unlogin)
    View llUnLogin;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.rv_unlogin)
    RecyclerView rvUnLogion;

    private List<SportsExpertInfo> expertList = new ArrayList<>();
    private CommonAdapter<SportsExpertInfo> adapter;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_un_login;
    }

    @OnClick(R.id.btn_login)
    void click(View v) {
        if (v.getId() == R.id.btn_login) {
            ARouter.getInstance().build("/user/login").navigation();
        }
    }

    @Override
    protected void initViews(@NonNull View view) {
        mRefreshLayout.setOnRefreshListener(this);
        setRefreshLayout(mRefreshLayout);

        setupRecyclerView();
        // Page size 20, page 1; onRefresh sends the same values, so only the first page is ever
        // fetched.
        getPresenter().loadRecommendExperts(20, 1);
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUnLogion.setLayoutManager(manager);
        adapter = new CommonAdapter<SportsExpertInfo>(expertList) {

            // Created once per adapter and reused for every avatar.
            private ImageOptions avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);

            @Override
            public int getItemLayoutID() {
                return R.layout.layout_item_unlogin_recommend;
            }

            @Override
            public void convert(ViewHolder holder, SportsExpertInfo sportsExpertInfo, int position) {
                bindExpert(holder, sportsExpertInfo, position);
            }

            // Sets the avatar and nickname and attaches a new click listener on every bind,
            // capturing the final expert, so a recycled row always opens the expert it currently
            // shows.
            public void bindExpert(ViewHolder holder, final SportsExpertInfo expert, int position) {
                ImageView ivAvatar = (ImageView) holder.getView(R.id.riv_avatar);
                ImageLoader.display(ivAvatar, expert.getUserPhoto(), avatarOptions);
                holder.setText(R.id.tv_name, expert.getExpertNick());

                View itemView = holder.getConvertView();
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/match/expert")
                                .withString("expertId", expert.getUserId())
                                .navigation();
                    }
                });
            }
        };
        rvUnLogion.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Requests page 1 again, which fits handleRecommendExpert replacing rather than appending.
        getPresenter().loadRecommendExperts(20, 1);
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        // The refresh layout is finished on failure as on success.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void handleRecommendExpert(CommonSportsExpertList data) {
        mRefreshLayout.finishRefresh();
        // Clearing before adding makes each response replace the whole list; with 20 experts per
        // response the list holds those 20.
        adapter.clear();
        adapter.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleLoginFollowPage(LoginFollowPage data) {

    }
}
