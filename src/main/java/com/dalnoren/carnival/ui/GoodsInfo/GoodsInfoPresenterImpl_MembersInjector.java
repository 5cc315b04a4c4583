/*
 * Dagger members injector that fills a GoodsInfoPresenterImpl's viewDisplay and retrofitService
 * fields. The constructor or create keeps the two providers; injectMembers then calls each
 * provider's get() once per injection and assigns the results directly, so those fields cannot be
 * private. The static inject methods set one field each, from a provider passed in the call rather
 * than the stored ones.
 */
package com.dalnoren.carnival.ui.GoodsInfo;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class GoodsInfoPresenterImpl_MembersInjector
    implements MembersInjector<GoodsInfoPresenterImpl> {
  private final Provider<ViewDisplay> viewDisplay;

  private final Provider<ApiService> retrofitService;

  public GoodsInfoPresenterImpl_MembersInjector(
      Provider<ViewDisplay> viewDisplay,
      Provider<ApiService> retrofitService) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at its first get().
    assert viewDisplay != null;
    this.viewDisplay = viewDisplay;
    assert retrofitService != null;
    this.retrofitService = retrofitService;
  }

  public static MembersInjector<GoodsInfoPresenterImpl> create(
      Provider<ViewDisplay> viewDisplay,
      Provider<ApiService> retrofitService) {
    return new GoodsInfoPresenterImpl_MembersInjector(viewDisplay, retrofitService);
  }

  @Override
  public void injectMembers(GoodsInfoPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewDisplay = viewDisplay.get();
    instance.retrofitService = retrofitService.get();
  }

  public static void injectViewDisplay(
      GoodsInfoPresenterImpl instance, Provider<ViewDisplay> viewDisplayProvider) {
    instance.viewDisplay = viewDisplayProvider.get();
  }

  public static void injectRetrofitService(
      GoodsInfoPresenterImpl instance, Provider<ApiService> retrofitServiceProvider) {
    instance.retrofitService = retrofitServiceProvider.get();
  }
}
