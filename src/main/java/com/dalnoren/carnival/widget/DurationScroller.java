/*
 * Both startScroll forms call the five-argument parent method with the stored duration, so a
 * duration passed in by a pager or view is replaced.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take the duration set here.
 */
public class DurationScroller extends Scroller {
    /**
     * In milliseconds; 250 until setDuration is called, and a new value only affects scrolls
     * started afterwards.
     */
    private int duration = 250;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
