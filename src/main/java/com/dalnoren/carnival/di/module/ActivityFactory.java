/*
 * Supplies the Activity held by ActivityModule to Dagger; each get() asks the module again, so no
 * instance is cached here, and a null activity surfaces as a NullPointerException.
 */
package com.dalnoren.carnival.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {  
    return provideActivity();
  }

  public Activity provideActivity() {  
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {  
    return new ActivityFactory(module);
  }

  /** Proxies {@link ActivityModule#getActivity()}. */
  public static Activity provideActivity(ActivityModule instance) {
    // Unlike provideActivity(), this path skips the null check and returns whatever the module
    // holds, null included.
    return instance.getActivity();
  }
}
