/*
 * Picks file locations for pictures in the app's external storage.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    public static String FILEPATH = Environment.DIRECTORY_PICTURES;

    /**
     * A new, not yet created image file in the app's external files folder dir.
     */
    public static File createTmpFile(Context context, String dir) {
        // The name comes from the millisecond clock, so two calls in the same millisecond give the
        // same path.
        return new File(context.getExternalFilesDir(dir), "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
