/*
 * Copies four services into a PeripheralStoresListActivity. The constructor or create stores one
 * provider per service, and each injectMembers call asks every provider for a value and writes it
 * straight into the activity's fields. The providers are the only state and never change after
 * construction.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PeripheralStoresListActivityMembersInjector
    implements MembersInjector<PeripheralStoresListActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  public PeripheralStoresListActivityMembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    // Each assert runs only when the JVM has assertions enabled. Without them a null provider is
    // kept and fails later, when injectMembers calls get on it.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
  }

  public static MembersInjector<PeripheralStoresListActivity> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    return new PeripheralStoresListActivityMembersInjector(
        toastUtilsProvider,
        preferencesHelperProvider,
        apiServiceProvider,
        viewDisplayProvider);
  }

  @Override
  public void injectMembers(PeripheralStoresListActivity instance) {
    // A null activity is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    // The ApiService value lands in the field named retrofitService. If a get throws, fields
    // assigned above it stay set and those below keep their old values.
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
  }
}
