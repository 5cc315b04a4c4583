/*
 * Fills the dependency fields of an EditAddressActivity from five providers. Each provider is
 * handed in once, through create or the constructor, and kept for the life of this object. Each
 * call to injectMembers asks every provider for a value and writes it straight into the activity's
 * fields. injectPresenter replaces only the presenter.
 */
package com.dalnoren.carnival.ui.address;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

/**
 * One object can inject any number of activities, because it holds only the providers and no
 * per-activity state.
 */
public final class EditAddressActivity_MembersInjector implements MembersInjector<EditAddressActivity> {
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;
    private final Provider<AddressPresenter> presenterProvider;

    public EditAddressActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<AddressPresenter> presenterProvider) {
        // Java assertions run only when enabled with -ea, so in a normal run a null provider is
        // stored and fails later at get().
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert preferencesHelperProvider != null;
        this.preferencesHelperProvider = preferencesHelperProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert viewDisplayProvider != null;
        this.viewDisplayProvider = viewDisplayProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditAddressActivity> create(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<AddressPresenter> presenterProvider) {
        return new EditAddressActivity_MembersInjector(toastUtilsProvider, preferencesHelperProvider, apiServiceProvider, viewDisplayProvider, presenterProvider);
    }

    @Override
    public void injectMembers(EditAddressActivity instance) {
        // A null target fails at once, with a clear message, before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field gets a fresh get() on every call, so whether two activities share an
            // object depends on the provider's scope.
            instance.toastUtils = toastUtilsProvider.get();
            instance.preferencesHelper = preferencesHelperProvider.get();
            // The ApiService value goes into the field named retrofitService.
            instance.retrofitService = apiServiceProvider.get();
            instance.viewDisplay = viewDisplayProvider.get();
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * Sets only the presenter and leaves the other four fields untouched; there is no null check
     * on the instance here.
     */
    public static void injectPresenter(EditAddressActivity instance, Provider<AddressPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
