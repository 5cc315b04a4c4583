/*
 * Pager whose pages may hold zoomable ImageViewTouch views.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * description：PreviewViewPager
 */
public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For an ImageViewTouch, the view counts as scrollable when its image can still pan by dx,
        // so the drag pans the image instead of turning the page.
        if (v instanceof ImageViewTouch) {
            return ((ImageViewTouch) v).canScroll(dx)
                    || super.canScroll(v, checkV, dx, x, y);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
