/*
 * Spaces the items of a GridLayoutManager so that the outer edges and the gaps between cells come
 * out about the same size. In vertical grids the first row gets topBottom above, every item gets
 * it below, and the left and right offsets are split by span index. Horizontal grids mirror this,
 * swapping rows for columns and leftRight for topBottom.
 */
package com.dalnoren.carnival.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    private int topBottom;
    private int leftRight;

    public SpaceItemGridDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Both casts throw ClassCastException unless the RecyclerView uses a GridLayoutManager, so
        // this decoration works only with grids.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();

        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            //判断是不是第一行
            int adapterSpanIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);
            if (adapterSpanIndex == 0) {
                outRect.top = topBottom;
            }
            //所有item的下边界
            outRect.bottom = topBottom;

            // Full-width items take leftRight on both sides. Other cells share the spacing by span
            // index so that each cell's right offset plus the next cell's left offset add up to
            // leftRight: with spanCount 3 and leftRight 30, span indexes 0, 1 and 2 get left 30,
            // 20, 10 and right 10, 20, 30. The edges are then 30 and the inner gaps are 10 + 20 =
            // 30.
            if (params.getSpanSize() == spanCount) {
                //一个item占一行的整个宽度
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                //其余情况
                //设置矩形左边界 = （spanCount-当前位置)/spanCount*leftRight
                outRect.left = (int) ((float) (spanCount - params.getSpanIndex()) / spanCount * leftRight);
                //设置矩形右边界 = leftRight*(spanCount+1)/spanCount-矩形的左边界
                outRect.right = (int) ((float) (leftRight * (spanCount + 1)) / spanCount - outRect.left);
            }
        } else {
            //判断是第一列 只需要与左侧间距
            int adapterSpanIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);
            if (adapterSpanIndex == 0) {
                outRect.left = leftRight;
            }
            //右边间距不变
            outRect.right = leftRight;
            if (params.getSpanSize() == spanCount) {
                //一个item占满一行  上下间距都为topBottom
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                // Same split as the vertical case, applied to top and bottom by span index. The
                // int casts truncate, so spacing that isn't a multiple of spanCount can leave gaps
                // that differ by a pixel.
                outRect.top = (int) ((float) (spanCount - params.getSpanIndex()) / spanCount * topBottom);
                outRect.bottom = (int) ((float) (topBottom * (spanCount + 1)) / spanCount - outRect.top);
            }
        }
    }
}
