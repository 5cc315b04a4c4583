/*
 * Declares the singleton-scoped root Dagger component built from AppModule. Its provision methods
 * are the only bindings that dependent components such as ActivityComponent can see, and it also
 * injects the application object itself.
 */
package com.dalnoren.carnival.di;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.di.module.AppModule;
import com.dalnoren.carnival.di2.ApplicationContext;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 具有全局作用域的App Component
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    @ApplicationContext
    Context provideContext();

    CarnivalApplication provideApplication();

    void inject(CarnivalApplication carnivalApplication);

    ApiService provideApiService();

    ViewDisplay provideViewDisplay();

    PreferencesHelper providePreferencesHelper();
}
