/*
 * Forwards start, stop, top and bottom from the scroll package's listener to onScrollStarted,
 * onScrollStopped, onReachTop and onReachBottom. Up and down steps keep their inherited names.
 */
package com.dalnoren.carnival.widget.recycler;

/**
 * The scroll events of {@link com.dalnoren.carnival.widget.scroll.RecyclerScrollListener}, under the
 * names this package's callers give them.
 */
public abstract class RecyclerScrollListener extends com.dalnoren.carnival.widget.scroll.RecyclerScrollListener {

    @Override
    public void onScrollStart() {
        onScrollStarted();
    }

    @Override
    public void onScrollStop() {
        onScrollStopped();
    }

    @Override
    public void onScrollTop() {
        onReachTop();
    }

    @Override
    public void onScrollBottom() {
        // The base class calls this on every nonzero vertical step that ends with no room to
        // scroll down, so one fling can report it several times.
        onReachBottom();
    }

    public void onScrollStarted() {
    }

    public void onScrollStopped() {
    }

    public void onReachTop() {
    }

    public void onReachBottom() {
    }
}
