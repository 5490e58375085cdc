/*
 * Base presenter. attachView and detachView bound the time its view is set, and getModel makes the
 * model once, on the first call. subscribe maps an Observable's errors and results before passing
 * them to a callback, and keeps the Disposable until detachView.
 */
package com.fentaren.common.mvp;

import android.content.Context;

import com.fentaren.common.rxjava.ObserverCallback;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.rxjava.mapper.ErrorMapper;
import com.fentaren.common.rxjava.mapper.ResultMapper;
import com.fentaren.common.utils.TypeUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter holding its view and a model built from the first type argument of its class; its
 * subscriptions end with detachView.
 */
public abstract class BasePresenter<M extends MvpModel, V extends MvpView> implements MvpPresenter<V> {

    private V view;
    private M model;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // clear disposes every subscription but leaves the container usable for later subscribe
        // calls.
        disposables.clear();
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    @SuppressWarnings("unchecked")
    public M getModel() {
        if (model == null) {
            model = (M) TypeUtils.createTypeInstance(this, 0);
        }
        return model;
    }

    public Context getContext() {
        // An Activity view is its own Context. A support Fragment gives its own, which is null
        // while it is not attached. Any other view gives null.
        if (view instanceof Context) return (Context) view;
        return view instanceof android.support.v4.app.Fragment ? ((android.support.v4.app.Fragment) view).getContext() : null;
    }

    public <T> Disposable subscribe(Observable<T> observable, ObserverCallback<T> callback) {
        Disposable disposable = RxUtils.subscribe(
                observable.onErrorResumeNext(new ErrorMapper<T>()).map(new ResultMapper<T>()), callback);
        disposables.add(disposable);
        return disposable;
    }
}
