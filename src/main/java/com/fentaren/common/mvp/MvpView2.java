package com.fentaren.common.mvp;

/**
 * The view that the base MVP screens implement by handing each call to MvpViewHelper.
 */
public interface MvpView2 extends MvpView {
}
