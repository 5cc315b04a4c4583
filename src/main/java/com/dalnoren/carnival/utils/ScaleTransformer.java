/*
 * Shrinks ViewPager pages by their distance from the centre: the scale is 1 - 0.2 * |position|
 * within one page, and pages farther out get MIN_SCALE.
 */
package com.dalnoren.carnival.utils;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.90f;
    private static final float MIN_ALPHA = 1.0f;
    @Override
    public void transformPage(View page, float position) {


        Log.d("dd",position+"===");

        if (position < -1  || position > 1)
        {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
        else if (position <= 1) // [-1,1]
        {
            if (position < 0) {
                // position is negative here, so this is 1 - 0.2 * |position|: -0.5 gives 0.9 and
                // -1 gives 0.8, which is smaller than the 0.9 used beyond one page.
                float scale = 1 + 0.2f * position;
                page.setScaleX(scale);
                page.setScaleY(scale);

            } else {
                float scale = 1 - 0.2f * position;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }

        }


    }
            }
