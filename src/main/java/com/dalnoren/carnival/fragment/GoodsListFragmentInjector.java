/*
 * Fills a GoodsListFragment's toastUtils, viewDisplay and apiService from three Dagger providers,
 * in that order, on each injectMembers call.
 */
package com.dalnoren.carnival.fragment;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * create returns a new injector over the same three providers the constructor takes.
 */
public final class GoodsListFragmentInjector implements MembersInjector<GoodsListFragment> {
  private final Provider<ToastUtils> toastUtilsProvider;
  private final Provider<ViewDisplay> viewDisplayProvider;
  private final Provider<ApiService> retrofitClientProvider;

  public GoodsListFragmentInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitClientProvider) {
    // The null checks act only with assertions enabled; otherwise a null provider surfaces later,
    // when injectMembers calls get().
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
    assert retrofitClientProvider != null;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  public static MembersInjector<GoodsListFragment> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ViewDisplay> viewDisplayProvider,
      Provider<ApiService> retrofitClientProvider) {
    return new GoodsListFragmentInjector(toastUtilsProvider, viewDisplayProvider, retrofitClientProvider);
  }

  @Override
  public void injectMembers(GoodsListFragment instance) {
    // A null fragment throws NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked again on every call; instance sharing depends on their bindings.
    instance.toastUtils = toastUtilsProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
    instance.apiService = retrofitClientProvider.get();
  }
}
