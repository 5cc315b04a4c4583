/*
 * Dagger module rooted in the CarnivalApplication given at construction: it binds the application,
 * the same object as an @ApplicationContext Context, an ApiService built from that context and a
 * ViewDisplay, all marked @Singleton.
 */
package com.dalnoren.carnival.di.module;

import dagger.Module;
import dagger.Provides;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.di2.ApplicationContext;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.retrofit.RetrofitClient;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Singleton;

@Module
public class AppModule {

    protected final CarnivalApplication application;

    public AppModule(CarnivalApplication application) {
        this.application = application;
    }

    @Singleton
    @Provides
    CarnivalApplication getApplication(){
        return application;
    }

    @Provides
    @Singleton
    @ApplicationContext
    Context provideContext(){ return application;}

    @Provides
    @Singleton
    ApiService provideApiClient(){
        // Calls provideContext() directly instead of taking a Context parameter, so it always uses
        // this module's application object.
        return RetrofitClient.getInstance(provideContext()).getApi();
    }

    @Provides
    @Singleton
    ViewDisplay provideViewDisplay(@ApplicationContext Context context){
        // The context comes from the @ApplicationContext binding, and each call constructs a new
        // ViewDisplay.
        return new ViewDisplay(context);
    }
}
