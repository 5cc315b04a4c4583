/*
 * Builds a new MainPresenterImpl on each request: the constructor receives a context and the
 * application from two providers, then the stored members injector fills the presenter's field
 * dependencies. get() and createMainPresenter do the same work, and create() only calls the
 * constructor.
 */
package com.dalnoren.carnival.ui.home;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import javax.inject.Provider;

/**
 * A factory to create instances of {@link MainPresenterImpl}.
 */
public final class MainPresenterFactory implements dagger.internal.Factory {
  /**
   * Set true once, so the constructor's null checks never throw and a null argument only shows up
   * when it is first used.
   */
  private static final boolean assertionsOff;

  @Override
  public Object get() {
    return createMainPresenter();
  }

  static {
    assertionsOff = true;
  }

  private final MembersInjector<MainPresenterImpl> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<CarnivalApplication> applicationProvider;

  public MainPresenterFactory(
      MembersInjector<MainPresenterImpl> membersInjector,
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
   * Both providers are read on each call. The result is what MembersInjectors.injectMembers returns for the members injector
   * and the new instance.
   */
  public MainPresenterImpl createMainPresenter() {
    // Both providers are read again on every call, so each request yields a separate presenter.
    MainPresenterImpl instance =
        new MainPresenterImpl(
            contextProvider.get(),
            applicationProvider.get());
    // Field injection runs only after construction, so the presenter's constructor cannot rely on
    // viewDisplay or apiService being set.
    return MembersInjectors.injectMembers(membersInjector, instance);
  }

  /** Creates a factory for {@link MainPresenterImpl }. */
  public static dagger.internal.Factory<MainPresenterImpl> create(
      MembersInjector<MainPresenterImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<CarnivalApplication> applicationProvider) {
    return new MainPresenterFactory(membersInjector, contextProvider, applicationProvider);
  }
}
