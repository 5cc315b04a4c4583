/*
 * Fills CartPresenter's three @Inject fields, the view display, API service and preferences
 * helper, from providers held since construction. injectMembers sets all three at once and is the
 * path CartPresenterFactory uses right after constructing a presenter. Each static inject method
 * sets a single field from a provider passed per call. The fields are package-private, which lets
 * this class in the same package assign them directly.
 */
package com.dalnoren.carnival.ui.cart;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class CartPresenterMembersInjector implements MembersInjector<CartPresenter> {
    /**
     * True after class loading, so the constructor stores the providers without checking them for
     * null.
     */
    private static final boolean assertionsOff;
    private final Provider<ViewDisplay> viewDisplayProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PreferencesHelper> preferencesProvider;

    static {
        assertionsOff = true;
    }

    public CartPresenterMembersInjector(
            Provider<ViewDisplay> viewDisplayProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<PreferencesHelper> preferencesProvider) {

        if (!assertionsOff && viewDisplayProvider == null) {
            throw new AssertionError();
        }
        this.viewDisplayProvider = viewDisplayProvider;
        if (!assertionsOff && apiServiceProvider == null) {
            throw new AssertionError();
        }
        this.apiServiceProvider = apiServiceProvider;
        if (!assertionsOff && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<CartPresenter> create(
            Provider<ViewDisplay> viewDisplayProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<PreferencesHelper> preferencesProvider) {
        return new CartPresenterMembersInjector(
                viewDisplayProvider, apiServiceProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(CartPresenter instance) {
        // Unlike the constructor's checks, this null check always runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field is assigned independently and none is read here, so the order of these three
        // steps does not matter.
        instance.viewDisplay = viewDisplayProvider.get();
        instance.apiService = apiServiceProvider.get();
        instance.preferences = preferencesProvider.get();
    }

    /**
     * Sets only viewDisplay. The other two fields keep whatever values they had.
     */
    public static void injectViewDisplay(CartPresenter instance, Provider<ViewDisplay> viewDisplayProvider) {
        instance.viewDisplay = viewDisplayProvider.get();
    }

    public static void injectApiService(CartPresenter instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }

    public static void injectPreferences(CartPresenter instance, Provider<PreferencesHelper> preferencesProvider) {
        instance.preferences = preferencesProvider.get();
    }
}
