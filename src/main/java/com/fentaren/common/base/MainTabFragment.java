/*
 * Base class for main-screen tab fragments. On the first onViewCreated it calls initTitleBar once.
 * Each time the tab becomes visible it sets up an ImmersionBar status bar, but only after
 * setIsInvisible(true). The ToggleListener callbacks show or hide an optional network-error
 * placeholder. Subclasses plug in by overriding initTitleBar and createPlaceholderView, and
 * onDestroy releases the ImmersionBar.
 */
package com.fentaren.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.fentaren.common.activity.NetErrorPromptActivity;
import com.fentaren.common.listener.ToggleListener;
import com.fentaren.common.log.Logger;
import com.fentaren.common.mvp.MvpPresenter;

/**
 * 主Fragment
 *
 */
public abstract class MainTabFragment<Presenter extends MvpPresenter> extends BaseMVPFragment<Presenter> implements ToggleListener {
    protected ImmersionBar mImmersionBar;

    /**
     * Off by default, so the status bar is set up on visibility only after a caller turns this on
     * with setIsInvisible(true).
     */
    protected boolean mIsInvisible = false;

    /**
     * 网络异常提示占位图
     */
    protected View placeholderView;

    /**
     * 初始化根布局
     *
     * @param rootView 根布局
     */
    @Override
    protected void initViews(@NonNull View rootView) {

    }

    /**
     * Sets up the tab's own title bar (status bar spacer, toolbar) in its root view, once the
     * views are first made (they are kept while the fragment lives).
     */
    protected void initTitleBar(@NonNull View rootView) {
    }

    /**
     * Lives on the fragment instance, not the view, so initTitleBar runs for the first view this
     * instance builds and is skipped for any later one.
     */
    private boolean titleBarSet;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!titleBarSet) {
            titleBarSet = true;
            initTitleBar(view);
        }
        // initTitleBar has already run on the new view by the time the base class handles
        // onViewCreated.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 设置可见时是否初始化沉浸式状态栏
     */
    public void setIsInvisible(boolean isInvisible) {
        this.mIsInvisible = isInvisible;
    }

    @Override
    public void onChecked(boolean checked) {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Both conditions must hold: a hide event, or a show while the flag is false, leaves the
        // status bar alone. Each qualifying show builds a new ImmersionBar into the field.
        if (isVisible && mIsInvisible) {
            initImmersionBar();
        }
    }

    protected void initImmersionBar() {
        Logger.error(TAG, "initImmersionBar");
        mImmersionBar = ImmersionBar.with(this)
                .navigationBarEnable(false);
        //初始化沉浸式
        mImmersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
    }

    @Override
    public void onUnchecked(boolean checked) {
        // Created lazily; when the subclass returns null the field stays null and creation is
        // tried again on the next call.
        if (placeholderView == null) {
            placeholderView = createPlaceholderView();
            if (placeholderView != null) {
                placeholderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NetErrorPromptActivity.startActivity(getContext());
                    }
                });
            }
        }
        if (placeholderView != null) {
            // checked == true hides the placeholder (GONE, takes no space) and false shows it.
            placeholderView.setVisibility(checked ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initImmersionBar never ran.
        if (mImmersionBar != null) mImmersionBar.destroy();
    }

    /**
     * 创建网络异常占位图
     */
    protected View createPlaceholderView() {
        //默认返回null，不显示
        return null;
    }
}
