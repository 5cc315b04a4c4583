/*
 * Binds InvoiceActivity's view fields and its save click. The constructor looks up each id in the
 * source view and assigns it to the matching field, and each lookup fails at once if the view is
 * missing or of the wrong type. It also routes btn_sub clicks to target.onClick through a
 * debouncing listener. unbind nulls every bound field and detaches the click listener, and it may
 * be called only once.
 */
package com.dalnoren.carnival.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  private View viewBtnSub;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CarnivalTitleBar.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.invoice_switch, "field 'switchCompat'", SwitchCompat.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.invoice_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cons, "field 'constraintLayout'", ConstraintLayout.class);
    // btn_sub is looked up once and used both as the buttonSave field and as the click source. It
    // is kept in viewBtnSub so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'buttonSave' and method 'onClick'");
    target.buttonSave = Utils.castView(view, R.id.btn_sub, "field 'buttonSave'", Button.class);
    viewBtnSub = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.relativeLayoutNum = Utils.findRequiredViewAsType(source, R.id.re1, "field 'relativeLayoutNum'", RelativeLayout.class);
    target.editTextNum = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'editTextNum'", EditText.class);
    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'editTextTitle'", EditText.class);
    target.textViewMsg = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textViewMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.switchCompat = null;
    target.radioGroup = null;
    target.constraintLayout = null;
    target.buttonSave = null;
    target.relativeLayoutNum = null;
    target.editTextNum = null;
    target.editTextTitle = null;
    target.textViewMsg = null;

    // Removing the listener drops its reference to the activity held through target.
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;
  }
}
