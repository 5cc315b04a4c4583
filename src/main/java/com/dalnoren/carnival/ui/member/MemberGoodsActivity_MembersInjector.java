/*
 * Fills the injectable fields of MemberGoodsActivity for the dagger library: one provider per
 * field is kept at construction, and injectMembers pulls one value from each and assigns it. Four
 * of the fields are declared on BaseActivity and presenter on the activity itself, so they must
 * stay reachable from this package.
 */
package com.dalnoren.carnival.ui.member;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberGoodsActivity_MembersInjector implements MembersInjector<MemberGoodsActivity> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<GoodsOptionsPresenter> presenterProvider;

  /**
   * Takes one provider per injected field, in the same order as create and the assignments in
   * injectMembers.
   */
  public MemberGoodsActivity_MembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<GoodsOptionsPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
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

  public static MembersInjector<MemberGoodsActivity> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<GoodsOptionsPresenter> presenterProvider) {
    return new MemberGoodsActivity_MembersInjector(
        toastUtilsProvider,
        preferencesHelperProvider,
        apiServiceProvider,
        viewDisplayProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(MemberGoodsActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection, so the activity receives whatever instance the
    // provider's scope returns on that call.
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only presenter, leaving the base-class fields as they are.
   */
  public static void injectPresenter(
      MemberGoodsActivity instance, Provider<GoodsOptionsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
