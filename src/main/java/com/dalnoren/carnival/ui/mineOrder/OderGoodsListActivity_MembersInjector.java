/*
 * Fills the injectable fields of an OderGoodsListActivity from four javax.inject providers that it
 * keeps from construction onward. Callers build it through create or the constructor, then call
 * injectMembers once for each activity instance. Each call asks every provider for a value again,
 * so the activity receives whatever the providers return at that moment.
 */
package com.dalnoren.carnival.ui.mineOrder;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OderGoodsListActivity_MembersInjector implements MembersInjector<OderGoodsListActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Without them a null provider is
   * stored silently and surfaces later as a NullPointerException inside injectMembers.
   */
  public OderGoodsListActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {  
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
  }

  public static MembersInjector<OderGoodsListActivity> create(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider) {
    return new OderGoodsListActivity_MembersInjector(toastUtilsProvider, preferencesHelperProvider, apiServiceProvider, viewDisplayProvider);
  }

  @Override
  public void injectMembers(OderGoodsListActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    // The ApiService goes into the field named retrofitService, not a field named after its type.
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
  }
}
