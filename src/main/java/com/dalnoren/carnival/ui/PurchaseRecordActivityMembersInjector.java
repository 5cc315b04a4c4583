/*
 * Injects four dependencies into a PurchaseRecordActivity. Construction captures the providers,
 * and injectMembers later pulls one object from each and sets toastUtils, preferencesHelper,
 * retrofitService and viewDisplay on the activity, in that order. One injector can serve many
 * activities, since it keeps no per-activity state.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PurchaseRecordActivityMembersInjector
    implements MembersInjector<PurchaseRecordActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  public PurchaseRecordActivityMembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    // The null checks are Java asserts and are skipped unless assertions are turned on at runtime.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
  }

  /**
   * Gives the same result as the public constructor, typed as the interface.
   */
  public static MembersInjector<PurchaseRecordActivity> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    return new PurchaseRecordActivityMembersInjector(
        toastUtilsProvider,
        preferencesHelperProvider,
        apiServiceProvider,
        viewDisplayProvider);
  }

  @Override
  public void injectMembers(PurchaseRecordActivity instance) {
    // The guard runs first, so a null activity causes no provider lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    // The provider for ApiService is written into retrofitService. A failing get stops the
    // sequence and leaves later fields as they were.
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
  }
}
