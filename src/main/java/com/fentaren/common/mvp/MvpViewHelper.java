/*
 * Carries out the MvpView calls for one BaseActivity. The status layout manager and the refresh
 * layout are optional and are set after construction. Without a manager each layout call does
 * nothing and handleException reports by toast. The loading dialog is made on first show and
 * reused, and every failed request first hides it and ends any refresh.
 */
package com.fentaren.common.mvp;

import android.app.ProgressDialog;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.fentaren.common.R;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.config.HttpErrorHandler;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.http.exception.TokenCheckException;
import com.fentaren.common.statuslayout.StatusLayoutManager;
import com.fentaren.common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Does the MvpView work for a screen: toasts, the loading dialog, the status layouts and the
 * handling of failed requests.
 */
public class MvpViewHelper {

    private final BaseActivity activity;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Kept between calls so that hideLoadingDialog and handleException close the same dialog that
     * was shown.
     */
    private ProgressDialog loadingDialog;

    public MvpViewHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public StatusLayoutManager getStatusLayoutManager() {
        return statusLayoutManager;
    }

    public void setStatusLayoutManager(StatusLayoutManager statusLayoutManager) {
        this.statusLayoutManager = statusLayoutManager;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Ends the refresh, logs out on a refused token, and otherwise tells what went wrong: in the
     * status layout when the screen has one, else in a toast.
     */
    public void handleException(HttpException e) {
        // The dialog is hidden and the refresh stopped first, so no branch, including the token
        // case, leaves a spinner running.
        hideLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Checked in this order: token refusal, network error, poor network, then any other
        // failure. For example, a network error on a screen without a status layout ends as the
        // network_error toast. A plain failure with an empty message shows request_error.
        if (e.getCause() instanceof TokenCheckException) {
            HttpErrorHandler.handleTokenException(activity, e);
        } else if (e.isNetworkError()) {
            if (statusLayoutManager != null) showNetworkErrorLayout();
            else showToast(R.string.network_error);
        } else if (e.isNetworkPoor()) {
            if (statusLayoutManager != null) showNetworkPoorLayout();
            else showToast(R.string.network_poor);
        } else if (statusLayoutManager != null) {
            showErrorLayout();
        } else {
            showToast(TextUtils.isEmpty(e.getMessage()) ? activity.getString(R.string.request_error) : e.getMessage());
        }
    }

    public void showToast(@StringRes int msgId) {
        ToastUtils.showToast(activity.getString(msgId));
    }

    public void showToast(CharSequence msg) {
        // A null message is shown as the text "null" by String.valueOf.
        ToastUtils.showToast(String.valueOf(msg));
    }

    public void showLoadingDialog() {
        // Defaults: cancellable, with no message.
        showLoadingDialog(true);
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(null, cancelable);
    }

    public void showLoadingDialog(CharSequence message, boolean cancelable) {
        // A finishing activity gets no dialog, so the call is skipped.
        if (activity.isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
        }
        // Set on every show, so a later call without a message doesn't keep the text of an earlier
        // one.
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Dismissed only while showing, so calling it when no dialog was made, or when it is
        // already hidden, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showContentLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showContentLayout();
    }

    public void showEmptyLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showEmptyLayout();
    }

    public void showLoadingLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showLoadingLayout();
    }

    public void showErrorLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showErrorLayout();
    }

    public void showNetworkErrorLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showNetworkErrorLayout();
    }

    public void showNetworkPoorLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showNetworkPoorLayout();
    }

    public void restoreLayout() {
        if (statusLayoutManager != null) statusLayoutManager.restoreLayout();
    }
}
