/*
 * Passes an error-level message straight on to the Logger library.
 */
package com.dalnoren.carnival.utils;

import com.orhanobut.logger.Logger;

public class LoggerUtil {
    public static void e(String msg) {
        Logger.e(msg);
    }
}
