/*
 * Title bar with clickable left and right areas, a title, right-hand text, a badge image and an
 * underline. Each constructor inflates ease_widget_title_bar into this view, looks up the
 * children, and then applies XML attributes. Without attributes, every child keeps the look the
 * layout gives it. The public setters and getters act directly on the child views afterwards.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.dalnoren.carnival.R;

/**
 * 自定义环信titleBar
 *
 */
 public   class CarnivalTitleBar extends RelativeLayout {
    protected RelativeLayout leftLayout;
    protected ImageView leftImage;
    protected RelativeLayout rightLayout;
    protected ImageView rightImage;
    protected TextView titleView;
    protected TextView rightTextView;
    protected RelativeLayout rootLayout;
    private BGABadgeImageView badgeImageView;
    protected RelativeLayout titleBarLayout;
    private FrameLayout titleBarLine;
    /**
     * Set only from the titleBarTitleUnderline attribute, defaulting to true; setLineVisi changes
     * the line's visibility without updating this field.
     */
    private  boolean lineVisible = true;

    public CarnivalTitleBar(Context context) {
        super(context);
        initView(context, null);
    }

    public CarnivalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    /**
     * defStyle is dropped, and construction goes through the two-argument constructor.
     */
    public CarnivalTitleBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        // Must run before the lookups below, which find views inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout=findViewById(R.id.left_layout);
        titleBarLayout = findViewById(R.id.title_bar_relative);
        badgeImageView = findViewById(R.id.right_badgeview);
        leftImage= findViewById(R.id.left_image);
        rightLayout=findViewById(R.id.right_layout);
        rightImage=(ImageView) findViewById(R.id.right_image);
        titleView=(TextView) findViewById(R.id.title);
        rightTextView=(TextView) findViewById(R.id.right_text);
        rootLayout=(RelativeLayout) findViewById(R.id.root);
        titleBarLine = findViewById(R.id.title_bar_line);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs){
        // A null AttributeSet skips the whole block, so badge and line visibility stay as the
        // layout defines them.
        if(attrs!=null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CarnivalTitleBar);
            String titleStr=ta.getString(R.styleable.CarnivalTitleBar_titleBarTitle);
            titleView.setText(titleStr);
            String rightStr=ta.getString(R.styleable.CarnivalTitleBar_titleBarTitleRight);
            rightTextView.setText(rightStr);
            lineVisible = ta.getBoolean(R.styleable.CarnivalTitleBar_titleBarTitleUnderline, true);

            // 0 stands for "no color given", so a fully transparent color set in XML is ignored
            // and the layout's text color stays.
            int color=ta.getColor(R.styleable.CarnivalTitleBar_titleBarTitleRightColor, 0);
            if(color!=0){
                rightTextView.setTextColor(color);
            }
            Drawable leftDrawable=ta.getDrawable(R.styleable.CarnivalTitleBar_titleBarLeftImage);
            if(leftDrawable!=null){
                leftImage.setImageDrawable(leftDrawable);
            }
            Drawable rightDrawable=ta.getDrawable(R.styleable.CarnivalTitleBar_titleBarRightImage);
            if(rightDrawable!=null){
                rightImage.setImageDrawable(rightDrawable);
            }

            // The badge view is shown only when a badge drawable is supplied and hidden otherwise;
            // with attributes present but no badge, it is always GONE.
            Drawable badgeDrawable = ta.getDrawable(R.styleable.CarnivalTitleBar_titleBarRightBadge);
            if(badgeDrawable !=null){
                badgeImageView.setVisibility(VISIBLE);
                badgeImageView.setImageDrawable(badgeDrawable);
            }else{
                badgeImageView.setVisibility(GONE);
            }

            Drawable backgroundDrawable=ta.getDrawable(R.styleable.CarnivalTitleBar_titleBarBackground);
            if(backgroundDrawable!=null){
                // Applied to rootLayout, the same view that setBackgroundColor paints.
                rootLayout.setBackgroundDrawable(backgroundDrawable);
            }
            if(lineVisible){
                titleBarLine.setVisibility(VISIBLE);
            }else{
                titleBarLine.setVisibility(GONE);
            }

            // The TypedArray is released only after every attribute has been read from it.
            ta.recycle();
        }
    }

    /**
     * true shows the underline and false removes it from layout with GONE.
     */
    public void setLineVisi(boolean b){
        if(b){
            titleBarLine.setVisibility(VISIBLE);
        }else{
            titleBarLine.setVisibility(GONE);
        }
    }

    /**
     * 显示badge
     */
    public void showBadge() {
        // Uses the badge library's round dot on the right badge view; hideBadge removes it.
        badgeImageView.showCirclePointBadge();
    }

    /**
     * 隐藏badge
     */
    public void hideBadge() {
        badgeImageView.hiddenBadge();
    }

    public void setLeftImageResource(int resId){
        leftImage.setImageResource(resId);
    }
    public void setRightImageResource(int resId){
        rightImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener l){
        leftLayout.setOnClickListener(l);
    }

    public void setRightLayoutClickListener(OnClickListener l){
        rightLayout.setOnClickListener(l);
    }
    public void setLeftLayoutVisibility(int visibility){
        leftLayout.setVisibility(visibility);
    }
    public void setRightLayoutVisibility(int visibility){
        rightLayout.setVisibility(visibility);
    }
    public void setTitle(String title){
        titleView.setText(title);
    }
    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }
    public void setRightTitle(String title){
        rightTextView.setText(title);
    }

    @Override
    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public BGABadgeImageView getBgaBadgeImageView(){
        return badgeImageView;
    }


    public void hideRightImage(){
        // Hides only the image; rightLayout and any click listener on it remain active.
        if(rightImage!=null) rightImage.setVisibility(GONE);
    }
}
