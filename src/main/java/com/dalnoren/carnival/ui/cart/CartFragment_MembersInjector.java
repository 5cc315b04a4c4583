/*
 * Dagger members injector for CartFragment. It keeps four providers, taken through create or the
 * constructor. Each call to injectMembers writes one get() from every provider into the fragment's
 * matching fields. injectPresenter replaces only the presenter, for callers that need nothing
 * else.
 */
package com.dalnoren.carnival.ui.cart;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<CartPresenter> presenterProvider;

    /**
     * The asserts check for null only when assertions are enabled; otherwise a null provider is
     * stored and fails later at get().
     */
    public CartFragment_MembersInjector(Provider<ToastUtils> toastUtilsProvider,  Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider, Provider<CartPresenter> presenterProvider) {
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert viewDisplayProvider != null;
        this.viewDisplayProvider = viewDisplayProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CartFragment> create(Provider<ToastUtils> toastUtilsProvider,  Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider, Provider<CartPresenter> presenterProvider) {
        return new CartFragment_MembersInjector(toastUtilsProvider, viewDisplayProvider, apiServiceProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CartFragment instance) {
        // A null fragment is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.toastUtils = toastUtilsProvider.get();
            instance.viewDisplay = viewDisplayProvider.get();
            // The ApiService value goes into the fragment's apiService field; ToastUtils and
            // ViewDisplay fill fields declared outside CartFragment itself.
            instance.apiService = apiServiceProvider.get();
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * There is no null check on the fragment here, and the other three fields are left untouched.
     */
    public static void injectPresenter(CartFragment instance, Provider<CartPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
