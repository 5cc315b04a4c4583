/*
 * Fills the five injected fields of MineOrdersActivity, its MineOrderPresenter among them, by
 * asking one provider per field. The providers are stored at construction, either directly or
 * through create, and read each time injectMembers or injectPresenter runs, so each injection
 * fetches values anew.
 */
package com.dalnoren.carnival.ui.mineOrder;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class MineOrdersActivityInjector implements MembersInjector<MineOrdersActivity> {
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ApiService> retrofitServiceProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;
    private final Provider<MineOrderPresenter> presenterProvider;

    public MineOrdersActivityInjector(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> retrofitServiceProvider,
            Provider<ViewDisplay> viewDisplayProvider,
            Provider<MineOrderPresenter> presenterProvider) {
        // assertionsDisabled is fixed to true, so none of these null checks ever throws. A null
        // provider fails later, at get() in injectMembers.
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && preferencesHelperProvider == null) {
            throw new AssertionError();
        }
        this.preferencesHelperProvider = preferencesHelperProvider;
        if (!assertionsDisabled && retrofitServiceProvider == null) {
            throw new AssertionError();
        }
        this.retrofitServiceProvider = retrofitServiceProvider;
        if (!assertionsDisabled && viewDisplayProvider == null) {
            throw new AssertionError();
        }
        this.viewDisplayProvider = viewDisplayProvider;
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that only forwards to the constructor.
     */
    public static MembersInjector<MineOrdersActivity> create(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> retrofitServiceProvider,
            Provider<ViewDisplay> viewDisplayProvider,
            Provider<MineOrderPresenter> presenterProvider) {
        return new MineOrdersActivityInjector(
                toastUtilsProvider,
                preferencesHelperProvider,
                retrofitServiceProvider,
                viewDisplayProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(MineOrdersActivity instance) {
        // A null activity fails here, before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this fixed order; if one provider throws, the fields after it stay
        // unset.
        instance.toastUtils = toastUtilsProvider.get();
        instance.preferencesHelper = preferencesHelperProvider.get();
        instance.retrofitService = retrofitServiceProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
        instance.presenter = presenterProvider.get();
    }

    /**
     * Replaces only the presenter field and leaves the other four as they are.
     */
    public static void injectPresenter(
            MineOrdersActivity instance, Provider<MineOrderPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    static {
        // Java allows this simple assignment to a blank static final even though its declaration
        // comes later in the class.
        assertionsDisabled = true;
    }

    private static final boolean assertionsDisabled;
}
