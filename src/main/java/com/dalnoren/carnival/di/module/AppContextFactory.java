/*
 * Supplies the application Context from AppModule.provideContext(), which returns the
 * CarnivalApplication itself; get() adds a null check that the static proxy lacks.
 */
package com.dalnoren.carnival.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class AppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppContextFactory(AppModule module) {
    // With assertions disabled, a null module is not caught here but causes a NullPointerException
    // on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    return provideContext();
  }

  public Context provideContext() {  
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {  
    return new AppContextFactory(module);
  }

  /** Proxies {@link AppModule#provideContext()}. */
  public static Context provideContext(AppModule instance) {
    return instance.provideContext();
  }
}
