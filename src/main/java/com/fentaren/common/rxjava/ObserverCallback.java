/*
 * Base for the callbacks that RxUtils.subscribe drives in order: onStart before subscribing,
 * onNext per item, then onFinish followed by onHttpError or onComplete. onFinish is
 * package-private, so only classes in this package can override it.
 */
package com.fentaren.common.rxjava;

import com.fentaren.common.http.exception.HttpException;

/**
 * Receives the items of a subscription on the main thread; failures arrive as HttpException.
 */
public abstract class ObserverCallback<T> {

    public void onStart() {
    }

    public abstract void onNext(T t);

    public void onHttpError(HttpException e) {
    }

    public void onComplete() {
    }

    /**
     * Called by RxUtils when the subscription ends, with an error or complete, before the
     * callback hears of it.
     */
    void onFinish() {
    }
}
