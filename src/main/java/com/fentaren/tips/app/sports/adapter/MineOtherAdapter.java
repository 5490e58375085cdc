/*
 * Binds "mine" page menu entries from UserItem. Each entry shows an icon and a name and, when it
 * has a link, opens that link on tap. Feedback and help-center links are first queued on
 * LoginChecker.ActionRunner; all other links navigate at once. The help-center path opens the
 * service web page from AppConfig2 rather than an ARouter route.
 */
package com.fentaren.tips.app.sports.adapter;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.action.Action;
import com.fentaren.common.action.ActionHandler;
import com.fentaren.common.login.LoginChecker;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.app.sports.entity.UserItem;

import java.util.Collection;

public class MineOtherAdapter extends CommonAdapter<UserItem> {

    @Override
    public void convert(ViewHolder holder, UserItem object, int position) {
        bindItem(holder, object, position);
    }

    public MineOtherAdapter(Collection<UserItem> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_mine_service;
    }

    public void bindItem(final ViewHolder holder, final UserItem item, int position) {
        final View view = holder.getConvertView();
        // A null item is made INVISIBLE, which keeps its space in the layout, and all further
        // binding is skipped.
        if (item == null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is reset here because a recycled view may have been hidden by an earlier null
        // item.
        view.setVisibility(View.VISIBLE);
        holder.setImageResource(R.id.iv_mine_icon, item.getIcon());
        holder.setText(R.id.tv_mine_name, item.getName());
        final String link = item.getLink();
        // An empty or null link disables the view. A disabled view does not fire its click
        // listener, including one left over from a previous bind.
        if (TextUtils.isEmpty(link)) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(link);
                }
            });
        }
    }

    private void openLink(final String link) {
        // Only these two paths go through the action runner; the queued Action calls navigate when
        // the runner executes it.
        if (TextUtils.equals("/user/feedback", link) || TextUtils.equals("/user/helpcenter", link)) {
            LoginChecker.ActionRunner.INSTANCE.addAction(new Action() {
                @Override
                public void run() {
                    navigate(link);
                }
            }).addHandler(new ActionHandler()).execute();
        } else {
            navigate(link);
        }
    }

    private void navigate(String path) {
        if (TextUtils.equals("/user/helpcenter", path)) {
            // Help center ignores the path and opens AppConfig2's service URL with the 帮助中心 title;
            // every other path goes to ARouter unchanged.
            ShareNavigator.openWebPageWithFlags("帮助中心", AppConfig2.getInstance().getServiceUrl(), false, true);
        } else {
            ARouter.getInstance().build(path).navigation();
        }
    }
}
