/*
 * Binds OderGoodsListActivity's title bar and recycler view fields to views found by id, and nulls
 * them on unbind. The root is the window's decor view unless another view is passed in. A missing
 * or mistyped view makes binding fail, naming the quoted field.
 */
package com.dalnoren.carnival.ui.mineOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class OderGoodsListActivity_ViewBinding implements Unbinder {
    private OderGoodsListActivity target;

    @UiThread
    public OderGoodsListActivity_ViewBinding(OderGoodsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OderGoodsListActivity_ViewBinding(OderGoodsListActivity target, View source) {
        this.target = target;

        target.carnivalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'carnivalTitleBar'", CarnivalTitleBar.class);
        // The recycler is found under the address_recycler id, so the activity's layout must keep
        // a RecyclerView with that id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OderGoodsListActivity target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carnivalTitleBar = null;
        target.recyclerView = null;
    }
}
