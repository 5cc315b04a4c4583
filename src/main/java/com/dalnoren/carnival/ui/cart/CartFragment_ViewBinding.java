/*
 * Butter Knife binding for CartFragment. The constructor looks up each required view in the
 * inflated layout by id, casts it to the declared type and stores it in the fragment's fields. It
 * also routes clicks on the line_all and cart_go_buy views to the fragment's single onClick
 * method, which switches on the view id. It keeps the clickable views so that unbind can detach
 * their listeners and null every bound field. A second unbind is refused.
 */
package com.dalnoren.carnival.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class CartFragment_ViewBinding implements Unbinder {
    private CartFragment target;

    private View cartGoBuyView;
    private View lineAllView;

    @UiThread
    public CartFragment_ViewBinding(final CartFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.carnivalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'carnivalTitleBar'", CarnivalTitleBar.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        // line_all is both a bound field and a click source, so it is looked up once and then cast
        // separately. The quoted text names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.line_all, "field 'selectAllLayout' and method 'onClick'");
        target.selectAllLayout = Utils.castView(view, R.id.line_all, "field 'selectAllLayout'", LinearLayout.class);
        // Kept here because the fragment field is nulled in unbind, yet the listener still has to
        // be removed.
        lineAllView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap on select-all or
        // checkout reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.selectAllIcon = Utils.findRequiredViewAsType(source, R.id.cart_sel, "field 'selectAllIcon'", ImageView.class);
        target.textViewCartTotal = Utils.findRequiredViewAsType(source, R.id.cart_total, "field 'textViewCartTotal'", TextView.class);
        // cart_go_buy has no field in the fragment; it is bound only for its click, so only this
        // class keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.cart_go_buy, "method 'onClick'");
        cartGoBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartFragment target = this.target;
        // A second unbind throws instead of failing on the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding no longer refers to the fragment
        // once unbind starts.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.carnivalTitleBar = null;
        target.empty = null;
        target.selectAllLayout = null;
        target.selectAllIcon = null;
        target.textViewCartTotal = null;

        // Removing the listeners drops their references to the fragment, which the views could
        // otherwise keep alive.
        lineAllView.setOnClickListener(null);
        lineAllView = null;
        cartGoBuyView.setOnClickListener(null);
        cartGoBuyView = null;
    }
}
