/*
 * Builds a NormalPagePresenter from a context and an application taken from providers. It then
 * runs the presenter through the members injector, so the field dependencies are filled before the
 * caller receives it. create is a static shortcut to the constructor.
 */
package com.dalnoren.carnival.ui.normal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import javax.inject.Provider;

public final class NormalPagePresenterFactory implements Factory<NormalPagePresenter> {
  private final MembersInjector<NormalPagePresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<CarnivalApplication> applicationProvider;

  public NormalPagePresenterFactory(
      MembersInjector<NormalPagePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CarnivalApplication> applicationProvider) {
    // These asserts only check when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails on first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a new, fully injected instance on every call; constructor arguments are resolved first
   * and fields second.
   */
  @Override
  public NormalPagePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new NormalPagePresenter(contextProvider.get(), applicationProvider.get()));
  }

  public static Factory<NormalPagePresenter> create(
      MembersInjector<NormalPagePresenter> membersInjector,
       Provider<Context> contextProvider,
       Provider<CarnivalApplication> applicationProvider) {
    return new NormalPagePresenterFactory(membersInjector, contextProvider, applicationProvider);
  }
}
