/*
 * Fills the two field dependencies of a GoodsPresenter that already exists, taking a ViewDisplay
 * and an ApiService from providers fixed at construction. injectMembers sets both fields in one
 * pass, while the two static methods each set a single field from a provider passed in by the
 * caller.
 */
package com.dalnoren.carnival.ui.goods;

import dagger.MembersInjector;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class GoodsPresenterMembersInjector
    implements MembersInjector<GoodsPresenter> {

  /**
   * Set to true in the static block, so every null check guarded by it is skipped: a null provider
   * is stored without error and fails only when get() is called on it.
   */
  private static final boolean assertionsDisabled;

  static {
    assertionsDisabled = true;
  }

  private final Provider<ViewDisplay> viewDisplayProvider;

  private final Provider<ApiService> apiServiceProvider;

  public GoodsPresenterMembersInjector(
      Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider) {
    if (!assertionsDisabled && viewDisplayProvider == null) {
      throw new AssertionError();
    }
    this.viewDisplayProvider = viewDisplayProvider;
    if (!assertionsDisabled && apiServiceProvider == null) {
      throw new AssertionError();
    }
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<GoodsPresenter> create(
      Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider) {
    return new GoodsPresenterMembersInjector(viewDisplayProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(GoodsPresenter instance) {
    // A null target is refused before any provider is read, so a bad call leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewDisplay = viewDisplayProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * The static setters read their provider on every call and, unlike injectMembers, do not check
   * the instance for null.
   */
  public static void injectViewDisplay(
      GoodsPresenter instance, Provider<ViewDisplay> viewDisplayProvider) {
    instance.viewDisplay = viewDisplayProvider.get();
  }

  public static void injectApiService(
      GoodsPresenter instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
