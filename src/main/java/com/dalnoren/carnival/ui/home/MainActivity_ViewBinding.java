/*
 * Binds three views of MainActivity's layout to its fields by id and clears them again on unbind.
 * The one-argument constructor looks the views up under the window's decor view.
 */
package com.dalnoren.carnival.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.dalnoren.carnival.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The activity's content must already be set, because the three ids are searched for under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.homeGroup = Utils.findRequiredViewAsType(source, R.id.home_group, "field 'homeGroup'", RadioGroup.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'homeButton'", BGABadgeRadioButton.class);
    target.cartButton = Utils.findRequiredViewAsType(source, R.id.btn_cart, "field 'cartButton'", BGABadgeRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice; afterwards the
    // activity's three view fields are null.
    this.target = null;

    target.homeGroup = null;
    target.homeButton = null;
    target.cartButton = null;
  }
}
