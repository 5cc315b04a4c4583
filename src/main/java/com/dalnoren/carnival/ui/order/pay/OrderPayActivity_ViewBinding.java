/*
 * Binds OrderPayActivity's title bar and price text to its fields and routes taps on both pay
 * buttons to its single onClick. unbind undoes all of this. A required lookup throws, naming the
 * field or method, when the id is missing from the layout.
 */
package com.dalnoren.carnival.ui.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * The buttons are kept so unbind can remove their listeners.
   */
  private View  viewPayWx;

  private View  viewPayAli;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searching the whole decor view needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CarnivalTitleBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sub_pay_wx, "method 'onClick'");
    viewPayWx = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_pay_ali, "method 'onClick'");
    viewPayAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // The target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPrice = null;

    viewPayWx.setOnClickListener(null);
    viewPayWx = null;
    viewPayAli.setOnClickListener(null);
    viewPayAli = null;
  }
}
