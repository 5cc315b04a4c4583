/*
 * Fills the four injectable fields of a PlaceholderFragment: toast helper, view display, API
 * service and presenter. injectMembers sets all of them after a null check. The static
 * injectPresenter and injectViewDisplay each overwrite a single field from a provider the caller
 * supplies. Unlike the activity injectors there is no PreferencesHelper, and the constructor takes
 * the view display before the API service.
 */
package com.dalnoren.carnival.ui.mineOrder;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaceholderFragment_MembersInjector implements MembersInjector<PlaceholderFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MineOrderPresenter> presenterProvider;

  /**
   * The null checks on providers take effect only when assertions are enabled at runtime;
   * otherwise a null provider fails later in injectMembers.
   */
  public PlaceholderFragment_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider, Provider<MineOrderPresenter> presenterProvider) {  
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlaceholderFragment> create(Provider<ToastUtils> toastUtilsProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider, Provider<MineOrderPresenter> presenterProvider) {
    return new PlaceholderFragment_MembersInjector(toastUtilsProvider, viewDisplayProvider, apiServiceProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PlaceholderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    // The fragment's API field is named apiService, whereas the activity injectors write to
    // retrofitService.
    instance.apiService = apiServiceProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * This skips the null check done in injectMembers, so passing a null fragment throws a
   * NullPointerException on the assignment.
   */
  public static void injectPresenter(PlaceholderFragment instance, Provider<MineOrderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Writes the same viewDisplay field that injectMembers fills, so calling it afterwards replaces
   * the earlier value with the result of a new get() on the given provider.
   */
  public static void injectViewDisplay(PlaceholderFragment instance, Provider<ViewDisplay> viewDisplayProvider) {
    instance.viewDisplay = viewDisplayProvider.get();
  }
}
