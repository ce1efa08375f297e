/*
 * Connects the fragment's list and refresh-layout fields to views in its inflated layout, and
 * clears both fields again on unbind.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiverOrderListFragment_ViewBinding implements Unbinder {
  private ReceiverOrderListFragment target;

  @UiThread
  public ReceiverOrderListFragment_ViewBinding(ReceiverOrderListFragment target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or the view has another type.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vRefreshLayout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverOrderListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vRefreshLayout = null;
  }
}
