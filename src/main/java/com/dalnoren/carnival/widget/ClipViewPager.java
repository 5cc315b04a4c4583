/*
 * ViewPager that records the item last set through setCurrentItem(int), can replace its internal
 * scroller with one of a given duration through reflection, and keeps a pager passed to
 * setUpWithAdapter.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

/**
 * 自定义ViewPager
 */

public class ClipViewPager extends ViewPager {
	private int currentItem;
	protected PagerAdapter pagerAdapter;
	protected ViewPager linkedPager;

	public ClipViewPager(Context context) {
		super(context);
	}

	public ClipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
		// Stored after the parent has switched pages; calls to other overloads do not update it.
		this.currentItem = item;
	}

	private View findChildAtPoint(MotionEvent event) {
		int viewCount = getChildCount();
		int[] location = new int[2];
		// Returns the first child whose screen x-span and the pager's top-to-bottom range strictly
		// contain the event point; points on an edge match nothing, and null means no child
		// matched.
		for (int i = 0; i < viewCount; i++) {
			View child = getChildAt(i);
			child.getLocationOnScreen(location);
			int l = location[0];
			int t = getTop();
			int r = location[0] + child.getWidth();
			int b = getBottom();
			float x = event.getX();
			float y = event.getY();
			if (x > l && x < r && y > t && y < b) {
				return child;
			}
		}
		return null;
	}

	public void setSpeedScroller(int duration){
		try {
			// Reaches ViewPager's private mScroller field; the duration is set on the scroller
			// after it is installed.
			Field f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			DurationScroller scroller = new DurationScroller(getContext(), new AccelerateInterpolator());
			f.set(this, scroller);
			scroller.setDuration(duration);
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
			// the default scroller stays in place when the field cannot be replaced
		}
	}

	public void setUpWithAdapter(ViewPager pager){
		linkedPager = pager;
	}

}
