/*
 * Arranges its children in wrapped rows instead of the base radio group's single line. onMeasure
 * packs the children greedily into FlowRow objects held in rows and adds up the row heights.
 * onLayout then places the children from that same list, so it relies on a measure pass having run
 * first. Each child also gets a click handler that forwards to the current TextClickListener.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class CustomRadioGroup extends RadioGroup {

    private List<FlowRow> rows;
    private Context context;
    private TextClickListener listener;

    /**
     * Both defaults are raw pixels; the setters below replace them with dp values converted to
     * pixels.
     */
    private int horizontalSpacing = 20;
    private int verticalSpacing = 10;

    public void setListener(TextClickListener listener) {
        this.listener = listener;
    }

    public CustomRadioGroup(Context context) {
        this(context, null);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rows = new ArrayList<>();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = dpToPx(context, horizontalSpacing);
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = dpToPx(context, verticalSpacing);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cleared so that repeated measure passes don't add duplicate rows.
        rows.clear();

        int width = MeasureSpec.getSize(widthMeasureSpec);

        FlowRow row = null;

        int cWidth = width - getPaddingLeft() - getPaddingRight();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Zero specs mean UNSPECIFIED, so each child reports its natural size.
            child.measure(0, 0);

            if (row == null) {
                row = new FlowRow();
            }

            // The first child of a row is always accepted, even if it is wider than cWidth. After
            // that, a child that would overflow starts a new row. With cWidth 300, spacing 20 and
            // widths 120, 120, 80, the first two make a row of 260, and 260 + 20 + 80 = 360 pushes
            // the third down.
            if (row.getChildViews().size() == 0) {
                row.addChildView(child);
            } else if ((row.getWidth() + horizontalSpacing + child.getMeasuredWidth()) > cWidth) {
                rows.add(row);
                row = new FlowRow();
                row.addChildView(child);
            } else {
                row.addChildView(child);
            }
            // The last row is stored only here, after the final child.
            if (i == getChildCount() - 1) {
                rows.add(row);
            }
        }

        int childrenTotal = 0;
        for (int i = 0; i < rows.size(); i++) {
            childrenTotal += rows.get(i).getHeight();
        }


        // With no children this would be the padding minus one spacing, which is why the zero
        // override below is needed. The width is the spec size whatever its mode.
        int height = getPaddingTop() + getPaddingBottom() + childrenTotal + (rows.size() - 1) * verticalSpacing;
        setMeasuredDimension(width, height);

        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int layoutX = getPaddingLeft();
        int layoutY = getPaddingTop();

        for (int i = 0; i < rows.size(); i++) {
            FlowRow flowRow = rows.get(i);
            if (i > 0) {
                layoutY += rows.get(i - 1).getHeight() + verticalSpacing;
            }

            List<View> childViews = flowRow.getChildViews();

            for (int j = 0; j < childViews.size(); j++) {
                View child = childViews.get(j);

                // Later children copy the previous child's top and bottom, so a whole row shares
                // the first child's vertical extent.
                if (j == 0) {
                    child.layout(layoutX, layoutY, layoutX + child.getMeasuredWidth(), layoutY + child.getMeasuredHeight());
                } else {
                    View preView = childViews.get(j - 1);
                    layoutX = preView.getRight() + horizontalSpacing;
                    child.layout(layoutX, preView.getTop(), layoutX + child.getMeasuredWidth(), preView.getBottom());
                }
            }
            layoutX = getPaddingLeft();
        }
    }

    class FlowRow {
        private List<View> childViews;
        private int width;
        private int height;

        public FlowRow() {
            childViews = new ArrayList<>();
        }

        public List<View> getChildViews() {
            return childViews;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Ignores a view that is already in this row. The handler reads listener at click time, so
         * setListener works before or after layout.
         */
        public void addChildView(View view) {
            if (!childViews.contains(view)) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTextClick(v);
                        }
                    }
                });

                if (childViews.size() == 0) {
                    width = view.getMeasuredWidth();
                } else {
                    width += view.getMeasuredWidth() + horizontalSpacing;
                }

                height = Math.max(view.getMeasuredHeight(), height);
                childViews.add(view);
            }
        }
    }

    public interface TextClickListener {
        void onTextClick(View view);
    }
}
