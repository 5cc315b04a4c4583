/*
 * Tells whether the device manufacturer name equals a fixed name, ignoring case.
 */
package com.dalnoren.carnival.utils;

import android.os.Build;

public class Rom {
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
