/*
 * Forwards the scroll package's callbacks under this package's names: a start calls
 * onScrollStarted, and a stop calls onScrollStopped and then onScrollIdle.
 */
package com.dalnoren.carnival.widget.listener;

/**
 * The scroll events of {@link com.dalnoren.carnival.widget.scroll.RecyclerScrollListener}, with
 * start and stop under the names this package's callers give them.
 */
public abstract class RecyclerScrollListener extends com.dalnoren.carnival.widget.scroll.RecyclerScrollListener {

    @Override
    public void onScrollStart() {
        onScrollStarted();
    }

    @Override
    public void onScrollStop() {
        onScrollStopped();
        // onScrollIdle always runs right after onScrollStopped, so a subclass may override either
        // one.
        onScrollIdle();
    }

    public void onScrollStarted() {
    }

    public void onScrollStopped() {
    }

    public void onScrollIdle() {
    }
}
