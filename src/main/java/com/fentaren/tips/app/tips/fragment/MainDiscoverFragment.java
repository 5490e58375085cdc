/*
 * Provides the "discover" main tab: it sets up a transparent title bar with a centred custom
 * title, sets the status bar font through the immersion bar, and hosts a single DiscoverFragment
 * as a child fragment. Tab callbacks send analytics when the tab is checked, and reload the
 * child's data when it is unchecked.
 */
package com.fentaren.tips.app.tips.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.common.activity.DiscoverFragment;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.app.tips.R;

public class MainDiscoverFragment extends MainTabFragment {

    private DiscoverFragment discoverFragment;

    public static MainDiscoverFragment newInstance() {
        Bundle args = new Bundle();
        MainDiscoverFragment fragment = new MainDiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_discover_tips;
    }

    @Override
    protected void initTitleBar(@NonNull View view) {
        super.initTitleBar(view);

        // The status bar spacer is sized to the device's status bar height. The cast assumes the
        // spacer sits inside a LinearLayout.
        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            lp.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setLayoutParams(lp);

            // Setting both elevation and translation Z to zero removes the shadow between the
            // status bar, the toolbar and the content.
            ViewCompat.setElevation(statusBar, 0);
            ViewCompat.setTranslationZ(statusBar, 0);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {

            ViewCompat.setElevation(toolbar, 0);
            ViewCompat.setTranslationZ(toolbar, 0);

            // The title layout is inflated without a parent and then attached to the toolbar,
            // centred, by ToolBarHelper.
            View customView = getLayoutInflater().inflate(R.layout.layout_title_container, null);
            TextView title = customView.findViewById(R.id.title);
            title.setText(getString(com.fentaren.common.R.string.main_tab_find));

            toolbar.setBackgroundColor(Color.TRANSPARENT);
            ToolBarHelper.addCustomView(toolbar, customView, Gravity.CENTER);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar uses dark font only when MultiVersion.isVersionForCooperate returns true;
        // 0f is passed as the second argument.
        mImmersionBar.statusBarDarkFont(MultiVersion.isVersionForCooperate(), 0f)
                .init();
    }

    @Override
    protected void initViews(@NonNull View view) {
        super.initViews(view);
        // After the activity is recreated, the child fragment manager may already hold a
        // DiscoverFragment; it is reused, which avoids stacking a second one.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.content_container);
        if (existing instanceof DiscoverFragment) {
            discoverFragment = (DiscoverFragment) existing;
            return;
        }
        discoverFragment = DiscoverFragment.newInstance();
        // A new DiscoverFragment is created and added only when none is already in the container.
        getChildFragmentManager().beginTransaction()
                .add(R.id.content_container, discoverFragment)
                .commit();
    }

    @Override
    public void onChecked(boolean immersedStatusBar) {
        super.onChecked(immersedStatusBar);
        // The "fx" event is sent only when the tab is checked with an immersed status bar.
        if (immersedStatusBar) {
            UmengAnalytics.trackEvent(getContext(), "fx");
        }
    }

    @Override
    public void onUnchecked(boolean immersedStatusBar) {
        super.onUnchecked(immersedStatusBar);
        // The child's data is reloaded only when the tab is unchecked with an immersed status bar
        // and both fragments' views exist, so loadData never runs before the child has a view.
        if (immersedStatusBar && isViewCreated() && discoverFragment != null && discoverFragment.isViewCreated()) {
            discoverFragment.loadData();
        }
    }

}
