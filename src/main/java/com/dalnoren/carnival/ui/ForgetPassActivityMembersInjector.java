/*
 * Assigns four service objects to a ForgetPassActivity's fields. The constructor, or create which
 * forwards to it, stores the providers once. Each injectMembers call asks every provider for a
 * value once and writes it straight into the activity, so the fields must be visible from this
 * package.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPassActivityMembersInjector implements MembersInjector<ForgetPassActivity> {
    /**
     * Queried on every injection; whether the same object comes back each time is decided by the
     * provider.
     */
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ApiService> apiClientProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;

    public ForgetPassActivityMembersInjector(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        // Checked only when assertions are enabled. With them off, a null provider is accepted and
        // fails at the first injectMembers.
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
     * Static factory that forwards to the constructor.
     */
    public static MembersInjector<ForgetPassActivity> create(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        return new ForgetPassActivityMembersInjector(
                toastUtilsProvider,
                preferencesHelperProvider,
                apiClientProvider,
                viewDisplayProvider);
    }

    @Override
    public void injectMembers(ForgetPassActivity instance) {
        // A null target is refused before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // On a failing get(), the fields set above stay set and the rest keep their previous
        // values.
        instance.toastUtils = toastUtilsProvider.get();
        instance.preferencesHelper = preferencesHelperProvider.get();
        instance.retrofitService = apiClientProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
    }

}
