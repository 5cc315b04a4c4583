/*
 * Fills the injectable fields of a ClassFragment from three providers. The constructor, or the
 * static create factory, stores the providers, and each call to injectMembers calls get() on them,
 * one call per field. The ApiService provider is called twice, once for each of two fields.
 */
package com.dalnoren.carnival.fragment;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassFragmentMembersInjector implements MembersInjector<ClassFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;
  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<ApiService> retrofitClientProvider;

  public ClassFragmentMembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitClientProvider) {
    // These asserts only run when the VM has assertions enabled; otherwise a null provider is
    // stored without any check here.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert retrofitClientProvider != null;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  public static MembersInjector<ClassFragment> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitClientProvider) {
    return new ClassFragmentMembersInjector(
        toastUtilsProvider, viewDisplayProvider, retrofitClientProvider);
  }

  @Override
  public void injectMembers(ClassFragment instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toastUtils = toastUtilsProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    instance.apiService = retrofitClientProvider.get();
    // apiService2 gets its own get() call on the same provider, so whether it is the same object
    // as apiService depends on that provider's scoping.
    instance.apiService2 = retrofitClientProvider.get();
  }
}
