/*
 * Starts the app's shared services: an instance initializer sets the WeChat platform values when
 * the object is constructed, and onCreate records the instance, builds and injects the app-wide
 * component, then initialises analytics, sharing and logging. Activities reach the component
 * through get(context).getAppComponent().
 */
package com.dalnoren.carnival.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.dalnoren.carnival.di.AppComponent;
import com.dalnoren.carnival.di.DaggerAppComponent;
import com.dalnoren.carnival.di.module.AppModule;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class CarnivalApplication extends MultiDexApplication {

    private static CarnivalApplication instance;
    private AppComponent appComponent;

    {
        //初始化微信友盟
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        getAppComponent().inject(this);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", null, 1, null);
        UMShareAPI.get(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //初始化
        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
    }

    /**
     * Builds the component once on first call and reuses it afterwards; onCreate makes that first
     * call.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        }
        return appComponent;
    }

    /**
     * Casts the application context, so it works only while this class is the app's Application.
     */
    public static CarnivalApplication get(Context context) {
        return (CarnivalApplication) context.getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static CarnivalApplication getInstance() {
        return instance;
    }
}
