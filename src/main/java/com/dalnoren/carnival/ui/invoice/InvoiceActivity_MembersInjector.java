/*
 * Fills InvoiceActivity's injected fields from four providers. The constructor only stores the
 * providers. injectMembers calls get() on each provider at injection time and assigns the results
 * to the activity's fields. The PreferencesHelper provider is read twice, once for
 * preferencesHelper and once for preferencesHelper3. The two fields hold the same object only if
 * that provider returns one shared instance.
 */
package com.dalnoren.carnival.ui.invoice;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class InvoiceActivity_MembersInjector implements MembersInjector<InvoiceActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  public InvoiceActivity_MembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    // The assert checks run only when assertions are enabled. Otherwise a null provider is stored
    // and fails later, at injectMembers.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
  }

  public static MembersInjector<InvoiceActivity> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    return new InvoiceActivity_MembersInjector(
        toastUtilsProvider, preferencesHelperProvider, apiServiceProvider, viewDisplayProvider);
  }

  @Override
  public void injectMembers(InvoiceActivity instance) {
    // Injecting into null throws at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    // This is a separate get() call for preferencesHelper3, the field that InvoiceActivity itself
    // reads.
    instance.preferencesHelper3 = preferencesHelperProvider.get();
  }

  /**
   * Sets only preferencesHelper3, from whatever provider is passed in, without touching the other
   * fields.
   */
  public static void injectPreferencesHelper(
      InvoiceActivity instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper3 = preferencesHelperProvider.get();
  }
}
