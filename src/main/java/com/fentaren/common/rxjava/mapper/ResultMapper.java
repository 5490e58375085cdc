/*
 * Checks each reply in a map step; items that are not HttpResult, or whose code is any other
 * value, are returned as they are. The thrown exception ends the stream with an error instead of
 * an item.
 */
package com.fentaren.common.rxjava.mapper;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.http.exception.TokenCheckException;

import io.reactivex.functions.Function;

/**
 * Passes replies on; a reply that says the login token is no longer valid fails the request with a
 * TokenCheckException, which HttpErrorHandler acts on.
 */
public class ResultMapper<T> implements Function<T, T> {

    @Override
    public T apply(T t) throws Exception {
        if (t instanceof HttpResult && ((HttpResult) t).getCode() == HttpResult.CODE_TOKEN_INVALID) {
            throw new HttpException(new TokenCheckException((HttpResult) t));
        }
        return t;
    }
}
