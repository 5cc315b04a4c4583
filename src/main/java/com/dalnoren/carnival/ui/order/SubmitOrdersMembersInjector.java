/*
 * Fills five @Inject fields of SubmitOrdersActivity from one provider each: toast utilities,
 * preferences helper, API service, view display and presenter. injectMembers sets all five in a
 * fixed order, and the static injectPresenter sets the presenter alone. The API service provider
 * is stored as orderServiceProvider but written to the activity's retrofitService field. The
 * activity's fields are package-private, so this class in the same package can assign them
 * directly.
 */
package com.dalnoren.carnival.ui.order;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class SubmitOrdersMembersInjector implements MembersInjector<SubmitOrdersActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> orderServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<OrderSubmitPresenterImpl> presenterProvider;

  public SubmitOrdersMembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> orderServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<OrderSubmitPresenterImpl> presenterProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubmitOrdersActivity> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> orderServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<OrderSubmitPresenterImpl> presenterProvider) {
    return new SubmitOrdersMembersInjector(
        toastUtilsProvider,
        preferencesHelperProvider,
        orderServiceProvider,
        viewDisplayProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(SubmitOrdersActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.retrofitService = orderServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    // The presenter arrives with its view and CompositeDisposable still null; the activity has to
    // call attachView before it runs any request, or the callbacks would dereference a null view.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and does no null check on instance.
   */
  public static void injectPresenter(
      SubmitOrdersActivity instance, Provider<OrderSubmitPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
