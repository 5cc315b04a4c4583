/*
 * Screen and window helpers: dp conversion, drawer width, the app's version name and a transparent
 * status bar.
 */
package com.dalnoren.carnival.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SystemUtils {
    public static int dip2px(Context context, float dp) {
        // Uses the same rounding as MeasureUtils.dp2px, which it calls.
        return MeasureUtils.dp2px(context, dp);
    }

    /**
     * Makes the right-hand drawer panel four fifths of the screen wide.
     */
    public static void setDrawerLeftEdgeSize(Activity activity, FrameLayout content) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // Integer maths multiplies before dividing, so a 1080 px screen gives 864.
        params.width = MeasureUtils.getWidth(activity) * 4 / 5;
        content.setLayoutParams(params);
    }

    public static String getVersionName(Context context) {
        try {
            // Flags of 0 ask for no extra package data; if the app's own package is not found, the
            // result is an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void setBarTra(Activity activity) {
        // The status bar colour can only be set from API 21. The flag makes the window draw the
        // bar background, so the transparent colour takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
