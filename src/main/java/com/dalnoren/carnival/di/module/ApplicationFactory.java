/*
 * Supplies the CarnivalApplication held by AppModule; get() delegates to provideApplication(),
 * which turns a null module result into a NullPointerException carrying the message below.
 */
package com.dalnoren.carnival.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalnoren.carnival.base.CarnivalApplication;

public final class ApplicationFactory implements Factory<CarnivalApplication> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CarnivalApplication get() {  
    return provideApplication();
  }

  /**
   * The factory stores nothing itself; the same object comes back each time only because the
   * module always returns its final application field.
   */
  public CarnivalApplication provideApplication() {  
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarnivalApplication> create(AppModule module) {  
    return new ApplicationFactory(module);
  }

  /** Proxies {@link AppModule#getApplication()}. */
  public static CarnivalApplication provideApplication(AppModule instance) {
    return instance.getApplication();
  }
}
