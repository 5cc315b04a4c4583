/*
 * Writes four service objects into the fields of an EventActivity. The providers are stored once
 * through create or the constructor. Each injectMembers call then reads every provider once and
 * assigns each result straight to a field, so those fields must be visible from this package.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventActivityMembersInjector implements MembersInjector<EventActivity> {
    /**
     * Each provider is read on every injection, so sharing between activities depends on the
     * provider's own scoping.
     */
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ApiService> apiClientProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;

    public EventActivityMembersInjector(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        // These asserts run only with assertions enabled. Without them a null provider is kept and
        // only fails when injectMembers calls get().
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
     * Only forwards to the constructor.
     */
    public static MembersInjector<EventActivity> create(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        return new EventActivityMembersInjector(
                toastUtilsProvider,
                preferencesHelperProvider,
                apiClientProvider,
                viewDisplayProvider);
    }

    @Override
    public void injectMembers(EventActivity instance) {
        // Fails on a null target before touching any provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignment order matters only on failure: if a get() throws, the earlier fields are
        // already set and the later ones are not.
        instance.toastUtils = toastUtilsProvider.get();
        instance.preferencesHelper = preferencesHelperProvider.get();
        instance.retrofitService = apiClientProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
    }

}
