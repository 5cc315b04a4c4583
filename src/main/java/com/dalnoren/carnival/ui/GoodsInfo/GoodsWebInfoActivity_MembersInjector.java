/*
 * Fills GoodsWebInfoActivity's four injectable fields from Dagger providers each time
 * injectMembers runs; the providers are stored once at construction. Unlike the goods info
 * activity's injector there is no presenter: the activity uses retrofitService, viewDisplay and
 * preferencesHelper directly. These are read in initData and in click handlers, so they must be
 * set before those run.
 */
package com.dalnoren.carnival.ui.GoodsInfo;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class GoodsWebInfoActivity_MembersInjector
    implements MembersInjector<GoodsWebInfoActivity> {
  private final Provider<ToastUtils> toastUtils;

  private final Provider<PreferencesHelper> preferencesHelper;

  private final Provider<ApiService> retrofitService;

  private final Provider<ViewDisplay> viewDisplay;

  public GoodsWebInfoActivity_MembersInjector(
      Provider<ToastUtils> toastUtils,
      Provider<PreferencesHelper> preferencesHelper,
      Provider<ApiService> retrofitService,
      Provider<ViewDisplay> viewDisplay) {
    // These asserts check only when assertions are enabled at runtime. The stored providers are
    // read again on every injection.
    assert toastUtils != null;
    this.toastUtils = toastUtils;
    assert preferencesHelper != null;
    this.preferencesHelper = preferencesHelper;
    assert retrofitService != null;
    this.retrofitService = retrofitService;
    assert viewDisplay != null;
    this.viewDisplay = viewDisplay;
  }

  public static MembersInjector<GoodsWebInfoActivity> create(
      Provider<ToastUtils> toastUtils,
      Provider<PreferencesHelper> preferencesHelper,
      Provider<ApiService> retrofitService,
      Provider<ViewDisplay> viewDisplay) {
    return new GoodsWebInfoActivity_MembersInjector(
        toastUtils, preferencesHelper, retrofitService, viewDisplay);
  }

  @Override
  public void injectMembers(GoodsWebInfoActivity instance) {
    // A null activity fails here with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtils.get();
    instance.preferencesHelper = preferencesHelper.get();
    instance.retrofitService = retrofitService.get();
    instance.viewDisplay = viewDisplay.get();
  }
}
