/*
 * Builds one ViewPager page per membership level, with the level's name and icon. Levels up to
 * currentLevel get the orange icon and levels above it get the grey one. instantiateItem attaches
 * each page and keys it by its own view, which destroyItem removes.
 */
package com.dalnoren.carnival.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.carnival.R;

public class MembershipPagerAdapter extends PagerAdapter {
    private Context        context;
    private LayoutInflater inflater;
    /**
     * A zero-based level set once in the constructor, so every page built later uses the same
     * value.
     */
    private int currentLevel;
    private int[] normalIcons = null;
    private int[] greyIcons = null;
    private String[] levelNames = {"普卡会员", "银卡会员", "金卡会员", "至尊卡会员"};



    public MembershipPagerAdapter(Context context, int currentLevel) {
        this.context = context;
        this.normalIcons = new int[]{R.drawable.icon_common_pre_orange, R.drawable.icon_silver_pre_orange,
                R.drawable.icon_gold_pre_orange, R.drawable.icon_honor_pre_orange};
        // Slot 0 holds the orange icon, so level 0 looks the same whether or not it has been
        // reached.
        this.greyIcons = new int[]{R.drawable.icon_common_pre_orange,R.drawable.icon_silver_pre_grey,
                R.drawable.icon_gold_pre_grey, R.drawable.icon_honor_pre_grey};
        this.currentLevel = currentLevel;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // There are four pages, so levelNames and greyIcons must be at least this long.
        return normalIcons.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_clip, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(levelNames[position]);
        // Example: currentLevel 1 gives orange icons on pages 0 and 1 and grey icons on pages 2
        // and 3.
        if (position <= currentLevel) {
            imageView.setImageResource(normalIcons[position]);
        } else {
            imageView.setImageResource(greyIcons[position]);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
