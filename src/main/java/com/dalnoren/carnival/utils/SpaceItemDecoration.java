/*
 * Gives every RecyclerView item mSpace on its left, right and bottom, and only the item at adapter
 * position 0 also gets mSpace on top.
 */
package com.dalnoren.carnival.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public SpaceItemDecoration(int space) {
        this.mSpace=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left  = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;

        // Add top margin only for the first item
        if(parent.getChildAdapterPosition(view) == 0) {
            // Each item already has bottom space, so this top offset makes the leading edge match
            // the gap between items.
            outRect.top = mSpace;
        }
    }
}
