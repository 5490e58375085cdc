/*
 * Base for match screens that show one fragment in a frame layout: subclasses supply the title and
 * the fragment, and initViews swaps that fragment into the content container.
 */
package com.fentaren.tips.match.activity;

import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.tips.match.R;

/**
 * description：比赛 Activity 的基类
 */
public abstract class BaseMatchActivity extends BaseMVPActivity {

    public abstract String getMatchTitle();

    /**
     * Called from initViews; the returned instance replaces whatever the container holds.
     */
    public abstract BaseMVPFragment getFragment();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    protected CharSequence title() {
        return getMatchTitle();
    }

    @Override
    protected void initViews() {
        // puts the fragment into the content container
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_container, getFragment())
                .commit();
    }

}
