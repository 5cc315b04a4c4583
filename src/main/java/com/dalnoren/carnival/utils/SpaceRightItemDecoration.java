/*
 * Adds mSpace to the right of every RecyclerView item, the last one included, so in a horizontal
 * list the final item is followed by a gap of that size.
 */
package com.dalnoren.carnival.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceRightItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public SpaceRightItemDecoration(int space) {
        this.mSpace=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;

    }
}
