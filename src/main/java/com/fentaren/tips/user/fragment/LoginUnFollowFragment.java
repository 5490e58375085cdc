/*
 * Recommends experts in a three-column grid to a logged-in user who follows none. initViews asks
 * the presenter for 20 experts. handleRecommendExpert stores them, shows the first page of six and
 * marks preselected ones through the adapter. The change link cycles pages through nextExpertPage
 * and showExperts, and the follow button sends the selected user ids to the presenter. A
 * successful batch refreshes follow state and posts a follow-change event.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.SportsExpertInfo;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.utils.FollowApi;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.adapter.RecommendExpertSelectAdapter;
import com.fentaren.tips.user.entity.LoginFollowPage;
import com.fentaren.tips.user.presenter.FollowPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Desc: 登录而且全部未关注界面
 */

public class LoginUnFollowFragment extends BaseFollowFragment<FollowPresenter> implements OnRefreshListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_nofollow)
    RecyclerView rvNoFollow;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.tv_change)
    TextView tvChange;
    /**
     * Six experts per page; pageIndex is zero-based and goes back to 0 on refresh and on
     * wrap-around.
     */
    private int pageSize = 6;
    private int pageIndex = 0;
    private RecommendExpertSelectAdapter adapter;
    /**
     * Full list from the last load; it is null until handleRecommendExpert runs, and while null
     * the change link does nothing.
     */
    private List<SportsExpertInfo> experts;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_login_unfollow;
    }

    @OnClick({R.id.btn_follow, R.id.tv_change})
    void click(View view) {
        int id = view.getId();
        if (id == R.id.btn_follow) {
            if (adapter != null) {
                // Collects user ids from the adapter's selection in order; an empty selection
                // sends an empty array.
                List<SportsExpertInfo> experts = adapter.getSelectedExperts();
                String[] userIds = new String[experts.size()];
                for (int i = 0; i < experts.size(); i++) {
                    userIds[i] = experts.get(i).getUserId();
                }
                getPresenter().followExperts(userIds);
            }
        } else if (id == R.id.tv_change) {
            List<SportsExpertInfo> pageExperts = nextExpertPage();
            if (pageExperts == null) {
                return;
            }
            showExperts(pageExperts);
            // Reads the adapter's selection again so the button matches it after the page swap.
            btnFollow.setEnabled(adapter.hasSelection());
        }
    }

    private List<SportsExpertInfo> nextExpertPage() {
        if (experts == null) {
            return null;
        }
//        分页规则：当一页不够的时候
        this.pageIndex++;
        // With 20 experts there are ceil(20/6)=4 pages. Clicks show items 6..12, then 12..18, then
        // the short tail 18..20. The next click makes pageIndex 4, which exceeds the page count
        // and wraps to 0..6.
        if (this.pageIndex + 1 > (int) Math.ceil(experts.size() * 1.0d / pageSize)) {
            this.pageIndex = 0;
            return experts.subList(0, pageSize);
        }
        // A full page is returned while that page's end is still inside the list; otherwise the
        // tail up to the end.
        if (((this.pageIndex + 1) * pageSize) < experts.size())
            return experts.subList(this.pageIndex * pageSize, (this.pageIndex + 1) * pageSize);
        return experts.subList(this.pageIndex * pageSize, experts.size());
    }

    @Override
    protected void initViews(@NonNull View view) {
        // Pull-to-refresh is switched off, yet the listener is still registered and the layout is
        // passed to the base class.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(this);
        setRefreshLayout(mRefreshLayout);
        setupLayoutManager();
        // Requests 20 experts as page 1; onRefresh repeats the same call.
        getPresenter().loadRecommendExperts(20, 1);
    }

    private void setupLayoutManager() {
        // 3个网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvNoFollow.setLayoutManager(layoutManager);
    }

    @Override
    public void followExpertBatch(boolean success) {
        if (!success) {
            return;
        }
        FollowApi.refreshFollowState(getContext());
        EventBusUtils.postAction("com.tips.action.follow_change");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets the page so the reload starts from the first six.
        pageIndex = 0;
        getPresenter().loadRecommendExperts(20, 1);
    }

    @Override
    public void handleRecommendExpert(CommonSportsExpertList experts) {
        mRefreshLayout.finishRefresh();
        this.experts = experts.getList();
        // The change link appears only when there are more than six, e.g. 6 experts hide it and 7
        // show it.
        tvChange.setVisibility(this.experts.size() <= pageSize ? View.GONE : View.VISIBLE);
        // 分页规则：当一页不够的时候
        List<SportsExpertInfo> pageExperts = this.experts.size() > pageSize ? this.experts.subList(0, pageSize) : this.experts;
        // On the first load the adapter is null and showExperts does the preselection; on later
        // loads it happens here, before the contents are replaced.
        if (adapter != null) {
            adapter.addPreselected(this.experts);
        }
        showExperts(pageExperts);
    }

    private void showExperts(List<SportsExpertInfo> experts) {
        // The first call builds the adapter from the page, preselects from the full list and
        // enables follow whenever the selection is non-empty; later calls only replace the items
        // and notify.
        if (adapter == null) {
            adapter = new RecommendExpertSelectAdapter(experts);
            adapter.addPreselected(this.experts);
            rvNoFollow.setAdapter(adapter);
            adapter.setSelectionListener(new RecommendExpertSelectAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(List<SportsExpertInfo> selectedExperts) {
                    btnFollow.setEnabled(selectedExperts.size() != 0);
                }
            });
        } else {
            adapter.clear();
            adapter.addAll(experts);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleLoginFollowPage(LoginFollowPage page) {

    }
}
