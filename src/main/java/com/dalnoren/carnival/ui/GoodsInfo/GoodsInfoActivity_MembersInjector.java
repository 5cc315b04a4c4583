/*
 * Fills the injectable fields of a GoodsInfoActivity from five Dagger providers. The constructor
 * or create stores the providers once. Each injectMembers call then pulls a value from every
 * provider and writes it straight into the activity's package-visible fields. So it must run
 * before the activity touches toastUtils, preferencesHelper, retrofitService, viewDisplay or
 * presenter. injectPresenter sets only the presenter field, for callers that hold just that one
 * provider.
 */
package com.dalnoren.carnival.ui.GoodsInfo;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class GoodsInfoActivity_MembersInjector
    implements MembersInjector<GoodsInfoActivity> {
  private final Provider<ToastUtils> toastUtils;

  private final Provider<PreferencesHelper> preferencesHelper;

  private final Provider<ApiService> retrofitService;

  private final Provider<ViewDisplay> viewDisplay;

  private final Provider<GoodsInfoPresenterImpl> presenter;

  public GoodsInfoActivity_MembersInjector(
      Provider<ToastUtils> toastUtils,
      Provider<PreferencesHelper> preferencesHelper,
      Provider<ApiService> retrofitService,
      Provider<ViewDisplay> viewDisplay,
      Provider<GoodsInfoPresenterImpl> presenter) {
    // These asserts check only when assertions are enabled at runtime. Otherwise a null provider
    // is stored and fails with a NullPointerException at its first get().
    assert toastUtils != null;
    this.toastUtils = toastUtils;
    assert preferencesHelper != null;
    this.preferencesHelper = preferencesHelper;
    assert retrofitService != null;
    this.retrofitService = retrofitService;
    assert viewDisplay != null;
    this.viewDisplay = viewDisplay;
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<GoodsInfoActivity> create(
      Provider<ToastUtils> toastUtils,
      Provider<PreferencesHelper> preferencesHelper,
      Provider<ApiService> retrofitService,
      Provider<ViewDisplay> viewDisplay,
      Provider<GoodsInfoPresenterImpl> presenter) {
    return new GoodsInfoActivity_MembersInjector(
        toastUtils, preferencesHelper, retrofitService, viewDisplay, presenter);
  }

  @Override
  public void injectMembers(GoodsInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get() returns a shared or a new object depends on the provider's scope, not on
    // this class.
    instance.toastUtils = toastUtils.get();
    instance.preferencesHelper = preferencesHelper.get();
    instance.retrofitService = retrofitService.get();
    instance.viewDisplay = viewDisplay.get();
    instance.presenter = presenter.get();
  }

  /**
   * Static helper that skips the stored providers and the null check, so a null instance throws a
   * NullPointerException on the field write.
   */
  public static void injectPresenter(
      GoodsInfoActivity instance, Provider<GoodsInfoPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
