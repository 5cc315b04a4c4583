/*
 * Fills GoodsOptionsPresenter's injected fields, viewDisplay and apiService, from two providers
 * once the presenter exists. injectMembers sets both and rejects a null presenter. The static
 * injectViewDisplay and injectApiService each set one field from a given provider.
 */
package com.dalnoren.carnival.ui.member;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class GoodsOptionsPresenterInjector implements dagger.MembersInjector<GoodsOptionsPresenter> {
    private static final boolean assertionsDisabled;
    private final Provider<ViewDisplay> viewDisplayProvider;
    /**
     * Supplies the presenter's apiService field.
     */
    private final Provider<ApiService> retrofitProvider;

    static {
        // Fixed at true, so the constructor's checks pass at once and both providers are stored as
        // given, null included.
        assertionsDisabled = true;
    }

    public GoodsOptionsPresenterInjector(Provider<ViewDisplay> viewDisplayProvider,
                                         Provider<ApiService> retrofitProvider) {
        if (assertionsDisabled || viewDisplayProvider != null) {
            this.viewDisplayProvider = viewDisplayProvider;
            if (assertionsDisabled || retrofitProvider != null) {
                this.retrofitProvider = retrofitProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static dagger.MembersInjector<GoodsOptionsPresenter> create(Provider<ViewDisplay> viewDisplayProvider,
                                                    Provider<ApiService> retrofitProvider) {
        return new GoodsOptionsPresenterInjector(viewDisplayProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(GoodsOptionsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call draws from its provider, so whether two presenters share one ViewDisplay or
        // ApiService depends on how those providers are scoped.
        instance.viewDisplay = this.viewDisplayProvider.get();
        instance.apiService = this.retrofitProvider.get();
    }

    /**
     * Unlike injectMembers, these static setters do no null check on instance.
     */
    public static void injectViewDisplay(GoodsOptionsPresenter instance,
                                         Provider<ViewDisplay> viewDisplayProvider) {
        instance.viewDisplay = viewDisplayProvider.get();
    }

    public static void injectApiService(GoodsOptionsPresenter instance,
                                        Provider<ApiService> retrofitProvider) {
        instance.apiService = retrofitProvider.get();
    }
}
