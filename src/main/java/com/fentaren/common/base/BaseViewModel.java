/*
 * Gives each ViewModel one final LiveData of request failures. It lives as long as the ViewModel,
 * so a screen that observes again after rotation reaches the same stream and, as LiveData does,
 * first gets its latest failure.
 */
package com.fentaren.common.base;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.fentaren.common.http.exception.HttpException;

/**
 * ViewModel of an MVVM screen: failed requests are posted to getExceptionData, which the screen
 * observes and hands to its MvpViewHelper.
 */
public abstract class BaseViewModel extends ViewModel {

    private final MutableLiveData<HttpException> exceptionData = new MutableLiveData<>();

    public MutableLiveData<HttpException> getExceptionData() {
        return exceptionData;
    }
}
