/*
 * Gives every RecyclerView item a bottom gap of mSpace pixels and no other offset.
 */
package com.dalnoren.carnival.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class lineItemDecoration extends  RecyclerView.ItemDecoration{

    /**
     * Gap in pixels, applied below each item; both constructors set it once.
     */
    int mSpace;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mSpace;
    }
    // the second value is ignored
    public lineItemDecoration(int space ,int space2){
            this.mSpace = space;
        }
    public lineItemDecoration(int space){
        this.mSpace = space;
    }
}
