/*
 * Shows a list of DiscoverData entries as a four-column grid under the title "更多服务". startActivity
 * puts the list into the intent under "key_data_list", handleIntent reads it back into datas, and
 * initViews builds the RecyclerView with a grid layout, divider and MineServiceAdapter. initViews
 * therefore relies on handleIntent having run first, or the adapter gets a null list.
 */
package com.fentaren.tips.app.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.entity.DiscoverData;
import com.fentaren.common.recycleview.DividerGridItemDecoration;
import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.app.sports.adapter.MineServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private List<DiscoverData> datas;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as an application context start this
     * screen; the extra key must match the one read in handleIntent.
     */
    public static void startActivity(Context context, ArrayList<DiscoverData> datas) {
        Intent intent = new Intent(context, MoreServiceActivity.class);
        intent.putExtra("key_data_list", datas);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    protected View getContentView() {
        // Null until initViews has assigned mRecyclerView.
        return mRecyclerView;
    }

    @Override
    protected CharSequence title() {
        return "更多服务";
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Gives null when the extra is missing.
        datas = intent.getParcelableArrayListExtra("key_data_list");
    }

    @Override
    protected void initViews() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, and setHasFixedSize above says the view's size does not
        // depend on the adapter's content.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(), R.drawable.divider_more_service));
        // Four items per row; for example 10 entries fill rows of 4, 4 and 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        MineServiceAdapter adapter = new MineServiceAdapter(datas, true);
        mRecyclerView.setAdapter(adapter);
    }
}
