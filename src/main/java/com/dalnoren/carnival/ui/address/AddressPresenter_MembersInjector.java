/*
 * Sets AddressPresenter's two injected fields, viewDisplay and apiService, from their providers.
 * injectMembers writes both after rejecting a null instance, while injectViewDisplay and
 * injectApiService each set one field. The fields are written directly, so they must stay
 * non-private.
 */
package com.dalnoren.carnival.ui.address;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class AddressPresenter_MembersInjector implements MembersInjector<AddressPresenter> {
  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AddressPresenter_MembersInjector(
      Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise they fail when
    // injectMembers calls get.
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AddressPresenter> create(
      Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider) {
    return new AddressPresenter_MembersInjector(viewDisplayProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(AddressPresenter instance) {
    // Checked before either field is written, so a failure leaves nothing half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewDisplay = viewDisplayProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectViewDisplay(
      AddressPresenter instance, Provider<ViewDisplay> viewDisplayProvider) {
    instance.viewDisplay = viewDisplayProvider.get();
  }

  public static void injectApiService(
      AddressPresenter instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
