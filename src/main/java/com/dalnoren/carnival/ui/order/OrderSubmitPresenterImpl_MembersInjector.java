/*
 * Fills the three @Inject fields of OrderSubmitPresenterImpl, viewDisplay, orderService and
 * preferencesHelper, with one value from each provider. injectMembers sets all three and is what
 * the factory calls after construction; each static inject method sets a single field. The
 * presenter's fields are package-private, so this class, in the same package, can assign them
 * directly.
 */
package com.dalnoren.carnival.ui.order;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class OrderSubmitPresenterImpl_MembersInjector
    implements MembersInjector<OrderSubmitPresenterImpl> {
  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<ApiService> orderServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public OrderSubmitPresenterImpl_MembersInjector(
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> orderServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider shows up at the
    // first injection.
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<OrderSubmitPresenterImpl> create(
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> orderServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new OrderSubmitPresenterImpl_MembersInjector(
        viewDisplayProvider, orderServiceProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(OrderSubmitPresenterImpl instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewDisplay = viewDisplayProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  /**
   * The static helpers do no null check, so a null instance throws NullPointerException at the
   * assignment.
   */
  public static void injectViewDisplay(
      OrderSubmitPresenterImpl instance, Provider<ViewDisplay> viewDisplayProvider) {
    instance.viewDisplay = viewDisplayProvider.get();
  }

  public static void injectOrderService(
      OrderSubmitPresenterImpl instance, Provider<ApiService> orderServiceProvider) {
    instance.orderService = orderServiceProvider.get();
  }

  public static void injectPreferencesHelper(
      OrderSubmitPresenterImpl instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
