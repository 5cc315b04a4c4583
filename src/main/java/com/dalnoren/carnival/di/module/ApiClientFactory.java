/*
 * Hands Dagger the ApiService built by AppModule.provideApiClient(); get() goes through
 * provideApiClient(), which throws a NullPointerException with the message below if the module
 * returns null.
 */
package com.dalnoren.carnival.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalnoren.carnival.retrofit.ApiService;

public final class ApiClientFactory implements Factory<ApiService> {
  private final AppModule module;

  public ApiClientFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiService get() {  
    return provideApiClient();
  }

  /**
   * No result is cached here: each call reruns the module method, which builds the client through
   * RetrofitClient.
   */
  public ApiService provideApiClient() {  
    return Preconditions.checkNotNull(
        module.provideApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(AppModule module) {  
    return new ApiClientFactory(module);
  }

  /** Proxies {@link AppModule#provideApiClient()}. */
  public static ApiService provideApiClient(AppModule instance) {
    return instance.provideApiClient();
  }
}
