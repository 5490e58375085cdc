/*
 * Runs a screen's setup across the fragment lifecycle in a fixed order: onCreate registers with
 * EventBus and passes the arguments on, onCreateView builds the view only on its first call, and
 * onViewCreated and setUserVisibleHint turn visibility hints into single onFragmentVisibleChange
 * transitions. rootView, viewCreated and fragmentVisible are the shared state. The view outlives
 * onDestroyView and is handed back on the next onCreateView, while the two flags are reset there.
 * The presenter and the MvpViewHelper are made on first use, and the status layouts on the first
 * show call that finds a content view. onDestroy undoes the registration, the presenter attachment
 * and the view binding.
 */
package com.fentaren.common.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.common.mvp.MvpView2;
import com.fentaren.common.mvp.MvpViewHelper;
import com.fentaren.common.statuslayout.OnRetryActionListener;
import com.fentaren.common.statuslayout.StatusLayoutBuilder;
import com.fentaren.common.statuslayout.StatusLayoutManager;
import com.fentaren.common.utils.TypeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment whose presenter is built from its Presenter type argument: it hands its arguments to
 * handleBundle, inflates getContentLayoutID, binds the views and runs initViews, once per fragment. It tells
 * onFragmentVisibleChange when it becomes visible or hidden to the user once its view exists;
 * loading starts from there or from initViews. MvpView2 calls go to its MvpViewHelper, whose
 * status layouts stand in for getContentView.
 */
public abstract class BaseMVPFragment<Presenter extends MvpPresenter> extends Fragment implements MvpView2,
        OnRetryActionListener {

    /**
     * Simple name of the runtime subclass, not of this base class, so each subclass gets its own
     * tag.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Null until getPresenter first needs it, and null again after onDestroy detaches it.
     */
    private Presenter presenter;
    /**
     * Released in onDestroy rather than onDestroyView, since the bound views in rootView are kept
     * and reused while the fragment lives.
     */
    private Unbinder unbinder;
    private MvpViewHelper mvpViewHelper;
    /**
     * Kept across onDestroyView, so it is non-null from the first onCreateView on; findViewById
     * reads it.
     */
    private View rootView;
    /**
     * True from onViewCreated until onDestroyView; while it is false, setUserVisibleHint reports
     * nothing.
     */
    private boolean viewCreated;
    /**
     * The last visibility passed to onFragmentVisibleChange, so setUserVisibleHint reports only
     * real changes.
     */
    private boolean fragmentVisible;

    protected abstract int getContentLayoutID();

    /**
     * Called once per fragment instance, after ButterKnife has bound the view so bound fields are
     * usable here, and before onViewCreated delivers the first visibility change.
     */
    protected abstract void initViews(@NonNull View parent);

    /**
     * Also the retry action: onRetryAction calls it when the status layout's retry is pressed.
     */
    protected void loadData() {
    }

    /**
     * Runs in onCreate, before any view exists, and only when arguments were set.
     */
    protected void handleBundle(@NonNull Bundle bundle) {
    }

    /**
     * The view that the status layouts replace; null means the fragment has none.
     */
    protected View getContentView() {
        return null;
    }

    /**
     * Called only when getContentView is non-null. This fragment is the retry listener, so a retry
     * ends in loadData.
     */
    protected StatusLayoutManager createStatusLayoutManager() {
        return StatusLayoutBuilder
                .create(getContext())
                .setContentView(getContentView())
                .setRetryListener(this)
                .build();
    }

    /**
     * Told when the fragment becomes visible or hidden to the user, once its view exists.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * Null before the first onCreateView. The cast is unchecked, so asking for the wrong view type
     * fails with ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onRetryAction(View v) {
        loadData();
    }

    protected Presenter getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        // Reached when createPresenter returns null; the message points at the Presenter type
        // argument.
        if (presenter == null) throw new NullPointerException("Please check the generic Fragment.");
        return presenter;
    }

    /**
     * The presenter built from the Presenter type argument and attached to this fragment; a
     * fragment without that argument builds its own.
     */
    @SuppressWarnings("unchecked")
    protected Presenter createPresenter() {
        Presenter presenter = (Presenter) TypeUtils.createTypeInstance(this, 0);
        // Only a BasePresenter is attached here. instanceof is false for null, so a null result
        // passes through to getPresenter's check.
        if (presenter instanceof BasePresenter) {
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * Whether the fragment takes EventBus events while it exists.
     */
    protected boolean useEventBus() {
        // Read in both onCreate and onDestroy, so it must return the same value both times, or
        // register and unregister will not pair.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBusUtils.register(this);
        }
        // getArguments is null when none were set.
        if (getArguments() != null) {
            handleBundle(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives onDestroyView, so every call after the first takes this branch. A View
        // can have only one parent, so it is removed from its old container first; otherwise
        // adding it again throws IllegalStateException.
        if (rootView != null) {
            // The view is set up once per fragment: a pager that re-attaches it gets it back.
            if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(getContentLayoutID(), container, false);
        rootView = view;
        // Binding comes before initViews, so annotated view fields are already set when initViews
        // runs.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // setUserVisibleHint skips a true hint that arrives before the view exists, so it is
        // delivered here. Example: a pager marks its current page visible, the page's view is then
        // created, and this call sends true.
        if (getUserVisibleHint()) {
            fragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports only changes made while a view exists. Example: true then true gives one call;
        // false while viewCreated is false gives none.
        if (viewCreated && fragmentVisible != isVisibleToUser) {
            fragmentVisible = isVisibleToUser;
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        // Both flags are reset without sending false, so the next onViewCreated can report visible
        // again for the reused rootView.
        viewCreated = false;
        fragmentVisible = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event arrives after the presenter below is detached.
        if (useEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // Unbound here, not in onDestroyView, because the same bound views come back on the next
        // onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Makes the status layouts when they are first needed. It tries again on each show call while
     * getContentView is null, so a content view that appears later still gets them.
     */
    private void checkStatusLayoutManager() {
        if (helper().getStatusLayoutManager() == null && getContentView() != null) {
            helper().setStatusLayoutManager(createStatusLayoutManager());
        }
    }

    private MvpViewHelper helper() {
        if (mvpViewHelper == null) {
            // The host must be a BaseActivity, or this cast throws ClassCastException. The helper
            // is made once, with the activity current at the first call.
            mvpViewHelper = new MvpViewHelper((BaseActivity) getActivity());
        }
        return mvpViewHelper;
    }

    @Override
    public void handleException(HttpException e) {
        helper().handleException(e);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return helper().getRefreshLayout();
    }

    @Override
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        helper().setRefreshLayout(refreshLayout);
    }

    @Override
    public void showToast(@StringRes int msgId) {
        helper().showToast(msgId);
    }

    @Override
    public void showToast(CharSequence msg) {
        helper().showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        helper().showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        helper().showLoadingDialog(cancelable);
    }

    @Override
    public void showLoadingDialog(CharSequence message, boolean cancelable) {
        helper().showLoadingDialog(message, cancelable);
    }

    @Override
    public void hideLoadingDialog() {
        helper().hideLoadingDialog();
    }

    @Override
    public void showContentLayout() {
        // Every show call first makes sure the status layouts exist, so subclasses need no setup
        // call.
        checkStatusLayoutManager();
        helper().showContentLayout();
    }

    @Override
    public void showEmptyLayout() {
        checkStatusLayoutManager();
        helper().showEmptyLayout();
    }

    @Override
    public void showLoadingLayout() {
        checkStatusLayoutManager();
        helper().showLoadingLayout();
    }

    @Override
    public void showErrorLayout() {
        checkStatusLayoutManager();
        helper().showErrorLayout();
    }

    @Override
    public void showNetworkErrorLayout() {
        checkStatusLayoutManager();
        helper().showNetworkErrorLayout();
    }

    @Override
    public void showNetworkPoorLayout() {
        checkStatusLayoutManager();
        helper().showNetworkPoorLayout();
    }

    @Override
    public void restoreLayout() {
        checkStatusLayoutManager();
        helper().restoreLayout();
    }
}
