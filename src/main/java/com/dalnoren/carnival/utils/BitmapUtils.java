/*
 * Reads an image file at reduced size and returns it as Base64 text of a JPEG.
 */
package com.dalnoren.carnival.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    private static final int MAX_SIDE = 800;

    /**
     * The image at path, scaled to at most 800 px a side, as Base64 of a JPEG.
     */
    public static String bitmapToString(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the image size into options and loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubling keeps inSampleSize a power of two. For example, a 3000 px side gives 1500 at
        // sample 2 and 750 at sample 4, where the loop stops.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 80 out of 100; NO_WRAP keeps the Base64 output on one line with no newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
