/*
 * Screen routed at "/user/follow" that hides the toolbar and fills fl_content with a
 * MainExpertFragment created with true.
 */
package com.fentaren.tips.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.fragment.MainExpertFragment;

@Route(path = "/user/follow")
public class MyFollowActivity extends BaseMVPActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_follow_my;
    }

    @Override
    protected CharSequence title() {
        return null;
    }

    @Override
    protected boolean hideToolBar() {
        return true;
    }
    @Override
    protected void initViews() {
        // replace swaps out any fragment already in fl_content, so fl_content never holds two
        // fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, MainExpertFragment.newInstance(true)).commit();
    }
}
