/*
 * Fills MemberTabFragment's four injected fields. Each injectMembers call asks four providers for
 * an instance and writes the results into toastUtils, viewDisplay, apiService and presenter.
 * injectPresenter sets only the presenter from a given provider and skips the null check.
 */
package com.dalnoren.carnival.fragment.members;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MemberTabFragmentMembersInjector implements MembersInjector<MemberTabFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<ApiService> retrofitProvider;

  private final Provider<GoodsListPresenter> presenterProvider;

  public MemberTabFragmentMembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitProvider,
      Provider<GoodsListPresenter> presenterProvider) {
    // The non-null checks hold only when assertions are enabled. Without them, a null provider is
    // kept and fails at get.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberTabFragment> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitProvider,
      Provider<GoodsListPresenter> presenterProvider) {
    return new MemberTabFragmentMembersInjector(
        toastUtilsProvider, viewDisplayProvider, retrofitProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MemberTabFragment instance) {
    // A null fragment fails here with an explicit message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    instance.apiService = retrofitProvider.get();
    // presenter is the fragment's @Inject field. A new get happens on every injection.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter. A null instance throws a plain NullPointerException on the
   * assignment.
   */
  public static void injectPresenter(
      MemberTabFragment instance, Provider<GoodsListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
