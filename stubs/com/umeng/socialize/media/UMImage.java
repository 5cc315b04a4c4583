// Stand-in for the Umeng share library, which no registry serves: a share thumbnail (a drawable id or
// an image URL).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;
    private final String source;

    /**
     * Keeps only the resource name; Umeng's UMImage loads the image.
     */
    public UMImage(Context context, int resId) {
        source = context.getResources().getResourceEntryName(resId);
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    @Override
    public String toString() {
        return source;
    }
}
