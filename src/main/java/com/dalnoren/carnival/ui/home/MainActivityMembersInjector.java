/*
 * Fills the injected fields of a MainActivity from five providers: a toast helper, a preferences
 * helper, an API service, a view display and the presenter. injectMembers reads the providers in a
 * fixed order on each call and sets both preferencesHelper and the activity's own
 * preferencesHelper2 from the same provider. The static methods each set only the presenter or
 * only preferencesHelper2.
 */
package com.dalnoren.carnival.ui.home;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class MainActivityMembersInjector
        implements MembersInjector<MainActivity> {

    /**
     * Fixed to true by the static block, so the constructor's null checks never throw and a null
     * provider fails only on its first get().
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final Provider<ToastUtils> toastUtilsProvider;

    private final Provider<PreferencesHelper> preferencesHelperProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<ViewDisplay> viewDisplayProvider;

    private final Provider<MainPresenterImpl> presenterProvider;

    public MainActivityMembersInjector(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ViewDisplay> viewDisplayProvider,
            Provider<MainPresenterImpl> presenterProvider) {
        if (!assertionsOff && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsOff && preferencesHelperProvider == null) {
            throw new AssertionError();
        }
        this.preferencesHelperProvider = preferencesHelperProvider;
        if (!assertionsOff && apiServiceProvider == null) {
            throw new AssertionError();
        }
        this.apiServiceProvider = apiServiceProvider;
        if (!assertionsOff && viewDisplayProvider == null) {
            throw new AssertionError();
        }
        this.viewDisplayProvider = viewDisplayProvider;
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<ToastUtils> toastUtilsProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ViewDisplay> viewDisplayProvider,
            Provider<MainPresenterImpl> presenterProvider) {
        return new MainActivityMembersInjector(
                toastUtilsProvider,
                preferencesHelperProvider,
                apiServiceProvider,
                viewDisplayProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null activity is refused before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.toastUtils = toastUtilsProvider.get();
        instance.preferencesHelper = preferencesHelperProvider.get();
        // The ApiService is stored in retrofitService.
        instance.retrofitService = apiServiceProvider.get();
        instance.viewDisplay = viewDisplayProvider.get();
        instance.presenter = presenterProvider.get();
        // The preferences provider is read a second time here; whether preferencesHelper and
        // preferencesHelper2 hold one object depends on that provider's scope, so code using
        // either should not assume they are the same instance.
        instance.preferencesHelper2 = preferencesHelperProvider.get();
    }

    /**
     * Sets only the presenter and, unlike injectMembers, does not check the instance for null.
     */
    public static void injectPresenter(
            MainActivity instance, Provider<MainPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    /**
     * Writes preferencesHelper2, not the preferencesHelper field that injectMembers also sets.
     */
    public static void injectPreferencesHelper(
            MainActivity instance, Provider<PreferencesHelper> preferencesHelperProvider) {
        instance.preferencesHelper2 = preferencesHelperProvider.get();
    }
}
