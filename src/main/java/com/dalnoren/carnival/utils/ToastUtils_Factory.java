/*
 * Dagger Factory that builds a new ToastUtils on every get() call, using whatever context the
 * provider returns at that moment; create wraps a provider in such a factory.
 */
package com.dalnoren.carnival.utils;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ToastUtils_Factory implements Factory<ToastUtils> {
    private final Provider<Context> contextProvider;

    public ToastUtils_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ToastUtils get() {
        return new ToastUtils(contextProvider.get());
    }

    public static Factory<ToastUtils> create(Provider<Context> contextProvider) {
        return new ToastUtils_Factory(contextProvider);
    }
}
