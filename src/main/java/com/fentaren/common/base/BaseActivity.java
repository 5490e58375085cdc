package com.fentaren.common.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.fentaren.common.R;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.log.Logger;
import com.fentaren.common.mvp.MvpViewHelper;
import com.fentaren.common.router.PushTaskService;
import com.fentaren.common.utils.WeakHandler;
import com.fentaren.common.widget.ToolBarHelper;

/**
 * Base screen. onCreate runs, in order: beforeSuper, super.onCreate, init, the open transition,
 * handleIntent, the content view with initButterKnife and initViews (the title is set with the
 * content view and again after initViews), initComponents, then loadData.
 */
public abstract class BaseActivity extends AppCompatActivity implements WeakHandler.HandlerCallback {
	protected final String TAG = this.getClass().getSimpleName();

	private WeakHandler mHandler;
	private ImmersionBar mImmersionBar;
	private BaseActivity mContext;
	private Menu menu;
	private boolean isWindowAttached;

	protected ToolBarHelper toolBarHelper;

	private MvpViewHelper mvpViewHelper;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Assigned before beforeSuper so getContext already returns this activity there.
		mContext = this;

		// Runs before AppCompatActivity.onCreate, so work that must precede it belongs in
		// beforeSuper.
		beforeSuper();

		super.onCreate(savedInstanceState);
		ARouter.getInstance().inject(this);

		PushTaskService pushTaskService = ARouter.getInstance().navigation(PushTaskService.class);
		if (null != pushTaskService) {
			pushTaskService.notifyAppStart(this);
		}

		// Must run before setContentView: initStatusBar creates mImmersionBar, which
		// setStatusBarDarkFont needs. If it runs later, the dark font is never applied.
		init(savedInstanceState);

		if (usePageAnimation()) {
			initSmoothPageAnimation(true);
		}

		Intent intent = getIntent();
		if (intent != null) {
			handleIntent(intent);
		}

		// A layout id of 0 skips the content view, initButterKnife and initViews. toolBarHelper
		// then stays null, so getToolBar returns null.
		if (getContentLayoutId() != 0) {
			setContentView(getContentLayoutId());

			initButterKnife();

			initViews();
			// Asked again: a title may read what initViews takes from the intent.
			toolBarHelper.setTitle(title(), subtitle());
		}

		initComponents();

		loadData();
	}

	protected void initButterKnife() {
	}

	/**
	 * start page show animation.
	 *
	 * @param isStarted true, start, else finish
	 */
	protected void initSmoothPageAnimation(boolean isStarted) {
		if (isDefaultSmoothPageAnimation()) {
			if (isStarted) {
				overridePendingTransition(R.anim.slide_in_common_start, R.anim.slide_out_common_start);
			} else {
				overridePendingTransition(R.anim.slide_in_common_finish, R.anim.slide_out_common_finish);
			}
		} else {
			int[] resId = getSlideInOrOutAnim();
			if (resId == null) return;
			// A null array keeps the system transition, but any length other than 4 throws.
			// Entries 0 and 1 are used on open and entries 2 and 3 on finish.
			if (resId.length != 4) throw new NullPointerException("自定义activity转场动画的res数组长度必须为4");
			// If all four ids are 0, no transition is overridden.
			if (resId[0] != 0 || resId[1] != 0 || resId[2] != 0 || resId[3] != 0) {
				if (isStarted) {
					overridePendingTransition(resId[0], resId[1]);
				} else {
					overridePendingTransition(resId[2], resId[3]);
				}
			}
		}
	}

	/**
	 * set content view
	 *
	 * @param layoutResId layout id
	 */
	@Override
	public void setContentView(@LayoutRes int layoutResId) {
		// With the toolbar hidden, the layout is set as is. Otherwise ToolBarHelper wraps it and
		// its view becomes the content.
		if (hideToolBar()) {
			super.setContentView(layoutResId);

			toolBarHelper = new ToolBarHelper(this);
		} else {
			toolBarHelper = new ToolBarHelper(this, layoutResId);
			super.setContentView(toolBarHelper.getContentView());
		}

		toolBarHelper.setTitle(title(), subtitle());
		toolBarHelper.setNavigation(navigationIcon(), hideHomeUp());
		initToolBar(toolBarHelper);

		// Does nothing when useTintStatusBar returned false, because mImmersionBar is then null.
		setStatusBarDarkFont();
	}

	/**
	 * called before super.onCreate.
	 */
	protected void beforeSuper() {
	}

	/**
	 * get content view res id.
	 *
	 * @return res id
	 */
	protected abstract int getContentLayoutId();

	protected View getContentView() {
		return null;
	}

	/**
	 * init components, such as view, presenter and so on.
	 */
	protected void initComponents() {
	}

	/**
	 * init views, called after the content view is set and {@link #initButterKnife()}.
	 */
	protected abstract void initViews();

	/**
	 * load page data
	 */
	protected void loadData() {
	}

	protected void init(Bundle savedInstanceState) {
		if (useEventBus()) {
			EventBusUtils.register(this);
		}
		if (useTintStatusBar()) {
			initStatusBar();
		}
	}

	/**
	 * @see #setStatusBarDarkFont() change status bar style.
	 */
	protected void initStatusBar() {
		mImmersionBar = ImmersionBar.with(this).navigationBarEnable(false);
		mImmersionBar.init();
	}

	protected void handleIntent(@NonNull Intent intent) {
	}

	protected int getMenuRes() {
		return 0;
	}

	protected int icon() {
		return 0;
	}

	protected int navigationIcon() {
		return 0;
	}

	/**
	 * hide toolbar home up.
	 *
	 * @return true, hide.
	 */
	protected boolean hideHomeUp() {
		return false;
	}

	protected boolean hideToolBar() {
		return false;
	}

	protected abstract CharSequence title();

	protected CharSequence subtitle() {
		return null;
	}

	/**
	 * if your page's titlebar is image.
	 *
	 * @see #initToolBar(ToolBarHelper)
	 */
	protected boolean isTranslucentForImageView() {
		return true;
	}

	protected void initToolBar(ToolBarHelper toolBarHelper) {
		if (isTranslucentForImageView()) {
			toolBarHelper.setTranslucent();

			Toolbar toolbar = getToolBar();
			// getToolBar may return null. In that case only setTranslucent is applied.
			if (toolbar == null) return;
			toolbar.setBackgroundColor(Color.TRANSPARENT);
			StatusBarUtil.setTranslucentForImageView(this, 0, toolbar);
		}
	}

	/**
	 * 状态栏图标和文字的颜色模式是否可选
	 *
	 * @return true 则需要注意状态栏颜色与app主色调不要重合甚至相似
	 * @see #setStatusBarDarkFont()
	 */
	protected boolean useStatusBarDarkFont() {
		return MultiVersion.isVersionForCooperate();
	}

	/**
	 * 注意：该方法用于改变状态栏图标颜色模式，与getToolBar()区别开来，前者改变的是状态栏图标颜色
	 */
	protected void setStatusBarDarkFont() {
		if (mImmersionBar != null) {
			mImmersionBar.statusBarDarkFont(useStatusBarDarkFont(), 0f).init();
		}
	}

	/**
	 * use page slid animation.
	 *
	 * @see #isDefaultSmoothPageAnimation()
	 * @see #getSlideInOrOutAnim()
	 */
	protected boolean usePageAnimation() {
		return true;
	}

	/**
	 * default activity slide in animation.
	 *
	 * @return bool
	 * @see #getSlideInOrOutAnim()
	 */
	protected boolean isDefaultSmoothPageAnimation() {
		return true;
	}

	/**
	 * get activity slide in or out animation array.
	 *
	 * @return int array, must be 4 length. if all items are 0, no animation is used
	 * <pre>
	 * {@code
	 * {@link BaseActivity#overridePendingTransition(int, int)}
	 * }
	 * <p>
	 * <p>
	 * slide in start in int array sequence
	 * {@code
	 * slide in start
	 * slide out start
	 * slide in finish
	 * slide out finish
	 * }
	 * </pre>
	 */
	protected int[] getSlideInOrOutAnim() {
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// menu is stored only here, so getMenu returns null when getMenuRes is 0.
		if (getMenuRes() != 0) {
			getMenuInflater().inflate(getMenuRes(), menu);
			this.menu = menu;
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Home goes to onBackClick and then still falls through to super. Other non-zero ids
		// return the subclass's answer.
		if (android.R.id.home == item.getItemId()) {
			onBackClick();
		} else if (item.getItemId() != 0) {
			return onMenuItemSelected(item, item.getItemId());
		}

		return super.onOptionsItemSelected(item);
	}

	protected boolean onMenuItemSelected(MenuItem item, int id) {
		return false;
	}

	/**
	 * Final, so back handling is customised through onBackClick instead.
	 */
	@Override
	public final void onBackPressed() {
		onBackClick();
	}

	public void onBackClick() {
		// Calls super directly, because calling onBackPressed here would recurse into onBackClick.
		super.onBackPressed();
	}

	@Override
	public void finish() {
		super.finish();
		if (usePageAnimation()) {
			// The close transition is set after super.finish.
			initSmoothPageAnimation(false);
		}
	}

	public BaseActivity getContext() {
		return mContext;
	}

	public Menu getMenu() {
		return menu;
	}

	public Toolbar getToolBar() {
		if (toolBarHelper != null) return toolBarHelper.getToolBar();
		return null;
	}

	@Override
	protected void onDestroy() {
		if (mImmersionBar != null) {
			mImmersionBar.destroy();
		}

		if (mHandler != null) {
			mHandler.release();
			mHandler = null;
		}

		// useEventBus must return the same value here as in init, or registration and
		// unregistration will not match.
		if (useEventBus()) {
			EventBusUtils.unregister(this);
		}

		super.onDestroy();
	}

	/**
	 * is use EventBus
	 *
	 * @return bool
	 * @see EventBusUtils#register(Object)
	 * @see EventBusUtils#unregister(Object)
	 */
	protected boolean useEventBus() {
		return false;
	}

	/**
	 * is use tint status bar
	 */
	protected boolean useTintStatusBar() {
		return true;
	}

	/**
	 * handle event message
	 *
	 * @param msg event message
	 */
	@Override
	public void handleMessage(Message msg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.log("BaseActivity", getClass().getName());
		UmengAnalytics.trackResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengAnalytics.trackPause(this);

	}

	@Override
	public void onAttachedToWindow() {
		isWindowAttached = true;
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		isWindowAttached = false;
		super.onDetachedFromWindow();
	}

	/**
	 * 判断当前activity是否仍有效，可用于异步回调中，更新UI前进行检查
	 */
	public boolean isWindowAttached() {
		return isWindowAttached;
	}

	protected WeakHandler getHandler() {
		// Created lazily on first use and released in onDestroy.
		if (mHandler == null) {
			mHandler = WeakHandler.create(this);
		}
		return mHandler;
	}

	public MvpViewHelper getMvpViewHelper() {
		if (mvpViewHelper == null) {
			// Created lazily, bound to this activity.
			mvpViewHelper = new MvpViewHelper(getContext());
		}
		return mvpViewHelper;
	}

}
