/*
 * Holds the app-wide objects (a context, the application, the API service and a view display),
 * each built from one AppModule and wrapped in DoubleCheck, so every call to its provide method
 * returns the instance made on the first call. Builder must receive the module before build(). The
 * constructor then wires the providers, with the view display depending on the cached context, and
 * the provide methods read from them.
 */
package com.dalnoren.carnival.di;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.di.module.ApiClientFactory;
import com.dalnoren.carnival.di.module.ApplicationFactory;
import com.dalnoren.carnival.di.module.AppContextFactory;
import com.dalnoren.carnival.di.module.AppModule;
import com.dalnoren.carnival.di.module.ViewDisplayFactory;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.PreferencesHelper_Factory;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<CarnivalApplication> applicationProvider;

  private Provider<ApiService> retrofitProvider;

  private Provider<ViewDisplay> viewDisplayProvider;

  private Provider<PreferencesHelper> preferencesProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Context, application, ApiService and ViewDisplay providers are passed through DoubleCheck.provider before
    // being stored. preferencesProvider is not.
    this.contextProvider = dagger.internal.DoubleCheck.provider(AppContextFactory.create(builder.appModule));

    this.applicationProvider = dagger.internal.DoubleCheck.provider(ApplicationFactory.create(builder.appModule));

    this.retrofitProvider = dagger.internal.DoubleCheck.provider(ApiClientFactory.create(builder.appModule));

    // Receives contextProvider as it stands at this moment, so the context must be assigned first
    // or this factory would be handed a null field.
    this.viewDisplayProvider =
        dagger.internal.DoubleCheck.provider(ViewDisplayFactory.create(builder.appModule, contextProvider));

    this.preferencesProvider = PreferencesHelper_Factory.create(contextProvider);
  }

  @Override
  public void inject(CarnivalApplication carnivalApplication) {
    // noOp does nothing to the application, so no field of it is set here.
    MembersInjectors.noOp().injectMembers(carnivalApplication);
  }

  @Override
  public Context provideContext() {
    return contextProvider.get();
  }

  @Override
  public CarnivalApplication provideApplication() {
    return applicationProvider.get();
  }

  @Override
  public ApiService provideApiService() {
    return retrofitProvider.get();
  }

  @Override
  public ViewDisplay provideViewDisplay() {
    return viewDisplayProvider.get();
  }

  @Override
  public PreferencesHelper providePreferencesHelper() {
    // Builds a new PreferencesHelper on every call from the cached context, so two callers never
    // share one instance.
    return new PreferencesHelper(contextProvider.get());  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when appModule() was never called; appModule() already rejects
     * null, so a module that was set is never null here.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
