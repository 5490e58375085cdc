/*
 * Base screen for trend charts. A subclass supplies the chart fragment through createFragment, and
 * this class hosts it, adds a play-type switcher to the toolbar, and routes the settings menu and
 * back button to it. getFragment creates the fragment lazily and caches it, so toolbar setup and
 * the later fragment transaction share one instance. The switcher exists only when the fragment
 * reports several play types, and picking a different entry updates playType and forwards it to
 * the fragment.
 */
package com.fentaren.tips.tools.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.listener.OnMenuSelectedListener;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.widget.DropGridMenu;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.fragment.BaseTrendChartFragment;

/**
 * desc: 走势图页面基类
 */
public abstract class BaseTrendChartActivity extends BaseActivity implements OnMenuSelectedListener {

    private DropGridMenu mPalyTypeMenu;
    private ImageView ivArrow;
    private View titleContainer;
    private TextView tvTitle;
    /**
     * Index into the play menu list, read from the "tab" extra and defaulting to 0.
     */
    protected int playType;
    protected String mGameId;
    private BaseTrendChartFragment mFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_trend_setting;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        mGameId = intent.getStringExtra("game_gid");
        // playType must be a valid index into getPalyMenus(), because initToolBar indexes the
        // array with it.
        playType = intent.getIntExtra("tab", 0);
    }

    @Override
    protected void initToolBar(ToolBarHelper toolBarHelper) {
        super.initToolBar(toolBarHelper);
        // Without several play types no custom title is inflated. tvTitle then stays null, so
        // setClickableTitle does nothing.
        if (!showPlayType()) {
            return;
        }
        titleContainer = getLayoutInflater().inflate(R.layout.layout_toolbat_playtype_menu, null);
        tvTitle = (TextView) titleContainer.findViewById(R.id.menu_title);
        ivArrow = (ImageView) titleContainer.findViewById(R.id.menu_arrow);
        titleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleGridMenu();
            }
        });
        ToolBarHelper.addCustomView(toolBarHelper.getToolBar(), titleContainer, Gravity.CENTER);
        setClickableTitle(getPalyMenus()[playType]);

        String[] palyMenus = getPalyMenus();
        mPalyTypeMenu = toolBarHelper.getDropGridMenu();
        mPalyTypeMenu.updateMenu(palyMenus);
        mPalyTypeMenu.setArrowView(ivArrow);
        mPalyTypeMenu.setOnMenuSelectedCallback(this);
        // Fewer than three entries use two columns; for example, two play types give a 2-column
        // grid. Three or more keep the menu's own column count.
        if (palyMenus != null && palyMenus.length < 3) {
            mPalyTypeMenu.setNumColumns(2);
        }
        mPalyTypeMenu.setSelectedPosition(playType);
    }

    @Override
    protected void initViews() {
        // Adds the cached fragment, which initToolBar may already have created through
        // getFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, getFragment()).commit();
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item, int menuId) {
        // Settings are handled by the fragment, and super still runs for every item.
        if (menuId == R.id.trend_setting) {
            // 设置
            getFragment().showSettings();
        }
        return super.onMenuItemSelected(item, menuId);
    }

    /**
     * 该类型彩种有多个玩法时，显示玩法切换菜单
     */
    private void toggleGridMenu() {
        if (!showPlayType()) {
            return;
        }
        if (mPalyTypeMenu != null) {
            mPalyTypeMenu.toggle();
        }
    }

    /**
     * 玩法切换菜单回调
     */
    @Override
    public void onMenuSelected(int position, View v) {
        // The title is refreshed even when the same entry is picked again, but the fragment is
        // told only when the position actually changes.
        setClickableTitle(getPalyMenus()[position]);
        if (playType != position) {
            playType = position;
        } else {
            return;
        }
        setPlayType(playType);
    }

    /**
     * 设置玩法切换的标题
     */
    protected void setClickableTitle(String title) {
        // Null when initToolBar skipped the switcher.
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        ivArrow.setVisibility(View.VISIBLE);
        titleContainer.setEnabled(true);
    }

    /**
     * 是否显示玩法选择菜单。该类型彩种有多个玩法时，显示玩法切换菜单
     */
    protected boolean showPlayType() {
        return getFragment().hasMultiplePlayTypes();
    }

    /**
     * 玩法切换菜单的菜单项列表
     */
    protected String[] getPalyMenus() {
        return getFragment().getPlayMenus();
    }

    protected abstract BaseTrendChartFragment createFragment();

    /**
     * createFragment runs at most once per activity instance, as long as it returns non-null.
     */
    protected BaseTrendChartFragment getFragment() {
        if (mFragment == null) {
            mFragment = createFragment();
        }
        return mFragment;
    }

    protected void setPlayType(int playType) {
        getFragment().setPlayType(playType);
    }

    @Override
    public void onBackClick() {
        // 横屏时返回先切回竖屏
        if (ScreenUtils.isLandscape(getContext())) {
            // In landscape, back rotates to portrait and tells the fragment instead of leaving the
            // screen. A second back in portrait then goes through the normal handling.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getFragment().switchToPortrait();
        } else {
            super.onBackClick();
        }
    }
}
