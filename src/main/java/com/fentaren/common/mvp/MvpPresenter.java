/*
 * Pairs a presenter with its view: attachView binds it and detachView releases it.
 */
package com.fentaren.common.mvp;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
