/*
 * Sets the fragment's toastUtils, viewDisplay and apiService fields from Dagger providers, calling
 * get() on each provider at injection time so the provider's own scoping decides whether instances
 * are shared. create only wraps the constructor, which stores the three providers. injectMembers
 * throws NullPointerException for a null fragment before touching any field.
 */
package com.dalnoren.carnival.fragment.members;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsListFragmentMembersInjector implements MembersInjector<GoodsListFragment> {

    private final Provider<ToastUtils> toastUtilsProvider;


    private final Provider<ViewDisplay> viewDisplayProvider;


    private final Provider<ApiService> apiServiceProvider;


    public GoodsListFragmentMembersInjector(Provider<ToastUtils> toastUtilsProvider,
                                            Provider<ViewDisplay> viewDisplayProvider,
                                            Provider<ApiService> apiServiceProvider) {
        // These asserts check the providers only when Java assertions are enabled; otherwise a
        // null provider fails later in injectMembers.
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert viewDisplayProvider != null;
        this.viewDisplayProvider = viewDisplayProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<GoodsListFragment> create(Provider<ToastUtils> toastUtilsProvider,
                                                            Provider<ViewDisplay> viewDisplayProvider,
                                                            Provider<ApiService> apiServiceProvider) {
        return new GoodsListFragmentMembersInjector(
                toastUtilsProvider, viewDisplayProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(GoodsListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are written directly, so they must stay visible from this package.
        instance.toastUtils = toastUtilsProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
        instance.apiService = apiServiceProvider.get();
    }
}
