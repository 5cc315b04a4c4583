/*
 * Binds the activity's btnToCar and btnToTop fields to their ImageViews in the layout and clears
 * them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.dalnoren.carnival.ui.normal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;

public class NormalGoodsActivity_ViewBinding implements Unbinder {
    private NormalGoodsActivity target;

    @UiThread
    public NormalGoodsActivity_ViewBinding(NormalGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NormalGoodsActivity_ViewBinding(NormalGoodsActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or is not an ImageView; the quoted text names the field in
        // that error.
        target.btnToCar = Utils.findRequiredViewAsType(source, R.id.btn_to_car, "field 'btnToCar'", ImageView.class);
        target.btnToTop = Utils.findRequiredViewAsType(source, R.id.btn_to_top, "field 'btnToTop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalGoodsActivity target = this.target;
        // Unbinding works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnToCar = null;
        target.btnToTop = null;
    }
}
