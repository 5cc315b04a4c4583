/*
 * Sets the helper fields of a RegisteredActivity from four providers. The constructor stores them
 * and create is a static shortcut to the constructor. injectMembers does the work: it checks the
 * activity for null, then fetches each helper and assigns it.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisteredActivityMembersInjector
    implements MembersInjector<RegisteredActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  public RegisteredActivityMembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    // Without the -ea flag these asserts do nothing, so a null provider slips through until its
    // get is called during injection.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
  }

  public static MembersInjector<RegisteredActivity> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    return new RegisteredActivityMembersInjector(
        toastUtilsProvider,
        preferencesHelperProvider,
        apiServiceProvider,
        viewDisplayProvider);
  }

  @Override
  public void injectMembers(RegisteredActivity instance) {
    // The exception carries a fixed message and is thrown before any field changes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get happens per injection. Whether two activities share one helper object depends on
    // the provider, not on this class.
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
  }
}
