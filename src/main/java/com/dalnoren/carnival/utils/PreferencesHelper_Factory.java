/*
 * Dagger factory that builds a PreferencesHelper from a provided Context.
 */
package com.dalnoren.carnival.utils;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
    private final Provider<Context> contextProvider;

    public PreferencesHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferencesHelper get() {
        // No instance is kept here, so each get() builds a new PreferencesHelper with a fresh
        // contextProvider.get().
        return new PreferencesHelper(contextProvider.get());
    }

    public static Factory<PreferencesHelper> create(Provider<Context> contextProvider) {
        return new PreferencesHelper_Factory(contextProvider);
    }
}
