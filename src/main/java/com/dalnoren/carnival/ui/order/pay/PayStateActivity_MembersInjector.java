/*
 * Populates a PayStateActivity's injected fields. Five providers are held from construction, and
 * injectMembers draws one value from each into the activity. The presenter field is declared in
 * PayStateActivity, while the toast, preferences, API and view display fields are not declared
 * there and so come from BaseActivity. The activity needs this done before initData, which
 * attaches the presenter first.
 */
package com.dalnoren.carnival.ui.order.pay;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.ui.order.OrderSubmitPresenterImpl;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class PayStateActivity_MembersInjector implements MembersInjector<PayStateActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<OrderSubmitPresenterImpl> presenterProvider;

  public PayStateActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<OrderSubmitPresenterImpl> presenterProvider) {  
    // Checked only when Java assertions are enabled; otherwise nothing stops a null provider from
    // being stored.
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
   * Same result as calling the constructor with these five providers.
   */
  public static MembersInjector<PayStateActivity> create(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<OrderSubmitPresenterImpl> presenterProvider) {
    return new PayStateActivity_MembersInjector(toastUtilsProvider, preferencesHelperProvider, apiServiceProvider, viewDisplayProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PayStateActivity instance) {
    // Throws before any provider is used, so no fields are partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked afresh on every call; sharing depends on its scope.
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns only presenter; the inherited fields keep their current values.
   */
  public static void injectPresenter(PayStateActivity instance, Provider<OrderSubmitPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
