/*
 * Meant for onErrorResumeNext. It swaps the failure for an HttpException built from it, so the
 * stream still ends in an error and only the error's type changes.
 */
package com.fentaren.common.rxjava.mapper;

import com.fentaren.common.http.exception.HttpException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns any failure of a request into an HttpException that tells network trouble apart.
 */
public class ErrorMapper<T> implements Function<Throwable, ObservableSource<? extends T>> {

    @Override
    public ObservableSource<? extends T> apply(Throwable throwable) {
        return Observable.error(HttpException.from(throwable));
    }
}
