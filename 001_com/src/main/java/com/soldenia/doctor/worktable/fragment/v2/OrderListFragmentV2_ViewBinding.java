/*
 * Binds the four view fields of OrderListFragmentV2 from a source view and clears them again. The
 * constructor looks up each view by id, and findRequiredViewAsType fails if a view is missing or
 * of the wrong type, naming the field in its message. unbind() nulls the fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.doctor.worktable.R;

public class OrderListFragmentV2_ViewBinding implements Unbinder {
  private OrderListFragmentV2 target;

  @UiThread
  public OrderListFragmentV2_ViewBinding(OrderListFragmentV2 target, View source) {
    this.target = target;

    target.vFilterText = Utils.findRequiredViewAsType(source, R.id.vFilterText, "field 'vFilterText'", TextView.class);
    // The view with id filterlayout fills the field named baseLine.
    target.baseLine = Utils.findRequiredViewAsType(source, R.id.filterlayout, "field 'baseLine'", ConstraintLayout.class);
    target.vSearchView = Utils.findRequiredViewAsType(source, R.id.vSearchView, "field 'vSearchView'", EditText.class);
    target.vFilterView = Utils.findRequiredViewAsType(source, R.id.vFilterView, "field 'vFilterView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFilterText = null;
    target.baseLine = null;
    target.vSearchView = null;
    target.vFilterView = null;
  }
}
