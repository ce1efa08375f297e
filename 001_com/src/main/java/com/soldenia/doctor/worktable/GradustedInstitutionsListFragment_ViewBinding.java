/*
 * Connects the list fragment's vRecyclerView field to the RecyclerView with that id inside a given
 * root view, and sets the field back to null on unbind.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradustedInstitutionsListFragment_ViewBinding implements Unbinder {
  private GradustedInstitutionsListFragment target;

  @UiThread
  public GradustedInstitutionsListFragment_ViewBinding(GradustedInstitutionsListFragment target,
      View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradustedInstitutionsListFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
  }
}
