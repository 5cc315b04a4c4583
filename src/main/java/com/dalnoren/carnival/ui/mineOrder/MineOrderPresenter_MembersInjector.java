/*
 * Fills MineOrderPresenter's two @Inject fields, viewDisplay and retrofitService, from their
 * providers; the constructor arguments come separately through MineOrderPresenter_Factory.
 */
package com.dalnoren.carnival.ui.mineOrder;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class MineOrderPresenter_MembersInjector implements MembersInjector<MineOrderPresenter> {
  private final Provider<ViewDisplay> viewDisplayProvider;
  private final Provider<ApiService> retrofitServiceProvider;
  public MineOrderPresenter_MembersInjector(
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitServiceProvider) {
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public void injectMembers(MineOrderPresenter instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how those
    // providers are scoped.
    instance.viewDisplay = viewDisplayProvider.get();
    instance.retrofitService = retrofitServiceProvider.get();
  }

  public static MembersInjector<MineOrderPresenter> create(
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitServiceProvider) {
    return new MineOrderPresenter_MembersInjector(viewDisplayProvider, retrofitServiceProvider);
  }

  /**
   * Single-field variants that set one field and skip the null check.
   */
  public static void injectViewDisplay(MineOrderPresenter instance, Provider<ViewDisplay> viewDisplayProvider) {
    instance.viewDisplay = viewDisplayProvider.get();
  }

  public static void injectRetrofitService(MineOrderPresenter instance, Provider<ApiService> retrofitServiceProvider) {
    instance.retrofitService = retrofitServiceProvider.get();
  }
}
