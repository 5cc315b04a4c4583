/*
 * Sets viewDisplay and apiService on an existing MainPresenterImpl from two providers fixed at
 * construction. It is a MembersInjector of the kind MainPresenterFactory applies after calling the
 * presenter's constructor, so these fields are not available inside that constructor.
 */
package com.dalnoren.carnival.ui.home;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} to inject dependencies into instances of {@link
 * MainPresenterImpl} .
 */
public final class MainPresenterMembersInjector
    implements MembersInjector<MainPresenterImpl> {

  /**
   * True from class loading, so the null checks are skipped and a null provider is only noticed
   * when get() is called on it.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MainPresenterMembersInjector(
      Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider) {
    if (!assertionsOff && viewDisplayProvider == null) {
      throw new AssertionError();
    }
    this.viewDisplayProvider = viewDisplayProvider;
    if (!assertionsOff && apiServiceProvider == null) {
      throw new AssertionError();
    }
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MainPresenterImpl> create(
      Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider) {
    return new MainPresenterMembersInjector(viewDisplayProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(MainPresenterImpl instance) {
    // A null presenter throws before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewDisplay = viewDisplayProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * The static setters read their provider on every call and skip the null check on the instance.
   */
  public static void injectViewDisplay(
      MainPresenterImpl instance, Provider<ViewDisplay> viewDisplayProvider) {
    instance.viewDisplay = viewDisplayProvider.get();
  }

  public static void injectApiService(
      MainPresenterImpl instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
