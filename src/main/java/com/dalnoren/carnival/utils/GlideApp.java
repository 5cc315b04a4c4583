/*
 * Thin entry point that hands a Context or FragmentActivity to Glide.with and returns its
 * RequestManager, so requests follow that owner's lifecycle.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }
}
