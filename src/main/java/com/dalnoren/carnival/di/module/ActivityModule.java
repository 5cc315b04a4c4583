/*
 * Dagger module that exposes one Activity, passed in at construction, both as an Activity and as a
 * Context tagged @ActivityContext.
 */
package com.dalnoren.carnival.di.module;

import dagger.Module;
import dagger.Provides;

import android.app.Activity;
import android.content.Context;

import com.dalnoren.carnival.di2.ActivityContext;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity getActivity() {
        return activity;
    }

    @ActivityContext
    @Provides
    Context getContext() {
        return activity;
    }
}
