/*
 * Binds PlaceholderFragment's list and empty-text views from the inflated layout and clears them
 * again. Each lookup is required, so a missing id or wrong view type fails at bind time; unbind
 * may run only once, because a second call throws IllegalStateException.
 */
package com.dalnoren.carnival.ui.mineOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.carnival.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PlaceholderFragment_ViewBinding implements Unbinder {
  private PlaceholderFragment target;

  @UiThread
  public PlaceholderFragment_ViewBinding(PlaceholderFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceholderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.tvEmpty = null;
  }
}
