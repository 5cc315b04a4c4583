/*
 * Looks up PayStateActivity's title bar, result radio button, order number text and countdown text
 * by id and stores them in its fields; unbind sets them back to null. No click listeners are bound
 * here, because the title bar click is wired in initTitleBar.
 */
package com.dalnoren.carnival.ui.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class PayStateActivity_ViewBinding implements Unbinder {
  private PayStateActivity target;

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target) {
    // The decor view search requires the content view to be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing or the view has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CarnivalTitleBar.class);
    target.radioButtonState = Utils.findRequiredViewAsType(source, R.id.pay_state_but, "field 'radioButtonState'", RadioButton.class);
    target.textViewNO = Utils.findRequiredViewAsType(source, R.id.pay_state_order_no, "field 'textViewNO'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.pay_state_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStateActivity target = this.target;
    // The first unbind nulls target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.radioButtonState = null;
    target.textViewNO = null;
    target.tvTime = null;
  }
}
