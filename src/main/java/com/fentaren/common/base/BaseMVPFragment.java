package com.fentaren.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.common.mvp.MvpView2;
import com.fentaren.common.mvp.MvpViewHelper;
import com.fentaren.common.utils.TypeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment whose presenter is built from its Presenter type argument: it inflates
 * getContentLayoutID, binds the views, then runs initViews and loadData. MvpView2 calls go to the
 * host activity's MvpViewHelper.
 */
public abstract class BaseMVPFragment<Presenter extends MvpPresenter> extends Fragment implements MvpView2 {

    private Presenter presenter;
    private Unbinder unbinder;
    private MvpViewHelper mvpViewHelper;

    protected abstract int getContentLayoutID();

    protected abstract void initViews(@NonNull View parent);

    protected void loadData() {
    }

    @SuppressWarnings("unchecked")
    protected Presenter getPresenter() {
        if (presenter == null) {
            presenter = (Presenter) TypeUtils.createTypeInstance(this, 0);
            if (presenter instanceof BasePresenter) {
                presenter.attachView(this);
            }
        }
        if (presenter == null) throw new NullPointerException("Please check the generic Fragment.");
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    private MvpViewHelper helper() {
        if (mvpViewHelper == null) {
            mvpViewHelper = new MvpViewHelper((BaseActivity) getActivity());
        }
        return mvpViewHelper;
    }

    @Override
    public void handleException(HttpException e) {
        helper().handleException(e);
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
        helper().showContentLayout();
    }

    @Override
    public void showEmptyLayout() {
        helper().showEmptyLayout();
    }

    @Override
    public void showLoadingLayout() {
        helper().showLoadingLayout();
    }

    @Override
    public void showErrorLayout() {
        helper().showErrorLayout();
    }

    @Override
    public void showNetworkErrorLayout() {
        helper().showNetworkErrorLayout();
    }

    @Override
    public void showNetworkPoorLayout() {
        helper().showNetworkPoorLayout();
    }

    @Override
    public void restoreLayout() {
        helper().restoreLayout();
    }
}
