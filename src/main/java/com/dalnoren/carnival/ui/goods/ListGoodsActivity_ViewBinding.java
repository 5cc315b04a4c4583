/*
 * Binds ListGoodsActivity's cart button by finding btn_to_car in a root view and casting it to
 * ImageView, and clears that field on unbind. The one-argument constructor uses the window's decor
 * view as the root, so the activity's content must already be set.
 */
package com.dalnoren.carnival.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;

public class ListGoodsActivity_ViewBinding implements Unbinder {
    private ListGoodsActivity activity;

    @UiThread
    public ListGoodsActivity_ViewBinding(ListGoodsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ListGoodsActivity_ViewBinding(ListGoodsActivity activity, View rootView) {
        this.activity = activity;
        // Throws, naming the field, if the view is absent or is not an ImageView.
        activity.btnToCar = Utils.findRequiredViewAsType(rootView, R.id.btn_to_car, "field 'btnToCar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListGoodsActivity target = activity;
        // The first unbind nulls activity, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.btnToCar = null;
    }
}
