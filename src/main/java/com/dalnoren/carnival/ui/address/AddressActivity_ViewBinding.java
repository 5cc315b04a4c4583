/*
 * Binds AddressActivity's title bar, list and empty-text fields to views in its layout and routes
 * clicks on the fr view to the activity's onClick; unbind undoes both. The one-argument
 * constructor searches the window's decor view. Each lookup throws if the id is missing or has the
 * wrong type, naming the field or method in the message.
 */
package com.dalnoren.carnival.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewFr;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;
        View view;

        target.carnivalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'carnivalTitleBar'", CarnivalTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'recyclerView'", RecyclerView.class);
        target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textViewEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fr, "method 'onClick'");
        viewFr = view;
        // The debouncing listener drops rapid repeat clicks, so one tap opens the edit screen only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressActivity target = this.target;
        // The target is nulled on the first unbind, so a second call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carnivalTitleBar = null;
        target.recyclerView = null;
        target.textViewEmpty = null;

        viewFr.setOnClickListener(null);
        viewFr = null;
    }
}
