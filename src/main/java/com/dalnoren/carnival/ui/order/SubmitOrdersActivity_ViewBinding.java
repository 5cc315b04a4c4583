/*
 * Binds the submit-order activity's views and click handlers. The constructor looks up each
 * required view by resource id, casts it into the matching field of the target, and wires three
 * views to the activity's onClick. A view that is missing or of the wrong type throws at bind
 * time, with a message that names the field or method. unbind reverses all of this once, nulling
 * the target's fields and removing the listeners; a second call throws.
 */
package com.dalnoren.carnival.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class SubmitOrdersActivity_ViewBinding implements Unbinder {
  private SubmitOrdersActivity target;

  /**
   * Views that have click listeners are kept here, not on the target, so that unbind can remove
   * their listeners.
   */
  private View addressLayoutView;

  private View reView;

  private View submitButtonView;

  @UiThread
  public SubmitOrdersActivity_ViewBinding(SubmitOrdersActivity target) {
    // Binds against the window's decor view, so it finds the views only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrdersActivity_ViewBinding(final SubmitOrdersActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each of the three click targets.
    View view;
    target.radioButtonName = Utils.findRequiredViewAsType(source, R.id.subimit_item_name, "field 'radioButtonName'", RadioButton.class);
    target.imageViewLocation = Utils.findRequiredViewAsType(source, R.id.icon_subimit_location, "field 'imageViewLocation'", ImageView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.submit_item_address, "field 'textViewAddress'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CarnivalTitleBar.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraintLayout'", ConstraintLayout.class);
    target.tSubmitUseIntegral = Utils.findRequiredViewAsType(source, R.id.submit_use_integral, "field 'tSubmitUseIntegral'", TextView.class);
    target.tSubmitGoodPrice = Utils.findRequiredViewAsType(source, R.id.submit_good_price, "field 'tSubmitGoodPrice'", TextView.class);
    target.tSubmitDeductFrom = Utils.findRequiredViewAsType(source, R.id.submit_deduct_from, "field 'tSubmitDeductFrom'", TextView.class);
    target.tSubmitFreight = Utils.findRequiredViewAsType(source, R.id.submit_freight, "field 'tSubmitFreight'", TextView.class);
    target.tSubmitTotal = Utils.findRequiredViewAsType(source, R.id.submit_total, "field 'tSubmitTotal'", TextView.class);
    target.tSubmitReceipt = Utils.findRequiredViewAsType(source, R.id.submit_receipt, "field 'tSubmitReceipt'", TextView.class);
    target.orderNote = Utils.findRequiredViewAsType(source, R.id.submit_order_note, "field 'orderNote'", EditText.class);
    target.orderReferrer = Utils.findRequiredViewAsType(source, R.id.submit_order_referrer, "field 'orderReferrer'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.submit_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tActivityHint = Utils.findRequiredViewAsType(source, R.id.activity_hint, "field 'tActivityHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_submit_address, "method 'onClick'");
    addressLayoutView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables it after a click, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // All three listeners forward to the same target.onClick and pass the clicked view, so the
    // handler can tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.re4, "method 'onClick'");
    reView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrdersActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again over fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonName = null;
    target.imageViewLocation = null;
    target.textViewAddress = null;
    target.titleBar = null;
    target.constraintLayout = null;
    target.tSubmitUseIntegral = null;
    target.tSubmitGoodPrice = null;
    target.tSubmitDeductFrom = null;
    target.tSubmitFreight = null;
    target.tSubmitTotal = null;
    target.tSubmitReceipt = null;
    target.orderNote = null;
    target.orderReferrer = null;
    target.recyclerView = null;
    target.tActivityHint = null;

    // Removing the listeners drops their references back to the activity.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    reView.setOnClickListener(null);
    reView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
