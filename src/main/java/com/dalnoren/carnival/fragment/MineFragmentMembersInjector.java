/*
 * Fills MineFragment's three injected fields from the providers it holds. create and the
 * constructor only keep the providers. Each injectMembers call asks every provider for an instance
 * with get and writes the result straight into the fragment's field.
 */
package com.dalnoren.carnival.fragment;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineFragmentMembersInjector implements MembersInjector<MineFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<ApiService> retrofitProvider;

  public MineFragmentMembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get inside injectMembers.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitProvider) {
    return new MineFragmentMembersInjector(toastUtilsProvider, viewDisplayProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // A null fragment is rejected here with a message that names the cause, before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must be accessible from this package and not
    // private. Each call gets fresh values from the providers.
    instance.toastUtils = toastUtilsProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    instance.apiService = retrofitProvider.get();
  }
}
