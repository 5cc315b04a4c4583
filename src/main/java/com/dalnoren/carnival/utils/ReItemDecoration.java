/*
 * Adds mSpace below each RecyclerView item except the one at adapter position size - 1, which gets
 * no bottom offset.
 */
package com.dalnoren.carnival.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ReItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    /**
     * The item left without bottom space is at position size - 1, so with this default of 8 it is
     * position 7, whatever the list length.
     */
    int size=8;

    public ReItemDecoration(int space) {
        this.mSpace=space;
    }
    public ReItemDecoration(int space,int size) {
        this.mSpace=space;
        this.size=size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mSpace;
        if (parent.getChildAdapterPosition(view) == size - 1) {
            outRect.bottom = 0;
        }
    }
}
