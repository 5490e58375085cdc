/*
 * Data center tab: asks for dark status bar text, sizes a spacer view to the status bar height and
 * pushes the coordinator layout down by the same amount. After layout it sizes the collapsing
 * toolbar from the measured title text and toolbar, then hides the title text. The content itself
 * is a DataListFragment put into content_container.
 */
package com.fentaren.tips.app.sports.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.data.fragment.DataListFragment;

/**
 * 数据中心大厅
 */

public class MainDataFragment extends MainTabFragment {

    public static MainDataFragment newInstance() {
        Bundle args = new Bundle();
        MainDataFragment fragment = new MainDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.0F).init();
    }

    @Override
    protected void initTitleBar(@NonNull View titleBar) {
        super.initTitleBar(titleBar);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        collapsingToolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingToolbar.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);

        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            // The same height drives both the spacer and the coordinator margin, e.g. a 72 px
            // status bar gives a 72 px spacer and a 72 px top margin.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setBackgroundColor(Color.TRANSPARENT);

            ViewGroup.LayoutParams statusBarLayoutParam = statusBar.getLayoutParams();
            statusBarLayoutParam.height = statusBarHeight;
            statusBar.setLayoutParams(statusBarLayoutParam);

            // Zero elevation and translation keep the spacer from drawing a shadow over the
            // content.
            ViewCompat.setElevation(statusBar, 0f);
            ViewCompat.setTranslationZ(statusBar, 0f);

            // The cast requires the coordinator layout's parent to be a FrameLayout; the margin
            // starts the content below the status bar.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
            params.topMargin = statusBarHeight;
            coordinatorLayout.setLayoutParams(params);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            // Posted so it runs after layout, when measured heights are known rather than zero.
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    TextView textView = (TextView) findViewById(R.id.home_title);
                    int height2 = textView.getMeasuredHeight();

                    int toolbarHeight = toolbar.getMeasuredHeight();

                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    // Expanded height is the title text plus the toolbar, e.g. 40 px + 56 px gives
                    // 96 px.
                    params.height = height2 + toolbarHeight;
                    collapsingToolbar.setLayoutParams(params);

                    // Hidden once measured; its height is already folded into the collapsing
                    // toolbar.
                    textView.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_main_data_sports;
    }

    @Override
    protected void initViews(@NonNull View view) {
        // replace swaps out any list already in the container instead of stacking a second one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_container, DataListFragment.newInstance())
                .commit();
    }
}
