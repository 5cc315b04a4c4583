/*
 * Binds EditAddressActivity's title bar, four text fields and default switch to views in its
 * layout. Clicks on btn_sub and fr1 are routed to onClick(View) with the clicked view, so the
 * activity can switch on its id. The one-argument constructor searches the window's decor view,
 * and each lookup throws if the id is missing or has the wrong type. unbind nulls the fields and
 * removes both listeners; a second unbind throws.
 */
package com.dalnoren.carnival.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.TextEditView;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    /**
     * Both clickable views are kept so unbind can remove the listeners it set.
     */
    private View viewBtnSub;

    private View viewFr1;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;
        View view;

        target.carnivalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'carnivalTitleBar'", CarnivalTitleBar.class);
        target.addAddressName = Utils.findRequiredViewAsType(source, R.id.add_address_name, "field 'addAddressName'", TextEditView.class);
        target.addAddressMobile = Utils.findRequiredViewAsType(source, R.id.add_address_mobile, "field 'addAddressMobile'", TextEditView.class);
        target.addAddressProvince = Utils.findRequiredViewAsType(source, R.id.add_address_province, "field 'addAddressProvince'", TextEditView.class);
        target.addAddressDetailed = Utils.findRequiredViewAsType(source, R.id.add_address_detailed, "field 'addAddressDetailed'", TextEditView.class);
        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.address_default, "field 'switchCompat'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btn_sub, "method 'onClick'");
        viewBtnSub = view;
        // The debouncing listener drops rapid repeat taps, so one tap on submit starts one save
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because onClick decides what to do from its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr1, "method 'onClick'");
        viewFr1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAddressActivity target = this.target;
        // The target is nulled on the first unbind, so a second call fails here instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carnivalTitleBar = null;
        target.addAddressName = null;
        target.addAddressMobile = null;
        target.addAddressProvince = null;
        target.addAddressDetailed = null;
        target.switchCompat = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        viewBtnSub.setOnClickListener(null);
        viewBtnSub = null;
        viewFr1.setOnClickListener(null);
        viewFr1 = null;
    }
}
