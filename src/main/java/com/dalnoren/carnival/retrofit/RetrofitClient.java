/*
 * Builds a single shared Retrofit-backed ApiService. It sets up an OkHttp client with equal
 * timeouts and a quiet logging interceptor, a Jackson converter with the custom mapper, and an
 * RxJava2 call adapter. Callers obtain it through getInstance and then use getApi.
 */
package com.dalnoren.carnival.retrofit;

import android.content.Context;

import com.dalnoren.carnival.di2.ApplicationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitClient{

    private static final int TIMEOUT_SECONDS= 30;

    public ApiService api;

    Context context;

    public static RetrofitClient instance;

    /**
     * Synchronized lazy creation, so concurrent first callers share one instance. The context
     * passed on later calls is ignored, because the first instance is kept.
     */
    public static synchronized RetrofitClient getInstance(@ApplicationContext Context context) {
        if(null == instance) {
            instance = new RetrofitClient(context);
        }
        return instance;
    }

    public RetrofitClient(@ApplicationContext Context context){
        this.context = context;
        createApi();
    }

    public void createApi() {

        // The null check means a repeated call reuses the existing ApiService instead of building
        // a second client.
        if(null == api) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // request bodies and URLs carry passwords and tokens, so nothing is logged
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Each phase (connect, read and write) may take up to 30 seconds on its own before
            // OkHttp fails the call with a timeout.
            builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            builder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

            builder.addInterceptor(interceptor);

            ObjectMappingCustomer mapper = new ObjectMappingCustomer();
            // Added on top of ObjectMappingCustomer's settings. An empty string arriving where the
            // server would send an object is decoded as null rather than failing.
            mapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);

            // The base URL comes from the carnival.api.url system property, with a built-in
            // default. Retrofit requires it to end with "/", or build() throws
            // IllegalArgumentException.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(System.getProperty("carnival.api.url", "https://api.store.example/"))
                    .addConverterFactory(JacksonConverterFactory.create(mapper))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            api = retrofit.create(ApiService.class);
        }
    }

    public ApiService getApi(){
        return api;
    }
}
