package com.fentaren.common.http.exception;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * A failed request: no network at all, a network too poor to answer in time, or another error.
 */
public class HttpException extends RuntimeException {

    public HttpException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public static HttpException from(Throwable throwable) {
        return throwable instanceof HttpException ? (HttpException) throwable : new HttpException(throwable);
    }

    public boolean isNetworkError() {
        return getCause() instanceof UnknownHostException || getCause() instanceof ConnectException;
    }

    public boolean isNetworkPoor() {
        return getCause() instanceof InterruptedIOException;
    }
}
