/*
 * Binds MineOrdersActivity's title bar, pager and tab layout fields to views found by id under a
 * root view, and clears them on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. findRequiredViewAsType fails, naming the quoted field, when a view is
 * missing or has the wrong type.
 */
package com.dalnoren.carnival.ui.mineOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class MineOrdersActivity_ViewBinding implements Unbinder {
    private MineOrdersActivity target;

    @UiThread
    public MineOrdersActivity_ViewBinding(MineOrdersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrdersActivity_ViewBinding(MineOrdersActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CarnivalTitleBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
        target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'xTabLayout'", XTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrdersActivity target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mViewPager = null;
        target.xTabLayout = null;
    }
}
