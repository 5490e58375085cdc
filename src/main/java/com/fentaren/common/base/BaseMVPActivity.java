/*
 * Adds a presenter, ButterKnife binding, status layouts and RxJava subscription tracking on top of
 * the BaseActivity onCreate sequence. The presenter is built lazily from the class's generic
 * argument. Toasts, dialogs and status layouts are forwarded to the shared MvpViewHelper.
 * Subscriptions made through subscribe are collected so onDestroy can dispose them, along with
 * detaching the presenter and releasing the ButterKnife binding.
 */
package com.fentaren.common.base;

import android.support.annotation.StringRes;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.common.mvp.MvpView2;
import com.fentaren.common.rxjava.ObserverCallback;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.rxjava.mapper.ErrorMapper;
import com.fentaren.common.rxjava.mapper.ResultMapper;
import com.fentaren.common.statuslayout.OnRetryActionListener;
import com.fentaren.common.statuslayout.StatusLayoutBuilder;
import com.fentaren.common.statuslayout.StatusLayoutManager;
import com.fentaren.common.utils.TypeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public abstract class BaseMVPActivity<Presenter extends MvpPresenter> extends BaseActivity implements OnRetryActionListener, MvpView2 {
	private Presenter mPresenter;
	private Unbinder unbinder;

	/**
	 * The presenter is created on first call. If createPresenter yields null, the call throws, so
	 * a class whose generic argument cannot be instantiated fails here instead of later with a
	 * null presenter.
	 */
	protected Presenter getPresenter() {
		if (mPresenter == null) {
			mPresenter = createPresenter();
		}
		if (mPresenter == null) throw new NullPointerException("Please check the generic Activity.");
		return mPresenter;
	}
	/**
	 * Builds an instance from the type argument at index 0 through TypeUtils. The view is attached
	 * only when the result is a BasePresenter; other MvpPresenter types are returned without
	 * attachView being called.
	 */
	protected Presenter createPresenter() {
		Presenter presenter = (Presenter) TypeUtils.createTypeInstance(this, 0);
		if (presenter != null && presenter instanceof BasePresenter) {
			presenter.attachView(this);
		}
		return presenter;
	}

	/**
	 * The manager is built once, and only when getContentView returns a view. BaseActivity returns
	 * null there by default, so without an override no manager is created and the show-layout
	 * calls reach the helper without one.
	 */
	protected void checkStatusLayoutManager() {
		if (getMvpViewHelper().getStatusLayoutManager() == null && getContentView() != null) {
			getMvpViewHelper().setStatusLayoutManager(createStatusLayoutManager());
		}
	}

	protected StatusLayoutManager createStatusLayoutManager() {
		return StatusLayoutBuilder
				.create(getContext())
				.setContentView(getContentView())
				.setRetryListener(this)
				.build();
	}

	/**
	 * Retry in a status layout reruns loadData, the same step BaseActivity.onCreate runs last.
	 */
	@Override
	public void onRetryAction(View v) {
		loadData();
	}

	/**
	 * BaseActivity.onCreate runs this after initViews and before loadData, so receivers and
	 * services are set up before the first data load.
	 */
	@Override
	protected void initComponents() {
		registerReceivers();
		startServices();
	}

	/**
	 * Called right after setContentView, so the views exist to bind, and before initViews, so
	 * bound fields are ready there. The Unbinder is kept for onDestroy.
	 */
	@Override
	protected void initButterKnife() {
		super.initButterKnife();
		unbinder = ButterKnife.bind(this);
	}

	/**
	 * Any loading dialog is closed when the window detaches, as well as in onDestroy.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		hideLoadingDialog();
	}

	/**
	 * Teardown order is dialog, receivers, presenter detach, Rx subscriptions, then ButterKnife
	 * unbind, all before BaseActivity releases its status bar, handler and EventBus registration.
	 * Because mPresenter is cleared, a later getPresenter call would build and attach a new
	 * presenter.
	 */
	@Override
	protected void onDestroy() {
		hideLoadingDialog();
		unregisterReceivers();
		if (mPresenter != null) {
			mPresenter.detachView();
			mPresenter = null;
		}
		unsubscribe();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		super.onDestroy();
	}

	@Override
	public void handleException(HttpException e) {
		getMvpViewHelper().handleException(e);
	}

	@Override
	public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
		getMvpViewHelper().setRefreshLayout(refreshLayout);
	}

	@Override
	public void showToast(@StringRes int msgId) {
		getMvpViewHelper().showToast(msgId);
	}

	@Override
	public void showToast(CharSequence msg) {
		getMvpViewHelper().showToast(msg);
	}

	@Override
	public void showLoadingDialog() {
		getMvpViewHelper().showLoadingDialog();
	}

	@Override
	public void showLoadingDialog(boolean cancelable) {
		getMvpViewHelper().showLoadingDialog(cancelable);
	}

	@Override
	public void showLoadingDialog(CharSequence message, boolean cancelable) {
		getMvpViewHelper().showLoadingDialog(message, cancelable);
	}

	@Override
	public void hideLoadingDialog() {
		getMvpViewHelper().hideLoadingDialog();
	}

	@Override
	public void showContentLayout() {
		// Each status-layout call first makes sure the manager exists, so whichever of these runs
		// first creates it.
		checkStatusLayoutManager();
		getMvpViewHelper().showContentLayout();
	}

	@Override
	public void showEmptyLayout() {
		checkStatusLayoutManager();
		getMvpViewHelper().showEmptyLayout();
	}

	@Override
	public void showLoadingLayout() {
		checkStatusLayoutManager();
		getMvpViewHelper().showLoadingLayout();
	}

	@Override
	public void showErrorLayout() {
		checkStatusLayoutManager();
		getMvpViewHelper().showErrorLayout();
	}

	@Override
	public void showNetworkErrorLayout() {
		checkStatusLayoutManager();
		getMvpViewHelper().showNetworkErrorLayout();
	}

	@Override
	public void showNetworkPoorLayout() {
		checkStatusLayoutManager();
		getMvpViewHelper().showNetworkPoorLayout();
	}

	@Override
	public void restoreLayout() {
		checkStatusLayoutManager();
		getMvpViewHelper().restoreLayout();
	}

	/* RxJava */
	private CompositeDisposable mCompositeDisposable;
	/**
	 * Created on demand, including after unsubscribe has cleared the field.
	 */
	protected CompositeDisposable getCompositeDisposable() {
		if (mCompositeDisposable == null) {
			mCompositeDisposable = new CompositeDisposable();
		}
		return mCompositeDisposable;
	}

	/**
	 * A disposed CompositeDisposable disposes anything added to it afterwards, so the field is
	 * cleared and the next add gets a fresh composite. Called with no composite, this creates one
	 * only to dispose it.
	 */
	public void unsubscribe() {
		getCompositeDisposable().dispose();
		mCompositeDisposable = null;
	}

	/**
	 * Errors are handed to ErrorMapper, whose observable takes the place of the failed stream.
	 * Each item then passes through ResultMapper before RxUtils delivers it to the callback. The
	 * returned Disposable is also tracked, so onDestroy cancels it.
	 */
	public <T> Disposable subscribe(Observable<T> observable, ObserverCallback<T> callback) {
		Disposable disposable = RxUtils.subscribe(
				observable.onErrorResumeNext(new ErrorMapper<T>())
						.map(new ResultMapper<T>()),
				callback
		);
		add(disposable);
		return disposable;
	}

	public boolean add(@NonNull Disposable disposable) {
		return getCompositeDisposable().add(disposable);
	}

	/**
	 * registerReceivers and startServices run from initComponents, and unregisterReceivers runs
	 * from onDestroy; all three are empty unless overridden.
	 */
	protected void registerReceivers() {
	}

	protected void startServices() {
	}

	protected void unregisterReceivers() {
	}
}
