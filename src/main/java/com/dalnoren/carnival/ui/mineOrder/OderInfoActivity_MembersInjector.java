/*
 * Fills the injectable fields of an OderInfoActivity from five providers, one of which supplies a
 * MineOrderPresenter. injectMembers sets every field in one pass. The two static helpers let a
 * caller set only presenter or only viewDisplay2 from a provider it passes in, leaving the other
 * fields as they are.
 */
package com.dalnoren.carnival.ui.mineOrder;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OderInfoActivity_MembersInjector implements MembersInjector<OderInfoActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<MineOrderPresenter> presenterProvider;

  /**
   * Providers are taken in the order toast, preferences, API, view display, presenter, here and in
   * create alike. The asserts guard against nulls only when assertions are enabled.
   */
  public OderInfoActivity_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider, Provider<MineOrderPresenter> presenterProvider) {  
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

  public static MembersInjector<OderInfoActivity> create(Provider<ToastUtils> toastUtilsProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<MineOrderPresenter> presenterProvider) {
    return new OderInfoActivity_MembersInjector(toastUtilsProvider, preferencesHelperProvider, apiServiceProvider, viewDisplayProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OderInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    instance.presenter = presenterProvider.get();
    // viewDisplayProvider is read a second time for viewDisplay2. Whether viewDisplay and
    // viewDisplay2 end up holding the same object depends on how that provider is bound, which
    // this class does not decide.
    instance.viewDisplay2 = viewDisplayProvider.get();
  }

  /**
   * Unlike injectMembers, this does not null-check instance, so a null activity fails with a
   * NullPointerException at the field write.
   */
  public static void injectPresenter(OderInfoActivity instance, Provider<MineOrderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets viewDisplay2 only; the viewDisplay field stays untouched.
   */
  public static void injectViewDisplay(OderInfoActivity instance, Provider<ViewDisplay> viewDisplayProvider) {
    instance.viewDisplay2 = viewDisplayProvider.get();
  }
}
