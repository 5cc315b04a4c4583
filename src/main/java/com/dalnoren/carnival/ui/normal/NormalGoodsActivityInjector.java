/*
 * Fills a NormalGoodsActivity's toastUtils, preferencesHelper, retrofitService, viewDisplay and
 * presenter fields from five providers. Each injectMembers call runs get() once for each field.
 * create only wraps the constructor, and injectPresenter sets the presenter alone from a given
 * provider.
 */
package com.dalnoren.carnival.ui.normal;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalGoodsActivityInjector implements MembersInjector<NormalGoodsActivity> {
    /**
     * Because the static block sets this to true, none of the constructor's null checks throws,
     * and each provider is stored as given.
     */
    private static final boolean assertionsDisabled;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ApiService> serviceProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;
    private final Provider<NormalPagePresenter> presenterProvider;

    static {
        assertionsDisabled = true;
    }

    /**
     * The providers are checked and stored in parameter order.
     */
    public NormalGoodsActivityInjector(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> serviceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<NormalPagePresenter> presenterProvider) {
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && preferencesHelperProvider == null) {
            throw new AssertionError();
        }
        this.preferencesHelperProvider = preferencesHelperProvider;
        if (!assertionsDisabled && serviceProvider == null) {
            throw new AssertionError();
        }
        this.serviceProvider = serviceProvider;
        if (!assertionsDisabled && viewDisplayProvider == null) {
            throw new AssertionError();
        }
        this.viewDisplayProvider = viewDisplayProvider;
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NormalGoodsActivity> create(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> serviceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<NormalPagePresenter> presenterProvider) {
        return new NormalGoodsActivityInjector(toastUtilsProvider, preferencesHelperProvider, serviceProvider, viewDisplayProvider, presenterProvider);
    }

    @Override
    public void injectMembers(NormalGoodsActivity instance) {
        // A null activity throws NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.toastUtils = this.toastUtilsProvider.get();
        instance.preferencesHelper = this.preferencesHelperProvider.get();
        // serviceProvider feeds the activity's retrofitService field.
        instance.retrofitService = this.serviceProvider.get();
        instance.viewDisplay = this.viewDisplayProvider.get();
        // This is the presenter that initData later attaches the view to.
        instance.presenter = this.presenterProvider.get();
    }

    /**
     * Sets only the presenter and leaves the other four fields untouched; a null instance throws
     * NullPointerException at the assignment.
     */
    public static void injectPresenter(NormalGoodsActivity instance, Provider<NormalPagePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
