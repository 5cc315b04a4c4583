/*
 * Supplies the Context bound in ActivityModule to Dagger: get() calls the module's getContext()
 * and rejects a null result, while the static proxy calls the same method without that check.
 */
package com.dalnoren.carnival.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ActivityContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityContextFactory(ActivityModule module) {
    // The assert runs only when JVM assertions are enabled; otherwise a null module is not caught
    // here and fails later, on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    return provideContext();
  }

  public Context provideContext() {  
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {  
    return new ActivityContextFactory(module);
  }

  /** Proxies {@link ActivityModule#getContext()}. */
  public static Context provideContext(ActivityModule instance) {
    return instance.getContext();
  }
}
