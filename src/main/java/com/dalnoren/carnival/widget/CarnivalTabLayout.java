/*
 * Shows a strip of tabs with a price-sort control beside it and reports both to one
 * TabClickListener. The constructor reads titles from R.array.tabStr, inflates tablayout_carnival,
 * adds one tab per title, and only then wires the listeners, so construction triggers no
 * callbacks. A tab selection clears the sort state and reports a per-tab value. A price tap
 * alternates ascending and descending order and reports the new state. Text color marks whether
 * sorting is active.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.carnival.R;
import com.dalnoren.carnival.utils.UserUtils;

/**
 * 狂欢活动条自定义布局
 *
 *
 */

public class CarnivalTabLayout extends RelativeLayout {

    private XTabLayout tabLayout;
    private String[] tabTitles;
    /**
     * Looked up by tab position on selection, so there must be an entry for every title; positions
     * 0, 1 and 2 give 4, 0 and 1.
     */
    public Integer[] tabValues = new Integer[]{4, 0, 1};
    public int selectedValue = 0;
    /**
     * 0 means no sort (set on every tab selection); 1 and 2 alternate on price taps.
     */
    public int priseType = 0;
    private TextView priceView;
    private TabClickListener tabClickListener;
    /**
     * The value most recently reported for tab 0, or the last argument passed to setTabValue.
     */
    private int tagValue;
    private Drawable downArrowDrawable;
    private Drawable upArrowDrawable;
    private Drawable doubleArrowDrawable;
    /**
     * Kept for drawable and color lookups and for UserUtils queries inside the click callbacks.
     */
    private Context context;
    public CarnivalTabLayout(Context context) {
        this(context, null);
    }

    public CarnivalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabClickListener getCarnivalTabLayoutOnClickListener(){
        return tabClickListener;
    }

    public void setCarnivalTabLayoutOnClickListener(TabClickListener tabClickListener){
        this.tabClickListener = tabClickListener;
    }

    public int getPriseType(){
        return priseType;
    }

    public void setPriseType(int priseType){
        this.priseType = priseType;
    }

    public CarnivalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        tabTitles = getResources().getStringArray(R.array.tabStr);
        LayoutInflater.from(context).inflate(R.layout.tablayout_carnival, this);
        initView();
    }



    private void initView(){
        tabLayout = findViewById(R.id.tl_tab);
        // Depends on tabLayout having just been found, since the height goes directly to it.
        setSelectedTabIndicatorHeight(2);
        priceView = findViewById(R.id.price);
        downArrowDrawable = ContextCompat.getDrawable(context, R.drawable.icon_downarrow_pre);
        // setCompoundDrawables draws each drawable within its existing bounds, so the bounds are
        // fixed here, once, to the drawable's minimum size.
        downArrowDrawable.setBounds(0, 0, downArrowDrawable.getMinimumWidth(), downArrowDrawable.getMinimumHeight());
        upArrowDrawable  = ContextCompat.getDrawable(context, R.drawable.icon_uparrow_pre);
        upArrowDrawable.setBounds(0, 0, upArrowDrawable.getMinimumWidth(), upArrowDrawable.getMinimumHeight());
        doubleArrowDrawable = ContextCompat.getDrawable(context, R.drawable.icon_doublearrow);
        doubleArrowDrawable.setBounds(0, 0, doubleArrowDrawable.getMinimumWidth(), doubleArrowDrawable.getMinimumHeight());
        initTabs();
        initListeners();
    }
    private void initTabs(){
        for (int i = 0; i <tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            // These selections happen before initListeners, so nothing is reported; the next line
            // then settles on tab 0, which needs tabStr to be non-empty.
            tabLayout.getTabAt(i).select();
        }
        tabLayout.getTabAt(0).select();
    }

    private void initListeners(){
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                resetPriceState();
                int position = tab.getPosition();
                // Ends with an ArrayIndexOutOfBoundsException if the position has no tabValues
                // entry.
                selectedValue = tabValues[tab.getPosition()];
                if(position == 0){
                    // Tab 0 derives its value from stored user data: -1, replaced by 4 if GRADE is
                    // non-empty, then by 5 if ISVIP is true. ISVIP is checked last, so a user with
                    // both reports 5.
                    tagValue = -1;
                    if(!TextUtils.isEmpty(UserUtils.getStringKey(context, UserUtils.GRADE))){
                        tagValue = 4;
                    }
                    if(UserUtils.getKey(context, UserUtils.ISVIP)){
                        tagValue = 5;
                    }
                    if(tabClickListener != null){
                        tabClickListener.onTabValueSelected(tagValue);
                    }
                }else{
                    if(tabClickListener != null){
                        // For example, the tab at position 1 reports 0.
                        tabClickListener.onTabValueSelected(selectedValue);
                    }
                }


            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        priceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePriceOrder();
            }
        });
    }

    /**
     * Selects the tab of a value. For example, 4 or 5 ->
     * position 0, 0 -> 1 and 1 -> 2, while other values change nothing.
     */
    public void setTabValue(int tagValue){
        // Kept even when no tab matches; selecting tab 0 later through onTabSelected overwrites
        // it.
        this.tagValue = tagValue;
        for (int i = 0; i < tabValues.length; i++) {
            // For example, 0 matches tabValues[1], so tab 1 is selected, while 7 matches nothing
            // and the loop ends without selecting a tab.
            if(tagValue == 5 || tagValue == 4){
                setTab(0);
                break;
            }
            if(tagValue == tabValues[i]){

                setTab(i);
                break;
            }
        }
    }

    public void resetPriceState(){
        priseType = 0;
        // The not-sorting color and the double arrow, set without a listener callback.
        priceView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary_nor));
        priceView.setCompoundDrawables(null, null, doubleArrowDrawable, null);
    }

    public void togglePriceOrder(){
        // Switches to the active color, which stays until the next resetPriceState.
        priceView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
        // Sequence from a reset: 0 to 1 (up arrow), then 2 (down arrow), then 1 again; any other
        // stored value also becomes 1.
        if(priseType == 1){
            priseType = 2;
            priceView.setCompoundDrawables(null, null, downArrowDrawable, null);
        }else{
            priseType = 1;
            priceView.setCompoundDrawables(null, null, upArrowDrawable, null);
        }
        if(tabClickListener != null){
            tabClickListener.onPriceTypeChanged(priseType);
        }
    }

    public void setSelectedTabIndicatorHeight(int dpHeight){
        tabLayout.setSelectedTabIndicatorHeight(dpHeight);
    }

    /**
     * Valid for positions 0 through the tab count minus one.
     */
    public void setTab(int position){
        tabLayout.getTabAt(position).select();
    }

    /**
     * Gets the selected tab's value and, after every price tap, the new sort state.
     */
    public interface TabClickListener{
        public void onTabValueSelected(int value);
        public void onPriceTypeChanged(int priseType);
    }
}
