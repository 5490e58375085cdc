/*
 * Builds the data tab of the main screen. initTitleBar sizes a status-bar spacer and puts a
 * transparent toolbar with a centered title over the content. initViews hosts DataListFragment in
 * content_container. The immersion bar uses dark status-bar icons only when the cooperate version
 * flag is set.
 */
package com.fentaren.tips.app.cooperate.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.app.cooperate.R;
import com.fentaren.tips.data.fragment.DataListFragment;

public class MainDataFragment extends MainTabFragment {

    /**
     * The arguments Bundle is empty but still set, so getArguments returns a Bundle rather than
     * null.
     */
    public static MainDataFragment newInstance() {

        Bundle args = new Bundle();

        MainDataFragment fragment = new MainDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar font is enabled only when isVersionForCooperate returns true.
        mImmersionBar.statusBarDarkFont(MultiVersion.isVersionForCooperate(), 0f).init();
    }

    @Override
    protected void initTitleBar(@NonNull View view) {
        super.initTitleBar(view);
        View statusBarView = findViewById(R.id.status_bar);
        // The status_bar view is optional. When present it is sized to the status-bar height so
        // the content starts below it, and its elevation is zeroed so no shadow falls between it
        // and the toolbar.
        if (statusBarView != null) {
            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            lps.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBarView.setLayoutParams(lps);
            ViewCompat.setElevation(statusBarView, 0);
            ViewCompat.setTranslationZ(statusBarView, 0);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            ViewCompat.setElevation(toolbar, 0);
            ViewCompat.setTranslationZ(toolbar, 0);
            // The title layout is inflated without a parent and then added to the toolbar,
            // centered, through ToolBarHelper.
            View titleView = getLayoutInflater().inflate(R.layout.layout_title_container, null);

            TextView titleTextView = (TextView) titleView.findViewById(R.id.title);
            titleTextView.setText(getString(com.fentaren.common.R.string.main_tab_data));

            toolbar.setBackgroundColor(Color.TRANSPARENT);
            ToolBarHelper.addCustomView(toolbar,
                    titleView, Gravity.CENTER);
        }
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_main_data_cooperate;
    }

    @Override
    protected void initViews(@NonNull View view) {

        // replace keeps a single list fragment in the container. A new DataListFragment is
        // committed each time initViews runs.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_container, DataListFragment.newInstance())
                .commit();
    }
}
