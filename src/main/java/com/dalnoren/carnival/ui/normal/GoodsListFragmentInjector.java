/*
 * Fills a GoodsListFragment's toastUtils, viewDisplay and apiService fields from three providers.
 * Each injectMembers call runs get() once for each field, and create only wraps the constructor.
 */
package com.dalnoren.carnival.ui.normal;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsListFragmentInjector implements MembersInjector<GoodsListFragment> {
    /**
     * Because the static block sets this to true, the constructor's null checks never throw, and
     * the providers are stored as given, null included.
     */
    private static final boolean assertionsDisabled;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;
    private final Provider<ApiService> serviceProvider;

    static {
        assertionsDisabled = true;
    }

    public GoodsListFragmentInjector(Provider<ToastUtils> toastUtilsProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> serviceProvider) {
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && viewDisplayProvider == null) {
            throw new AssertionError();
        }
        this.viewDisplayProvider = viewDisplayProvider;
        if (!assertionsDisabled && serviceProvider == null) {
            throw new AssertionError();
        }
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<GoodsListFragment> create(Provider<ToastUtils> toastUtilsProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> serviceProvider) {
        return new GoodsListFragmentInjector(toastUtilsProvider, viewDisplayProvider, serviceProvider);
    }

    @Override
    public void injectMembers(GoodsListFragment instance) {
        // A null fragment throws NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The assignment order does not matter, because each field gets its own provider.
        instance.toastUtils = this.toastUtilsProvider.get();
        instance.viewDisplay = this.viewDisplayProvider.get();
        instance.apiService = this.serviceProvider.get();
    }
}
