/*
 * Screen that hosts DataListFragment inside a frame layout, titled "数据". It can be reached through
 * the ARouter path "/data/list" or through the static startActivity helper.
 */
package com.fentaren.tips.data.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.tips.data.R;
import com.fentaren.tips.data.fragment.DataListFragment;

@Route(path = "/data/list")
public class DataListActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DataListActivity.class);
        // Needed when the context is not an Activity, such as the application context, because
        // Android refuses to start an activity from there without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    protected void initViews() {
        // replace removes whatever sits in content_container, so running this again swaps in a
        // fresh fragment instead of stacking a second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, getFragment())
                .commit();
    }

    private Fragment getFragment() {
        DataListFragment fragment = DataListFragment.newInstance();
        return fragment;
    }

    @Override
    protected CharSequence title() {
        return "数据";
    }
}
