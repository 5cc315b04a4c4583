/*
 * Sets five fields on a ListGoodsActivity from providers: a toast helper, a preferences helper, an
 * API service, a view display and a GoodsPresenter. The providers are fixed at construction.
 * injectMembers reads each one once per call, in declaration order, while injectGoodsPresenter
 * replaces only the presenter field.
 */
package com.dalnoren.carnival.ui.goods;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class ListGoodsActivityMembersInjector implements MembersInjector<ListGoodsActivity> {
    /**
     * Always true once the class is loaded, so the constructor's null checks never throw; a null
     * provider is kept and fails only when injectMembers calls get() on it.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private final Provider<ToastUtils> toastUtilsProvider;

    private final Provider<PreferencesHelper> preferencesHelperProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<ViewDisplay> viewDisplayProvider;

    private final Provider<GoodsPresenter> goodsPresenterProvider;

    /**
     * The nested else chain behaves like a flat list of check-then-store steps, one per provider
     * in parameter order.
     */
    public ListGoodsActivityMembersInjector(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<GoodsPresenter> goodsPresenterProvider) {
        if(!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        } else {
            this.toastUtilsProvider = toastUtilsProvider;
            if(!assertionsDisabled && preferencesHelperProvider == null) {
                throw new AssertionError();
            } else {
                this.preferencesHelperProvider = preferencesHelperProvider;
                if(!assertionsDisabled && apiServiceProvider == null) {
                    throw new AssertionError();
                } else {
                    this.apiServiceProvider = apiServiceProvider;
                    if(!assertionsDisabled && viewDisplayProvider == null) {
                        throw new AssertionError();
                    } else {
                        this.viewDisplayProvider = viewDisplayProvider;
                        if(!assertionsDisabled && goodsPresenterProvider == null) {
                            throw new AssertionError();
                        } else {
                            this.goodsPresenterProvider = goodsPresenterProvider;
                        }
                    }
                }
            }
        }
    }

    public static MembersInjector<ListGoodsActivity> create(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<GoodsPresenter> goodsPresenterProvider) {
        return new ListGoodsActivityMembersInjector(toastUtilsProvider, preferencesHelperProvider, apiServiceProvider, viewDisplayProvider, goodsPresenterProvider);
    }

    @Override
    public void injectMembers(ListGoodsActivity instance) {
        // A null activity throws before any provider is read, so no field is left half set.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.toastUtils = this.toastUtilsProvider.get();
            instance.preferencesHelper = this.preferencesHelperProvider.get();
            // The ApiService is stored in retrofitService, not in a field named after its type.
            instance.retrofitService = this.apiServiceProvider.get();
            instance.viewDisplay = this.viewDisplayProvider.get();
            // The presenter provider is read last, so the presenter is obtained only after the
            // other four fields are already set on the activity.
            instance.presenter = this.goodsPresenterProvider.get();
        }
    }

    /**
     * Reads the provider once per call, so calling this again may give the activity a different
     * presenter, depending on what the provider returns.
     */
    public static void injectGoodsPresenter(ListGoodsActivity instance, Provider<GoodsPresenter> goodsPresenterProvider) {
        instance.presenter = goodsPresenterProvider.get();
    }
}
