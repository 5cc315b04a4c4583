/*
 * Two-tab bar inflated from tablayout_view, with an indicator view that slides beneath the
 * selected tab. A click on the other tab recolours both labels, animates the indicator from the
 * old position to the new one, updates selectedIndex and then reports the new index. The indicator
 * positions come from constants computed once in initIndicator.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;

/**
 * @Description: 两个tab用的tablayout
 */
public class TabLayoutView extends RelativeLayout implements View.OnClickListener {

    private TextView tabOne, tabTwo;
    /**
     * Pixel values set in initIndicator.
     */
    private int indicatorWidth, indicatorOffset = 0;
    private int selectedIndex = 0;
    private int selectedColorRes = R.color.text_color_primary;
    private int normalColorRes = R.color.text_color_primary_nor;
    private static final int TAB_COUNT = 2;
    private Context context;

    private TextView[] tabViews;
    private View indicatorView;

    private OnClickTab listener;

    public TabLayoutView(Context context) {
        this(context, null);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public TabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.tablayout_view, this);
        initViews(context);
    }

    private void initViews(Context context) {
        indicatorView = findViewById(R.id.iv_tab_bottom_img);
        tabOne = (TextView) findViewById(R.id.tv01);
        tabTwo = (TextView) findViewById(R.id.tv02);

        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);

        tabViews = new TextView[]{tabOne, tabTwo};

        initIndicator();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv01:
                // Clicking the tab that is already selected does nothing and reports nothing.
                if (selectedIndex == 0) return;
                selectTabOne();
                break;
            case R.id.tv02:
                if (selectedIndex == 1) return;
                selectTabTwo();
                break;
        }
    }

    private void selectTabOne() {
        tabOne.setTextColor(ContextCompat.getColor(context, selectedColorRes));
        tabTwo.setTextColor(ContextCompat.getColor(context, normalColorRes));
        // Animates before selectedIndex changes, because the animation computes its start from the
        // old index.
        animateToTabOne();
        selectedIndex = 0;
        if (listener != null) {
            listener.onClickTab(selectedIndex, tabOne);
        }
    }

    /**
     * Only recolours one tab; selectedIndex, the other tab and the indicator stay as they are. The
     * index must be 0 or 1.
     */
    public void setSelectTab(int selectedIndex) {
        tabViews[selectedIndex].setTextColor(ContextCompat.getColor(context, selectedColorRes));
    }

    /**
     * color is a colour resource id, not a colour value.
     */
    public void setAllTextColor(int color) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(ContextCompat.getColor(context, color));
        }
    }

    private void selectTabTwo() {
        tabTwo.setTextColor(ContextCompat.getColor(context, selectedColorRes));
        tabOne.setTextColor(ContextCompat.getColor(context, normalColorRes));
        animateToTabTwo();
        selectedIndex = 1;
        if (listener != null) {
            listener.onClickTab(selectedIndex, tabTwo);
        }
    }

    private void animateToTabTwo() {
        // These offsets are relative to the translationX set in initIndicator. With
        // indicatorOffset 130 and width 100, span is 230, the start is 0 (selectedIndex is still
        // 0) and the end is 360, which puts the indicator at 130 + 360 = 490.
        int span = indicatorOffset * 1 + indicatorWidth;
        float currentOffset = selectedIndex * span;
        float dstOffset = span * 1 + indicatorOffset;
        Animation translateAnimation = new TranslateAnimation(currentOffset, dstOffset, 0, 0);
        // fillAfter keeps the indicator at the end offset once the animation finishes.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        indicatorView.startAnimation(translateAnimation);
    }

    private void animateToTabOne() {
        int span = indicatorOffset * 1 + indicatorWidth;
        // Called while selectedIndex is still 1, so the start is 230 + 130 = 360, where
        // animateToTabTwo ended, and the end is 0.
        float currentOffset = selectedIndex * span + indicatorOffset;
        Animation translateAnimation = new TranslateAnimation(currentOffset, span * 0, 0, 0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        indicatorView.startAnimation(translateAnimation);
    }

    private void initIndicator() {
        // Reads the width from the layout params, so the layout must give the indicator a fixed
        // pixel width; MATCH_PARENT or WRAP_CONTENT would give a negative value. The offset
        // centres the indicator in a third of the screen width: a 1080-pixel screen and width 100
        // give (360 - 100) / 2 = 130.
        indicatorWidth = indicatorView.getLayoutParams().width;
        indicatorOffset = (getResources().getDisplayMetrics().widthPixels / 3 - indicatorWidth) / 2;
        indicatorView.setTranslationX(indicatorOffset);
    }

    public void setLineVisibility(int visibility) {
        indicatorView.setVisibility(visibility);
    }

    public void setOnclickTab(OnClickTab listener) {
        this.listener = listener;
    }

    public interface OnClickTab {
        void onClickTab(int position, TextView tab);
    }
}
