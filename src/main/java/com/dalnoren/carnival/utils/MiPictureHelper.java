/*
 * Turns a picked image URI into a file system path.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MiPictureHelper {
    /**
     * The file path of a picked image: a file URI's own path, or the media store's data column.
     */
    public static String getPath(Context context, Uri uri) {
        // A file URI already carries the path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        // Only the first row is read, and finally closes the cursor even if reading throws.
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
