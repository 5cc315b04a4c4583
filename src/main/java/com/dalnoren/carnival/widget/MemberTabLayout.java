/*
 * Shows a tab strip built from the tabStr2 array, plus price, discount and filter text buttons,
 * and reports choices to a CarnivalTabLayoutOnClickListener. Selecting a tab clears any sort, maps
 * the tab position through tabTypes and reports the resulting type. Price and discount clicks
 * cycle the shared priseType and swap the arrow icon on the clicked button; filter clicks are only
 * forwarded. Because both sort buttons share priseType, at most one of them shows an active sort.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.carnival.R;

public class MemberTabLayout extends RelativeLayout {

    private XTabLayout tabLayout;
    private String[] tabTitles;
    private TextView priceView;
    private TextView discountView;
    private TextView filterView;

    private Context context;

    private MemberTabLayout.CarnivalTabLayoutOnClickListener listener;

    /**
     * Maps a tab position to the type reported in onTabSelected and searched by setType; here
     * position 0 gives 1 and position 1 gives 2.
     */
    public Integer[] tabTypes = {1, 2};

    private Drawable downArrow;
    private Drawable upArrow;
    private Drawable doubleArrow;

    /**
     * selectedType stays 0 until the first handled tab selection. A priseType of 0 means no sort
     * arrow is active.
     */
    public int selectedType = 0;
    public int priseType = 0;

    public MemberTabLayout.CarnivalTabLayoutOnClickListener getCarnivalTabLayoutOnClickListener() {

        return listener;
    }

    public void setCarnivalTabLayoutOnClickListener(MemberTabLayout.CarnivalTabLayoutOnClickListener carnivalTabLayoutOnClickListener) {

        this.listener = carnivalTabLayoutOnClickListener;
    }

    public int getPriseType() {
        return priseType;
    }

    /**
     * Only stores the value; the icons and colours are not updated to match.
     */
    public void setPriseType(int priseType) {
        this.priseType = priseType;
    }

    public MemberTabLayout(Context context) {
        this(context, null);
    }

    public MemberTabLayout(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public MemberTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        tabTitles = getResources().getStringArray(R.array.tabStr2);
        LayoutInflater.from(context).inflate(R.layout.tablayout_member, this);
        initViews();
    }

    //初始化控件
    private void initViews() {
        tabLayout = (XTabLayout) findViewById(R.id.tl_tab);
        setSelectedTabIndicatorHeight(6);

        priceView = (TextView) findViewById(R.id.price);
        discountView = (TextView) findViewById(R.id.discount);
        filterView = (TextView) findViewById(R.id.filter);

        downArrow = ContextCompat.getDrawable(context, R.drawable.icon_downarrow_pre);
        // Bounds are set here because setCompoundDrawables draws a drawable with the bounds it
        // already has; without them the arrows would have zero size.
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());

        upArrow = ContextCompat.getDrawable(context, R.drawable.icon_uparrow_pre);
        upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());

        doubleArrow = ContextCompat.getDrawable(context, R.drawable.icon_doublearrow);
        doubleArrow.setBounds(0, 0, doubleArrow.getMinimumWidth(), doubleArrow.getMinimumHeight());

        // addTabs must run before bindListeners. It selects every tab while adding it and then tab
        // 0, and because no tab listener is attached yet, those selections neither reset state nor
        // reach the listener.
        addTabs();
        bindListeners();
    }

    //添加tabs
    private void addTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            XTabLayout.Tab tab = tabLayout.newTab().setText(tabTitles[i]);
            tabLayout.addTab(tab);
            tabLayout.getTabAt(i).select();
        }
        tabLayout.getTabAt(0).select();
    }

    //绑定事件
    private void bindListeners() {
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                resetState();
                // The result of tab.getPosition() indexes tabTypes, so it must stay below tabTypes.length.
                selectedType = tabTypes[tab.getPosition()];
                if (listener != null) {
                    listener.onTabSelected(selectedType);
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
                onPriceClick();
            }
        });

        discountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiscountClick();
            }
        });

        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick();
            }
        });

    }

    /**
     * 根据分类id选择相应的tab
     */
    public void setType(int type) {
        // Selects the first tab whose type matches; an unknown type leaves the selection
        // unchanged.
        for (int i = 0; i < tabTypes.length; i++) {
            if (type == tabTypes[i]) {
                setTab(i);
                break;
            }
        }
    }

    // 重置
    public void resetState() {
        // Called on every tab selection, so a new tab always starts unsorted, with both buttons
        // back on doubleArrow and the white_80 colour.
        priseType = 0;

        priceView.setTextColor(ContextCompat.getColor(context, R.color.white_80));
        priceView.setCompoundDrawables(null, null, doubleArrow, null);

        discountView.setTextColor(ContextCompat.getColor(context, R.color.white_80));
        discountView.setCompoundDrawables(null, null, doubleArrow, null);
    }

    // 价格筛选
    public void onPriceClick() {
        // The discount button is reset first because both buttons share priseType.
        discountView.setCompoundDrawables(null, null, doubleArrow, null);
        discountView.setTextColor(ContextCompat.getColor(context, R.color.white_80));
        priceView.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Cycles 1 → 2 → 0 → 1 with the up, down and double arrows. Any other value, including a 3
        // or 4 left by a discount sort, goes to 1 with upArrow. The listener is told after every
        // click, including the step back to 0.
        if (priseType == 1) {
            priseType = 2;
            priceView.setCompoundDrawables(null, null, downArrow, null);
        } else if (priseType == 2) {
            priseType = 0;
            priceView.setCompoundDrawables(null, null, doubleArrow, null);
        } else {
            priseType = 1;
            priceView.setCompoundDrawables(null, null, upArrow, null);
        }
        if (listener != null) {
            listener.onPriseTypeChanged(priseType);
        }
    }

    // 折扣筛选
    public void onDiscountClick() {
        priceView.setCompoundDrawables(null, null, doubleArrow, null);
        priceView.setTextColor(ContextCompat.getColor(context, R.color.white_80));
        discountView.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Same cycle on 3 → 4 → 0 → 3; a 1 or 2 left by a price sort goes to 3.
        if (priseType == 3) {
            priseType = 4;
            discountView.setCompoundDrawables(null, null, downArrow, null);
        } else if (priseType == 4) {
            priseType = 0;
            discountView.setCompoundDrawables(null, null, doubleArrow, null);
        } else {
            priseType = 3;
            discountView.setCompoundDrawables(null, null, upArrow, null);
        }
        if (listener != null) {
            listener.onPriseTypeChanged(priseType);
        }
    }

    public void onFilterClick() {
        if (listener != null) {
            listener.onFilterClick();
        }
    }

    //设置指示器高度
    public void setSelectedTabIndicatorHeight(int height) {
        tabLayout.setSelectedTabIndicatorHeight(height);
    }

    //设置选择页
    public void setTab(int num) {
        // num must be an existing tab index.
        tabLayout.getTabAt(num).select();
    }

    // 定义tabLayout的点击事件
    public interface CarnivalTabLayoutOnClickListener {

        void onTabSelected(int type);

        void onFilterClick();

        void onPriseTypeChanged(int priseType);
    }
}
