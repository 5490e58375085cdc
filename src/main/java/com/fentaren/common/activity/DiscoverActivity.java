/*
 * Hosts the discover screen. Callers start it through either startActivity helper with an optional
 * title, and handleIntent reads that title back from the intent extra. title() shows that title,
 * or a fixed default when it is null or empty, and initViews places a single DiscoverFragment into
 * the frame container.
 */
package com.fentaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fentaren.common.R;
import com.fentaren.common.base.BaseActivity;

public class DiscoverActivity extends BaseActivity {

    private String title;

    public static void startActivity(Context context) {
        startActivity(context, null);
    }

    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, DiscoverActivity.class);
        intent.putExtra("title", title);
        // NEW_TASK lets the helpers be called with a non-Activity context, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    protected CharSequence title() {
        return TextUtils.isEmpty(title) ? "发现" : title;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initViews() {
        // A restored screen already holds its DiscoverFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.content_container) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, DiscoverFragment.newInstance())
                .commit();
    }
}
