/*
 * Sets GoodsListPresenter's viewDisplay and apiService fields from Dagger providers, calling get()
 * on each at injection time. injectMembers sets both fields and throws NullPointerException for a
 * null presenter; the two static helpers each set one field and skip that check. The constructor
 * stores the providers and is reached through create.
 */
package com.dalnoren.carnival.fragment.members;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsListPresenter_MembersInjector
        implements MembersInjector<GoodsListPresenter> {

    private final Provider<ViewDisplay> viewDisplayProvider;


    private final Provider<ApiService> apiServiceProvider;


    public GoodsListPresenter_MembersInjector(Provider<ViewDisplay> viewDisplayProvider,
                                              Provider<ApiService> apiServiceProvider) {
        // Checked only when Java assertions are enabled.
        assert viewDisplayProvider != null;
        this.viewDisplayProvider = viewDisplayProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<GoodsListPresenter> create(
            Provider<ViewDisplay> viewDisplayProvider,
            Provider<ApiService> apiServiceProvider) {
        return new GoodsListPresenter_MembersInjector(
                viewDisplayProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(GoodsListPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Written directly, so these fields must not become private.
        instance.viewDisplay = viewDisplayProvider.get();
        instance.apiService = apiServiceProvider.get();
    }

    /**
     * Sets only viewDisplay; a null instance fails here with a plain NullPointerException rather
     * than the message above.
     */
    public static void injectViewDisplay(
            GoodsListPresenter instance, Provider<ViewDisplay> viewDisplayProvider) {
        instance.viewDisplay = viewDisplayProvider.get();
    }

    public static void injectApiService(
            GoodsListPresenter instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
