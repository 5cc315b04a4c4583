/*
 * Sets four fields of a WXPayEntryActivity from Dagger providers. The constructor or create stores
 * the providers, and no value is asked for until injectMembers runs. Each call then takes whatever
 * every provider returns at that moment and writes it straight into the activity's fields. The
 * fields are package-visible or inherited, which lets this class assign them directly.
 */
package com.dalnoren.carnival.wxapi;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXPayEntryActivityMembersInjector implements MembersInjector<WXPayEntryActivity> {
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    /**
     * This provider supplies an ApiService, which is written into the field retrofitService.
     */
    private final Provider<ApiService> apiClientProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;

    public WXPayEntryActivityMembersInjector(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        this.toastUtilsProvider = toastUtilsProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.apiClientProvider = apiClientProvider;
        this.viewDisplayProvider = viewDisplayProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<WXPayEntryActivity> create(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiClientProvider,
            Provider<ViewDisplay> viewDisplayProvider) {
        return new WXPayEntryActivityMembersInjector(
                toastUtilsProvider, preferencesHelperProvider, apiClientProvider, viewDisplayProvider);
    }

    @Override
    public void injectMembers(WXPayEntryActivity instance) {
        // A null activity is refused before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each line calls its provider again, so every injection gets whatever the provider hands
        // out at that time.
        instance.toastUtils = toastUtilsProvider.get();
        instance.preferencesHelper = preferencesHelperProvider.get();
        instance.retrofitService = apiClientProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
    }
}
