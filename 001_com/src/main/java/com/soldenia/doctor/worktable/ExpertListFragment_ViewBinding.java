/*
 * Butter Knife binding that fills the fragment's list and refresh-layout fields from the inflated
 * layout and sets them back to null on unbind.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertListFragment_ViewBinding implements Unbinder {
  private ExpertListFragment target;

  @UiThread
  public ExpertListFragment_ViewBinding(ExpertListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given type.
    target.vExpertList = Utils.findRequiredViewAsType(source, R.id.vExpertList, "field 'vExpertList'", RecyclerView.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vSmartRefreshLayout, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertListFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vExpertList = null;
    target.vSmartRefreshLayout = null;
  }
}
