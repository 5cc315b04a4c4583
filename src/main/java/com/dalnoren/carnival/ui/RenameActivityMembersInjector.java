/*
 * Wires a RenameActivity to its toast, preference, API and view-display helpers by reading four
 * stored providers and writing their values into the activity's fields. Injectors are created
 * through create or the constructor. The providers they hold are final, so the same injector draws
 * from the same sources for every activity it fills.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RenameActivityMembersInjector
    implements MembersInjector<RenameActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  public RenameActivityMembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    // These are assert-only checks, active just when assertions are enabled.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
  }

  public static MembersInjector<RenameActivity> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    return new RenameActivityMembersInjector(
        toastUtilsProvider,
        preferencesHelperProvider,
        apiServiceProvider,
        viewDisplayProvider);
  }

  @Override
  public void injectMembers(RenameActivity instance) {
    // Nothing is fetched or assigned when the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    // Provider order fixes assignment order. An exception from the API provider leaves toastUtils
    // and preferencesHelper already replaced and viewDisplay unchanged.
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
  }
}
