/*
 * Looks up OrderListFragment's switch and back views under a root view, stores them on the
 * fragment, and nulls them again in unbind. Unbind may run only once per binding.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.common.widget.SwitchButtonView;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.vSwitchButton = Utils.findRequiredViewAsType(source, R.id.vSwitchButton, "field 'vSwitchButton'", SwitchButtonView.class);
    // Both lookups are required, so a layout missing either id fails here rather than leaving a
    // null field.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.vBack, "field 'vBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy and clears the binding's own reference first, so the fragment is no
    // longer held even while its fields are being reset.
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwitchButton = null;
    target.vBack = null;
  }
}
