/*
 * Fills OderInfoActivity's bound view fields from views looked up by id under a root view, and
 * nulls them again in unbind. findRequiredViewAsType fails when an id is missing or has the wrong
 * type, and the quoted field name is used in its message. Only one unbind is allowed: target is
 * cleared on the first call, so a second call throws IllegalStateException.
 */
package com.dalnoren.carnival.ui.mineOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class OderInfoActivity_ViewBinding implements Unbinder {
  private OderInfoActivity target;

  @UiThread
  public OderInfoActivity_ViewBinding(OderInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OderInfoActivity_ViewBinding(OderInfoActivity target, View source) {
    this.target = target;

    // Only the view fields are set here; viewDisplay2 and presenter come from initInjector.
    target.carnivalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'carnivalTitleBar'", CarnivalTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_info_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraintLayout'", ConstraintLayout.class);
    target.radioButtonName = Utils.findRequiredViewAsType(source, R.id.order_info_name, "field 'radioButtonName'", RadioButton.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.order_info_address, "field 'textViewAddress'", TextView.class);
    target.tOrderGoodPrice = Utils.findRequiredViewAsType(source, R.id.order_info_price, "field 'tOrderGoodPrice'", TextView.class);
    target.tOrderDeductFrom = Utils.findRequiredViewAsType(source, R.id.order_info_from, "field 'tOrderDeductFrom'", TextView.class);
    target.tOrderFreight = Utils.findRequiredViewAsType(source, R.id.order_info_freight, "field 'tOrderFreight'", TextView.class);
    target.tOrderTotal = Utils.findRequiredViewAsType(source, R.id.order_real_payment, "field 'tOrderTotal'", TextView.class);
    target.tOrderReceipt = Utils.findRequiredViewAsType(source, R.id.order_invoice_name, "field 'tOrderReceipt'", TextView.class);
    target.tOrderTime = Utils.findRequiredViewAsType(source, R.id.order_info_time, "field 'tOrderTime'", TextView.class);
    target.tOrderRemarks = Utils.findRequiredViewAsType(source, R.id.order_info_remarks, "field 'tOrderRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the exception above.
    this.target = null;

    target.carnivalTitleBar = null;
    target.recyclerView = null;
    target.constraintLayout = null;
    target.radioButtonName = null;
    target.textViewAddress = null;
    target.tOrderGoodPrice = null;
    target.tOrderDeductFrom = null;
    target.tOrderFreight = null;
    target.tOrderTotal = null;
    target.tOrderReceipt = null;
    target.tOrderTime = null;
    target.tOrderRemarks = null;
  }
}
