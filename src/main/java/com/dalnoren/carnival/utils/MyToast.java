/*
 * Shows short toasts. The second form also places the toast by gravity, with offsets of 0, 0 from
 * that edge.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg, int gravity) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
