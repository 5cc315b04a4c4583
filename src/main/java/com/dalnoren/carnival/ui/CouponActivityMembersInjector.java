/*
 * Writes four service objects into the fields of a CouponActivity. create or the constructor
 * stores the providers once. Each later injectMembers call reads every provider once and assigns
 * the results directly, so those activity fields must be reachable from this package.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponActivityMembersInjector implements MembersInjector<CouponActivity> {
    /**
     * Read anew on every injection, so whether activities share one object depends on how each
     * provider is scoped.
     */
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ApiService> apiClientProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;

    public CouponActivityMembersInjector(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        // These asserts act only when assertions are enabled. Otherwise a null provider is stored
        // and fails later, inside injectMembers.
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
     * Forwards to the constructor and returns the interface type.
     */
    public static MembersInjector<CouponActivity> create(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        return new CouponActivityMembersInjector(
                toastUtilsProvider,
                preferencesHelperProvider,
                apiClientProvider,
                viewDisplayProvider);
    }

    @Override
    public void injectMembers(CouponActivity instance) {
        // A null target is rejected before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If one get() throws, the fields assigned above keep their new values and the ones below
        // keep their old ones.
        instance.toastUtils = toastUtilsProvider.get();
        instance.preferencesHelper = preferencesHelperProvider.get();
        instance.retrofitService = apiClientProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
    }

}
