/*
 * Binds UserItem entries for the user section of the mine page, each showing a local icon and a
 * name. Unlike MineOtherAdapter, every non-empty link here is queued on LoginChecker.ActionRunner.
 * The link reaches ARouter only when the runner executes that Action.
 */
package com.fentaren.tips.app.sports.adapter;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.action.Action;
import com.fentaren.common.action.ActionHandler;
import com.fentaren.common.login.LoginChecker;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.app.sports.entity.UserItem;

import java.util.Collection;

public class MineUserAdapter extends CommonAdapter<UserItem> {

    @Override
    public void convert(ViewHolder holder, UserItem object, int position) {
        bindItem(holder, object, position);
    }

    public MineUserAdapter(Collection<UserItem> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_mine_service;
    }

    public void bindItem(final ViewHolder holder, final UserItem item, int position) {
        final View view = holder.getConvertView();
        // A null item is made INVISIBLE and binding stops, so the cell keeps its space; visibility
        // is restored just below when the view is recycled.
        if (item == null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        holder.setImageResource(R.id.iv_mine_icon, item.getIcon());
        holder.setText(R.id.tv_mine_name, item.getName());
        final String link = item.getLink();
        // An empty or null link disables the view, so it fires no click, including one from a
        // listener set by an earlier bind of this recycled view.
        if (TextUtils.isEmpty(link)) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateWithLogin(link);
                }
            });
        }
    }

    /**
     * Each tap adds a new Action and a new ActionHandler to the shared INSTANCE and then calls
     * execute; the ARouter path is the raw link string.
     */
    private void navigateWithLogin(final String link) {
        LoginChecker.ActionRunner.INSTANCE
                .addAction(new Action() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build(link).navigation();
                    }
                })
                .addHandler(new ActionHandler())
                .execute();
    }
}
