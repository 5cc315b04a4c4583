/*
 * Fills an OrderPayActivity's injected fields from five providers. The constructor, or create,
 * stores the providers, and injectMembers takes one instance from each and assigns it to the
 * activity. Four of these fields are not declared in OrderPayActivity, so they come from
 * BaseActivity; only presenter belongs to the activity. Injection has to happen before initData,
 * which calls presenter.attachView first.
 */
package com.dalnoren.carnival.ui.order.pay;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.ui.order.OrderSubmitPresenterImpl;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class OrderPayActivity_MembersInjector implements MembersInjector<OrderPayActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<OrderSubmitPresenterImpl> presenterProvider;

  public OrderPayActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<OrderSubmitPresenterImpl> presenterProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory, equivalent to the constructor with the same five providers.
   */
  public static MembersInjector<OrderPayActivity> create(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<OrderSubmitPresenterImpl> presenterProvider) {
    return new OrderPayActivity_MembersInjector(toastUtilsProvider, preferencesHelperProvider, apiServiceProvider, viewDisplayProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderPayActivity instance) {
    // A null target fails with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injectMembers call asks each provider again, so whether instances are shared depends
    // on each provider's scope.
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the other four untouched.
   */
  public static void injectPresenter(OrderPayActivity instance, Provider<OrderSubmitPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
