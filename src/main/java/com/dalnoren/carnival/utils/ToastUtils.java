/*
 * Shows long toasts through one Toast object kept in a static field. The instance method and the
 * static method both reuse it, changing its text instead of creating a new toast. The context is
 * static too and set only by the constructor, so showToast needs an instance to have been
 * constructed first, or makeText gets a null context.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.widget.Toast;

import com.dalnoren.carnival.di2.ApplicationContext;

import javax.inject.Inject;

public class ToastUtils {
    private static ToastUtils mInstance;
    private static Toast mToast;
    private static Context mContext;


    @Inject
    public ToastUtils(@ApplicationContext Context context) {
        // Assigns the static field, so the most recently constructed instance's context is used by
        // every caller.
        this.mContext = context;
    }

    public void showToasts(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    public static void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            // The cancelled Toast stays in mToast and is reused by the next show call.
            mToast.cancel();
        }
    }
}
