/*
 * Fills the four public injected fields of BaseActivity2 from the providers it is built with.
 * create and the constructor only store the providers; injectMembers then calls get on each
 * provider for every injection and writes the result into the matching field. A null target throws
 * NullPointerException before any field is written.
 */
package com.dalnoren.carnival.base;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity2_MembersInjector implements MembersInjector<BaseActivity2> {
    private final Provider<PreferencesHelper> preferencesProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ApiService> retrofitProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;

    /**
     * Always true, so the constructor's null checks never throw and null providers are stored as
     * given.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    /**
     * The toast provider comes first here, unlike the field order, so arguments must follow this
     * parameter order.
     */
    public BaseActivity2_MembersInjector(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesProvider, Provider<ApiService> retrofitProvider, Provider<ViewDisplay> viewDisplayProvider) {
        if (!assertionsOff && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsOff && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.preferencesProvider = preferencesProvider;
        if (!assertionsOff && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
        if (!assertionsOff && viewDisplayProvider == null) {
            throw new AssertionError();
        }
        this.viewDisplayProvider = viewDisplayProvider;
    }

    public static MembersInjector<BaseActivity2> create(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesProvider, Provider<ApiService> retrofitProvider, Provider<ViewDisplay> viewDisplayProvider) {
        return new BaseActivity2_MembersInjector(toastUtilsProvider, preferencesProvider, retrofitProvider, viewDisplayProvider);
    }
    @Override
    public void injectMembers(BaseActivity2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null provider surfaces here, at the first injection, rather than at construction.
        instance.toastUtils = toastUtilsProvider.get();
        instance.preferencesHelper = preferencesProvider.get();
        instance.retrofitService = retrofitProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
    }


}
