/*
 * Shows push settings as one list: a top row of switches followed by pages of followed experts,
 * each page an adapter stacked in a DelegateAdapter. Login state is read once in initViews, and
 * only a logged-in user gets paging and presenter requests. Their results come back to
 * handlPushExpertsList, which adds one expert adapter per page and advances pageNum. The top row
 * calls showSingleExpertPushSettingList to hide the expert adapters, parking them in
 * pushExpertAdapterList, or to put them back; pages that arrive while they are hidden are parked
 * too.
 */
package com.fentaren.tips.push.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.NotificationUtils;
import com.fentaren.push.R;
import com.fentaren.tips.push.adapter.PushEmptyAdapter;
import com.fentaren.tips.push.adapter.PushExpertAdapter;
import com.fentaren.tips.push.adapter.PushTopAdapter;
import com.fentaren.tips.push.contract.PushSettingContract;
import com.fentaren.tips.push.entity.ExpertPushSettingEntity;
import com.fentaren.tips.push.presenter.PushSettingPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 推送设置页面
 */
@Route(path = "/push/setting/notify")
public class PushSettingActivity extends BaseMVPActivity<PushSettingPresenter> implements
        PushSettingContract.ExpertSwitchListener, PushSettingContract.PushSettingView,
        OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @Autowired
    String customId;

    DelegateAdapter mDelegateAdapter;

    /**
     * Type values for changeExpertPushSetting: ALL comes from the top row's expert switch with a
     * null user id, SINGLE from one expert row with that expert's userid.
     */
    public static int TYPE_EXPERT_ALL = 0;
    public static int TYPE_EXPERT_SINGLE = 1;

    int pageNum = 1;
    PushTopAdapter pushTopAdapter;
    boolean hasLogined = false;
    /**
     * Expert adapters taken off screen while the list is hidden, kept in screen order; while it is
     * non-empty, new pages are added here instead of being shown.
     */
    List<BaseDelegateAdapter> pushExpertAdapterList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.push_setting);
    }

    @Override
    protected void initViews() {
        hasLogined = AppConfig2.getInstance().isLoggedIn();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);

        mRefreshLayout.setEnableLoadMore(hasLogined);
        // Only load-more paging is used, and only when logged in, which matches loadData, since it
        // requests nothing otherwise.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        pushTopAdapter = new PushTopAdapter(hasLogined, this,customId);
        mDelegateAdapter.addAdapter(pushTopAdapter);
    }

    @Override
    protected void loadData() {
        if (hasLogined) {
            getPresenter().loadExpertPushSettings(pageNum);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void handlPushExpertsList(ExpertPushSettingEntity expertPushSettingEntity) {
        mRefreshLayout.finishLoadMore();
        // Paging stops at the last page, e.g. currentPage 3 with totalPage 3.
        if (expertPushSettingEntity.getCurrentPage() >= expertPushSettingEntity.getTotalPage()) {
            mRefreshLayout.setEnableLoadMore(false);
        }

        if (expertPushSettingEntity.getTotal() == 0 && expertPushSettingEntity.getCurrentPage() == 1) {
            mDelegateAdapter.addAdapter(new PushEmptyAdapter());
        } else if (!pushExpertAdapterList.isEmpty()) {
            pushExpertAdapterList.add(new PushExpertAdapter(expertPushSettingEntity.getList(), this));
        } else {
            mDelegateAdapter.addAdapter(new PushExpertAdapter(expertPushSettingEntity.getList(), this));
        }
        if (pageNum == 1) {
            // On the first page the expert switch takes the server's pushType (1 means on), which
            // also shows or hides the rows; notifications reported disabled, or a stored global
            // switch of false, then hide them. The key has the same form as PushTopAdapter's
            // switchKey, and this needs the top row already bound, since that adapter captures its
            // switches in convert.
            pushTopAdapter.setGlobleAndExpertPushStatus(PushTopAdapter.TYPE_EXPERT, expertPushSettingEntity.getPushType() == 1);
            if (!NotificationUtils.isNotificationEnabled(getContext())) {
                showSingleExpertPushSettingList(false);
            }
            if (!AppConfig2.getInstance().getPreferences().getBoolean(customId + "_push_setting_global_swtich", true)) {
                showSingleExpertPushSettingList(false);
            }
        }
        pageNum++;
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void changePushExpertSetting(SwitchButton switchButton, int type, int status, String userId) {
        getPresenter().changeExpertPushSetting(switchButton, type, status, userId);
    }

    @Override
    public void showSingleExpertPushSettingList(final boolean flag) {
        // Also called while a row binds, when the list may not change: the change waits for the
        // layout to end.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Show: put the stashed adapters back after the top row in their order; an empty
                // stash means there is nothing to do.
                if (flag) {
                    if (pushExpertAdapterList.size() == 0) {
                        return;
                    }
                    for (BaseDelegateAdapter adapter : pushExpertAdapterList) {
                        mDelegateAdapter.addAdapter(adapter);
                    }
                    pushExpertAdapterList.clear();
                } else {
                    // Hide: below two adapters only the top row is left. Removing from the end
                    // keeps lower indexes valid: [top, A, B] removes B then A, stashing [B, A],
                    // which the reverse turns into [A, B]. The empty-state adapter moves the same
                    // way, and a repeat hide returns here, so nothing is stashed twice.
                    if (mDelegateAdapter.getAdaptersCount() < 2) {
                        return;
                    }
                    // keep the top adapter at index 0, stash the expert adapters in their original order
                    for (int i = mDelegateAdapter.getAdaptersCount() - 1; i > 0; i--) {
                        BaseDelegateAdapter adapter = (BaseDelegateAdapter) mDelegateAdapter.findAdapterByIndex(i);
                        pushExpertAdapterList.add(adapter);
                        mDelegateAdapter.removeAdapter(i);
                    }
                    Collections.reverse(pushExpertAdapterList);
                }
                mDelegateAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void handlePushExpertSettingSuccess(String msg) {

    }
}
