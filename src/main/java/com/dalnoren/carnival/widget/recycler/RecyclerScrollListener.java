package com.dalnoren.carnival.widget.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * Reports a list's scroll start and stop, each step up or down, and reaching the top or bottom.
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private boolean scrolling;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!scrolling) return;
            scrolling = false;
            onScrollStopped();
        } else if (!scrolling) {
            scrolling = true;
            onScrollStarted();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy == 0) return;
        if (dy < 0) {
            onScrollUp();
        } else {
            onScrollDown();
        }
        if (!recyclerView.canScrollVertically(-1)) {
            onReachTop();
        }
        if (!recyclerView.canScrollVertically(1)) {
            onReachBottom();
        }
    }

    public void onScrollStarted() {
    }

    public void onScrollStopped() {
    }

    public void onScrollUp() {
    }

    public void onScrollDown() {
    }

    public void onReachTop() {
    }

    public void onReachBottom() {
    }
}
