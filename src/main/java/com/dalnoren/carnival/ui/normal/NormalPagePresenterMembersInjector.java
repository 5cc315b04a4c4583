/*
 * Fills a NormalPagePresenter's viewDisplay and apiService fields from providers. It can assign
 * them directly because those fields are package-private and this class is in the same package.
 * injectMembers sets both fields in one call, while each static helper sets a single field on a
 * given instance.
 */
package com.dalnoren.carnival.ui.normal;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class NormalPagePresenterMembersInjector implements MembersInjector<NormalPagePresenter> {
  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<ApiService> apiServiceProvider;

  public NormalPagePresenterMembersInjector(
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> apiServiceProvider) {
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<NormalPagePresenter> create(
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> apiServiceProvider) {
    return new NormalPagePresenterMembersInjector(viewDisplayProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(NormalPagePresenter instance) {
    // Rejects a null target before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    instance.viewDisplay = viewDisplayProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectViewDisplay(
      NormalPagePresenter instance, Provider<ViewDisplay> viewDisplayProvider) {
    instance.viewDisplay = viewDisplayProvider.get();
  }

  public static void injectApiService(
      NormalPagePresenter instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
