/*
 * Supplies CartPresenter through Dagger's Factory interface. Each get call builds a new presenter
 * with both its constructor arguments and its @Inject fields filled, and nothing is cached between
 * calls.
 */
package com.dalnoren.carnival.ui.cart;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import javax.inject.Provider;

/**
 * Creates CartPresenter from the context and application providers. It then passes the new
 * presenter, together with membersInjector, to MembersInjectors.injectMembers.
 */
public final class CartPresenterFactory implements dagger.internal.Factory<CartPresenter> {
  /**
   * Set to true in the static block, so every null check in the constructor is skipped and the
   * providers are stored as given.
   */
  private static final boolean assertionsOff;
  private final MembersInjector<CartPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<CarnivalApplication> applicationProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public CartPresenter get() {
    return createCartPresenter();
  }

  public CartPresenterFactory(
          MembersInjector<CartPresenter> membersInjector,
          Provider<Context> contextProvider,
          Provider<CarnivalApplication> applicationProvider) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }

  /**
   * The presenter's apiService, viewDisplay and preferences stay null until injectMembers returns.
   * The presenter is therefore not usable between construction and the end of this call.
   */
  public CartPresenter createCartPresenter() {
    return MembersInjectors.injectMembers(
            membersInjector,new CartPresenter(contextProvider.get(), applicationProvider.get())
    );
  }

  /**
   * Returns the Factory interface type, so callers depend only on get.
   */
  public static dagger.internal.Factory<CartPresenter> create(
          MembersInjector<CartPresenter> membersInjector,
          Provider<Context> contextProvider,
          Provider<CarnivalApplication> applicationProvider) {
    return new CartPresenterFactory(membersInjector, contextProvider, applicationProvider);
  }
}
