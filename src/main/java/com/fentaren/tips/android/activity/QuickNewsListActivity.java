/*
 * Hosts the quick news list on a plain frame layout. In initViews it replaces the content
 * container with a new QuickNewsListFragment, passing no arguments.
 */
package com.fentaren.tips.android.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.activity.QuickNewsListFragment;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.tips.android.R;

@Route(path = "/app/ylkb")
public class QuickNewsListActivity extends BaseMVPActivity {
    @Override
    protected void initViews() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_container, QuickNewsListFragment.newInstance()).commit();
    }

    @Override
    protected CharSequence title() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }
}
