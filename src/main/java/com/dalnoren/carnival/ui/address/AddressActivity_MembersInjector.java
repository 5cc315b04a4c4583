/*
 * Fills the injectable fields of an AddressActivity from five providers. The constructor and the
 * static create only store the providers. injectMembers asks each provider for a value at call
 * time and writes the fields directly, so those fields must stay visible to this class.
 * injectPresenter sets just the presenter field.
 */
package com.dalnoren.carnival.ui.address;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class AddressActivity_MembersInjector implements MembersInjector<AddressActivity> {
    private final Provider<ToastUtils> toastUtils;

    private final Provider<PreferencesHelper> preferencesHelper;

    private final Provider<ApiService> apiService;

    private final Provider<ViewDisplay> viewDisplay;

    private final Provider<AddressPresenter> presenter;

    public AddressActivity_MembersInjector(
            Provider<ToastUtils> toastUtils,
            Provider<PreferencesHelper> preferencesHelper,
            Provider<ApiService> apiService,
            Provider<ViewDisplay> viewDisplay,
            Provider<AddressPresenter> presenter) {
        // The assert checks run only when assertions are enabled; otherwise a null provider is
        // stored and fails only when injectMembers calls get on it.
        assert toastUtils != null;
        this.toastUtils = toastUtils;
        assert preferencesHelper != null;
        this.preferencesHelper = preferencesHelper;
        assert apiService != null;
        this.apiService = apiService;
        assert viewDisplay != null;
        this.viewDisplay = viewDisplay;
        assert presenter != null;
        this.presenter = presenter;
    }

    public static MembersInjector<AddressActivity> create(
            Provider<ToastUtils> toastUtils,
            Provider<PreferencesHelper> preferencesHelper,
            Provider<ApiService> apiService,
            Provider<ViewDisplay> viewDisplay,
            Provider<AddressPresenter> presenter) {
        return new AddressActivity_MembersInjector(
                toastUtils, preferencesHelper, apiService, viewDisplay, presenter);
    }

    @Override
    public void injectMembers(AddressActivity instance) {
        // A null target is rejected before any provider is asked for a value, so no field is
        // partly written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.toastUtils = toastUtils.get();
        instance.preferencesHelper = preferencesHelper.get();
        // The ApiService provider fills the field named retrofitService, not a field named
        // apiService.
        instance.retrofitService = apiService.get();
        instance.viewDisplay = viewDisplay.get();
        instance.presenter = presenter.get();
    }

    /**
     * Sets only the presenter, for callers that need that one field without the other four.
     */
    public static void injectPresenter(AddressActivity instance, Provider<AddressPresenter> presenter) {
        instance.presenter = presenter.get();
    }
}
