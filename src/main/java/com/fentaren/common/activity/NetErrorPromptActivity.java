/*
 * Supplies BaseActivity with the prompt layout and the network_check title, and binds no views of
 * its own.
 */
package com.fentaren.common.activity;

import android.content.Context;
import android.content.Intent;

import com.fentaren.common.R;
import com.fentaren.common.base.BaseActivity;

/**
 * Tells what to check when the network can't be reached (from the network error layout).
 */
public class NetErrorPromptActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NetErrorPromptActivity.class);
        // NEW_TASK lets callers pass a context that is not an Activity, such as the Application,
        // which Android otherwise refuses for startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_net_error_prompt;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.network_check);
    }
}
