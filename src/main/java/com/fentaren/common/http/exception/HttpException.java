/*
 * Wraps any request failure and sorts it by its cause. getDesc then picks a message string from
 * resources for no network or a poor network, and the error's own message otherwise.
 */
package com.fentaren.common.http.exception;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.R;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * A failed request: no network at all, a network too poor to answer in time, or another error.
 */
public class HttpException extends RuntimeException {

    public HttpException(Throwable cause) {
        // A null cause leaves both message and cause null, so getDesc falls back to request_error.
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public static HttpException from(Throwable throwable) {
        // Returns an existing HttpException as is, so wrapping twice never buries the real cause
        // one level deeper.
        return throwable instanceof HttpException ? (HttpException) throwable : new HttpException(throwable);
    }

    public boolean isNetworkError() {
        // No route to the host at all: DNS failed or the connection was refused.
        return getCause() instanceof UnknownHostException || getCause() instanceof ConnectException;
    }

    public boolean isNetworkPoor() {
        // SocketTimeoutException is an InterruptedIOException, so read and connect timeouts land
        // here.
        return getCause() instanceof InterruptedIOException;
    }

    /**
     * What to tell the user about the failure: no network, a poor network, or the error itself.
     */
    public String getDesc() {
        // Checked first, so a cause matching both tests reports no network.
        if (isNetworkError()) {
            return BaseApplication.getAppResources().getString(R.string.network_error);
        }
        if (isNetworkPoor()) {
            return BaseApplication.getAppResources().getString(R.string.network_poor);
        }
        // Uses the cause's message when there is one; the generic request_error string covers a
        // missing message.
        return getMessage() == null ? BaseApplication.getAppResources().getString(R.string.request_error) : getMessage();
    }
}
