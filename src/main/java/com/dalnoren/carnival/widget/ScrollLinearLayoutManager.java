/*
 * Linear layout manager whose scrolling in both directions stays off until setScrollEnabled(true)
 * is called.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = false;

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // When enabled, the base class still decides, so only the layout's own orientation
        // scrolls.
        if (!scrollEnabled) {
            return false;
        }
        return super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        if (!scrollEnabled) {
            return false;
        }
        return super.canScrollHorizontally();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

}
