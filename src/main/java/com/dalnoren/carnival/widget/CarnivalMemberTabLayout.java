/*
 * Shows a row of tabs, a price-sort control and a filter control, and reports user actions to a
 * single MemberTabClickListener. The constructor loads titles from R.array.tabStr, inflates the
 * layout, creates one tab per title, and only then installs listeners, so nothing is reported
 * during construction. Selecting a tab resets sorting and reports a value, tapping price cycles
 * the sort state, and tapping filter forwards the click. The listeners and the public methods
 * share priseType, selectedValue and tagValue.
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

public class CarnivalMemberTabLayout extends RelativeLayout {
    private XTabLayout tabLayout;
    private TextView priceView;
    private TextView filterView;
    private String[] tabTitles;
    /**
     * Read by tab position whenever a tab is selected, so it needs at least one entry per title in
     * R.array.tabStr: position 0 maps to 4, position 1 to 0 and position 2 to 1.
     */
    public Integer[] tabValues = new Integer[]{4, 0, 1};
    public int selectedValue = 0;
    /**
     * Sort state: 0 after any tab selection, then 1 and 2 alternating with each price tap.
     */
    public int priseType = 0;
    private MemberTabClickListener tabClickListener;
    /**
     * Holds the last value reported for the first tab, or the value last passed to setTabValue.
     */
    private int tagValue;
    private Drawable downArrowDrawable;
    private Drawable upArrowDrawable;
    private Drawable doubleArrowDrawable;
    /**
     * Kept so that callbacks running after construction can read drawables and colors and query
     * UserUtils.
     */
    private Context context;

    public MemberTabClickListener getCarnivalTabLayoutOnClickListener() {
        return tabClickListener;
    }

    public void setCarnivalTabLayoutOnClickListener(MemberTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public int getPriseType() {
        return priseType;
    }

    /**
     * Changes only the stored state; the price view's arrow and color stay as they are until
     * resetPriceState or togglePriceOrder runs.
     */
    public void setPriseType(int priseType) {
        this.priseType = priseType;
    }

    public CarnivalMemberTabLayout(Context context) {
        this(context, null);
    }

    public CarnivalMemberTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarnivalMemberTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        tabTitles = getResources().getStringArray(R.array.tabStr);
        LayoutInflater.from(context).inflate(R.layout.tablayout_carnival_member, this);
        initView();
    }

    private void initView() {
        tabLayout = findViewById(R.id.tl_tab);
        // This must come after tabLayout is looked up, because the value is passed straight to it.
        setSelectedTabIndicatorHeight(6);
        priceView = findViewById(R.id.price);
        filterView = findViewById(R.id.filter);
        downArrowDrawable = ContextCompat.getDrawable(context, R.drawable.icon_downarrow_pre2);
        // Bounds are set once here because setCompoundDrawables, which the price methods use,
        // draws each drawable at the bounds it already has.
        downArrowDrawable.setBounds(0, 0, downArrowDrawable.getMinimumWidth(), downArrowDrawable.getMinimumHeight());
        upArrowDrawable = ContextCompat.getDrawable(context, R.drawable.icon_uparrow_pre2);
        upArrowDrawable.setBounds(0, 0, upArrowDrawable.getMinimumWidth(), upArrowDrawable.getMinimumHeight());
        doubleArrowDrawable = ContextCompat.getDrawable(context, R.drawable.icon_doublearrow2);
        doubleArrowDrawable.setBounds(0, 0, doubleArrowDrawable.getMinimumWidth(), doubleArrowDrawable.getMinimumHeight());
        initTabs();
        initListeners();
    }

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            // No listener is installed yet, so these selections report nothing; the select after
            // the loop leaves tab 0 chosen, which requires at least one title.
            tabLayout.getTabAt(i).select();
        }
        tabLayout.getTabAt(0).select();
    }

    /**
     * Selects the tab of a value. For example, 4 or 5 -> position 0, 0 -> 1 and 1 -> 2, while any
     * other value leaves the current tab as it is.
     */
    public void setTabValue(int tagValue) {
        // This is stored even when no tab matches, and a later selection of tab 0 through
        // onTabSelected replaces it.
        this.tagValue = tagValue;
        for (int i = 0; i < tabValues.length; i++) {
            // values 4 and 5 both belong to the first tab
            if (tagValue == 5 || tagValue == 4) {
                setTab(0);
                break;
            }
            // For example, 1 equals tabValues[2], so tab 2 is selected; 4 and 5 never reach this
            // check.
            if (tagValue == tabValues[i]) {
                setTab(i);
                break;
            }
        }
    }

    private void initListeners() {
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Any tab change sets sorting back to 0 before the new value is reported.
                resetPriceState();
                int position = tab.getPosition();
                selectedValue = tabValues[tab.getPosition()];
                if (position == 0) {
                    // The first tab does not report tabValues[0]. It reports -1 by default, 4 when
                    // the UserUtils GRADE string is non-empty, and 5 when ISVIP is true; ISVIP is
                    // checked last, so it wins. For example, GRADE set with ISVIP false gives 4.
                    tagValue = -1;
                    if (!TextUtils.isEmpty(UserUtils.getStringKey(context, UserUtils.GRADE))) {
                        tagValue = 4;
                    }
                    if (UserUtils.getKey(context, UserUtils.ISVIP)) {
                        tagValue = 5;
                    }
                    if (tabClickListener != null) {
                        tabClickListener.onTabValueSelected(tagValue);
                    }
                } else {
                    if (tabClickListener != null) {
                        // Other tabs report their tabValues entry; for example, position 2 reports
                        // 1.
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
        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onFilterClick(v);
                }
            }
        });
    }

    public void resetPriceState() {
        // Returns to the unsorted two-way arrow without notifying the listener.
        priseType = 0;
        priceView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        priceView.setCompoundDrawables(null, null, doubleArrowDrawable, null);
    }

    public void togglePriceOrder() {
        priceView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // 1 becomes 2 with the down arrow; 0 or 2 becomes 1 with the up arrow. Starting from a
        // reset, taps give 1, 2, 1, and so on, and each new value goes to onPriceTypeChanged.
        if (priseType == 1) {
            priseType = 2;
            priceView.setCompoundDrawables(null, null, downArrowDrawable, null);
        } else {
            priseType = 1;
            priceView.setCompoundDrawables(null, null, upArrowDrawable, null);
        }
        if (tabClickListener != null) {
            tabClickListener.onPriceTypeChanged(priseType);
        }
    }

    public void setSelectedTabIndicatorHeight(int dpHeight) {
        tabLayout.setSelectedTabIndicatorHeight(dpHeight);
    }

    public void setTab(int position) {
        // position must lie between 0 and the tab count minus one.
        tabLayout.getTabAt(position).select();
    }

    /**
     * Receives the selected tab's value, the sort state after each price tap, and the clicked
     * filter view.
     */
    public interface MemberTabClickListener {
        public void onTabValueSelected(int value);

        public void onPriceTypeChanged(int priseType);

        public void onFilterClick(View view);
    }
}
