/*
 * Wraps one Bundle. Each putString writes into it, and build hands back that same object, so puts
 * after build still change it.
 */
package com.fentaren.common.utils;

import android.os.Bundle;

/**
 * Builds a Bundle in one expression.
 */
public class BundleBuilder {

    private final Bundle bundle = new Bundle();

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
