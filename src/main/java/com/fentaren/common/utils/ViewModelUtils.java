/*
 * Fetches a ViewModel from an activity's or fragment's store, creating one only when the store
 * holds none of that class.
 */
package com.fentaren.common.utils;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The view model of a screen or fragment: made once with its no-argument constructor and kept for
 * as long as its owner lives.
 */
public class ViewModelUtils {

    public static <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> cls) {
        // A new factory on each call is harmless, because get only uses it when no instance is
        // stored. An activity and its fragment have separate stores, so they get different
        // instances of the same class.
        return new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(cls);
    }

    public static <T extends ViewModel> T getViewModel(Fragment fragment, Class<T> cls) {
        return new ViewModelProvider(fragment, new ViewModelProvider.NewInstanceFactory()).get(cls);
    }
}
