/*
 * Connects WorktableFragmentV2's six view fields to the layout and releases them. The constructor
 * looks up each view by ID in the given root and type-checks it, failing if a view is missing or
 * of another type. unbind clears the stored target first, so a second call throws
 * IllegalStateException, and then it nulls every field.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.doctor.worktable.R;

public class WorktableFragmentV2_ViewBinding implements Unbinder {
  private WorktableFragmentV2 target;

  @UiThread
  public WorktableFragmentV2_ViewBinding(WorktableFragmentV2 target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a lookup fails.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vWaitCount = Utils.findRequiredViewAsType(source, R.id.vWaitCount, "field 'vWaitCount'", TextView.class);
    target.vCount = Utils.findRequiredViewAsType(source, R.id.vCount, "field 'vCount'", TextView.class);
    target.vOnlineOrderCount = Utils.findRequiredViewAsType(source, R.id.vOnlineOrderCount, "field 'vOnlineOrderCount'", TextView.class);
    target.vRemoteOrderCount = Utils.findRequiredViewAsType(source, R.id.vRemoteOrderCount, "field 'vRemoteOrderCount'", TextView.class);
    target.vServiceOrderCount = Utils.findRequiredViewAsType(source, R.id.vServiceOrderCount, "field 'vServiceOrderCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorktableFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vWaitCount = null;
    target.vCount = null;
    target.vOnlineOrderCount = null;
    target.vRemoteOrderCount = null;
    target.vServiceOrderCount = null;
  }
}
