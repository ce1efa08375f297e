package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds vRecyclerView from the given root view. findRequiredViewAsType throws if the view is
 * missing or has another type.
 */
public class PracticeExperienceSelectHospitalFragment_ViewBinding implements Unbinder {
  private PracticeExperienceSelectHospitalFragment target;

  @UiThread
  public PracticeExperienceSelectHospitalFragment_ViewBinding(
      PracticeExperienceSelectHospitalFragment target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeExperienceSelectHospitalFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
  }
}
