/*
 * Binds the car and top buttons of MemberGoodsActivity to their ImageView fields by id, for
 * ButterKnife, and clears them again in unbind.
 */
package com.dalnoren.carnival.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;

public class MemberGoodsActivity_ViewBinding implements Unbinder {
  private MemberGoodsActivity target;

  @UiThread
  public MemberGoodsActivity_ViewBinding(MemberGoodsActivity target) {
    // With no source given, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberGoodsActivity_ViewBinding(MemberGoodsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // ImageView, so a layout without these buttons fails at bind time.
    target.btnToCar = Utils.findRequiredViewAsType(source, R.id.btn_to_car, "field 'btnToCar'", ImageView.class);
    target.btnToTop = Utils.findRequiredViewAsType(source, R.id.btn_to_top, "field 'btnToTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGoodsActivity target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToCar = null;
    target.btnToTop = null;
  }
}
