/*
 * Scales each ViewPager page linearly, from 0.95 when it is one page away or more up to 1.0 when
 * it is centred.
 */
package com.dalnoren.carnival.utils;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer  implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.95f;
    public static final float MAX_SCALE = 1.00f;
    @Override
    public void transformPage(View page, float position) {
        if (position < -1)
        {
            position = -1;
        }
        else if (position > 1)
        {
            position = 1;
        }

        // tempScale is 1 minus the distance from the centre: position -0.5 or 0.5 gives 0.5, so
        // scaleValue = 0.95 + 0.5 * 0.05 = 0.975.
        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        // Below KitKat the parent is asked to lay out again after the scale change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            page.getParent().requestLayout();
        }

    }
}
