package com.dalnoren.carnival.widget.listener;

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
            onScrollIdle();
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
            onScrolledUp();
        } else {
            onScrollDown();
            onScrolledDown();
        }
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        }
        if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        }
    }

    public void onScrollStarted() {
    }

    public void onScrollStopped() {
    }

    public void onScrollIdle() {
    }

    public void onScrollUp() {
    }

    public void onScrolledUp() {
    }

    public void onScrollDown() {
    }

    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }
}
