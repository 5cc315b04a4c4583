/*
 * Injects four service objects into a LoginActivity. The providers are stored once through create
 * or the constructor. Every injectMembers call reads each provider once and assigns the results
 * directly to the activity's fields, so those fields must be reachable from this package.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    /**
     * Read afresh for each injection, so object sharing follows the provider's own scoping.
     */
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ApiService> apiClientProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;

    public LoginActivityMembersInjector(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        // Active only with assertions enabled. Otherwise a null provider is stored and breaks
        // later inside injectMembers.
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
     * Returns a new injector built by the constructor.
     */
    public static MembersInjector<LoginActivity> create(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        return new LoginActivityMembersInjector(
                toastUtilsProvider,
                preferencesHelperProvider,
                apiClientProvider,
                viewDisplayProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null target throws before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If a get() throws partway, earlier fields hold new values and later ones hold old ones.
        instance.toastUtils = toastUtilsProvider.get();
        instance.preferencesHelper = preferencesHelperProvider.get();
        instance.retrofitService = apiClientProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
    }

}
