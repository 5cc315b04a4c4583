/*
 * Builds ViewDisplay instances for Dagger by pulling a Context from the injected provider and
 * passing it to AppModule.provideViewDisplay(). Unlike the other factories here, it takes a second
 * dependency, the Context provider, which is supplied at construction.
 */
package com.dalnoren.carnival.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class ViewDisplayFactory implements Factory<ViewDisplay> {
  private final AppModule module;

  /**
   * Queried afresh on every provideViewDisplay() call and never stored as a Context.
   */
  private final Provider<Context> contextProvider;

  public ViewDisplayFactory(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewDisplay get() {  
    return provideViewDisplay();
  }

  public ViewDisplay provideViewDisplay() {  
    // The module creates a new ViewDisplay per call, so two get() calls here give two distinct
    // objects.
    return Preconditions.checkNotNull(
        module.provideViewDisplay(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewDisplay> create(AppModule module, Provider<Context> contextProvider) {  
    return new ViewDisplayFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideViewDisplay(Context)}. */
  public static ViewDisplay provideViewDisplay(AppModule instance, Context context) {
    return instance.provideViewDisplay(context);
  }
}
