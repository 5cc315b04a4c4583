/*
 * Fills four service fields of a FeedBackActivity from providers held since construction. create
 * and the constructor store the providers. Each injectMembers call reads every provider once and
 * writes the results directly into the activity, which requires those fields to be accessible from
 * this package.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivityMembersInjector implements MembersInjector<FeedBackActivity> {
    /**
     * Read on each injection rather than cached here, so scoping inside each provider decides
     * whether instances are shared.
     */
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ApiService> apiClientProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;

    public FeedBackActivityMembersInjector(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        // Effective only when assertions are enabled. Otherwise a null provider surfaces later as
        // a NullPointerException in injectMembers.
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert preferencesHelperProvider != null;
        this.preferencesHelperProvider = preferencesHelperProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert viewDisplayProvider != null;
        this.viewDisplayProvider = viewDisplayProvider;
    }

    /**
     * Same result as the constructor, typed as the interface.
     */
    public static MembersInjector<FeedBackActivity> create(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        return new FeedBackActivityMembersInjector(
                toastUtilsProvider,
                preferencesHelperProvider,
                apiClientProvider,
                viewDisplayProvider);
    }

    @Override
    public void injectMembers(FeedBackActivity instance) {
        // Stops before any provider is read when the target is null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A throwing get() leaves the fields above already replaced and those below untouched.
        instance.toastUtils = toastUtilsProvider.get();
        instance.preferencesHelper = preferencesHelperProvider.get();
        instance.retrofitService = apiClientProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
    }

}
