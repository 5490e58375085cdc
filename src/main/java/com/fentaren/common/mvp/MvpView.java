/*
 * Everything a presenter may ask of its screen. In MvpViewHelper the status-layout calls do
 * nothing when the screen has no status layout, and messages then fall back to toasts.
 */
package com.fentaren.common.mvp;

import android.support.annotation.StringRes;

import com.fentaren.common.http.exception.HttpException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * What a presenter may ask of any screen: messages, the loading dialog and the status layouts.
 */
public interface MvpView {

    void handleException(HttpException e);

    /**
     * The layout whose refresh and load-more handleException ends after a failed request.
     */
    void setRefreshLayout(SmartRefreshLayout refreshLayout);

    void showToast(@StringRes int msgId);

    void showToast(CharSequence msg);

    void showLoadingDialog();

    void showLoadingDialog(boolean cancelable);

    void showLoadingDialog(CharSequence message, boolean cancelable);

    void hideLoadingDialog();

    void showContentLayout();

    void showEmptyLayout();

    void showLoadingLayout();

    void showErrorLayout();

    void showNetworkErrorLayout();

    void showNetworkPoorLayout();

    void restoreLayout();
}
