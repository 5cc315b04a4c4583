/*
 * Static shortcuts that start a Glide request from a context and put the result into an ImageView:
 * plain, with a thumbnail first, with rounded corners, or cropped to a circle.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    public static void LoadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void LoadImg(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void LoadImgThumbnail(Context context, String url, ImageView imageView) {
        // thumbnail(0.1f) first shows a copy at a tenth of the size, which is replaced once the
        // full image loads.
        Glide.with(context).load(url).thumbnail(0.1f).into(imageView);
    }

    public static void LoadImgTopRound(Context context, String url, ImageView imageView) {
        // Centre-crop runs before rounding, so the 4 dp corners sit on the cropped frame;
        // RoundedCorners rounds all four corners.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(MeasureUtils.dp2px(context, 4))))
                .into(imageView);
    }

    public static void LoadImgCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
