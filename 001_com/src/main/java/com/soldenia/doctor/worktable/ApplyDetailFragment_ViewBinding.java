/*
 * Connects ApplyDetailFragment's seven patient text views, its attachment RecyclerView and its
 * commit button to views found under the given root, and detaches them on unbind. The fragment's
 * init and fullOrderDetail call setText, setAdapter and setVisibility on these fields directly, so
 * the binding must have run before them.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApplyDetailFragment_ViewBinding implements Unbinder {
  private ApplyDetailFragment target;

  @UiThread
  public ApplyDetailFragment_ViewBinding(ApplyDetailFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, naming the field, instead of leaving
    // a null to fail later.
    target.vPatientName = Utils.findRequiredViewAsType(source, R.id.vPatientName, "field 'vPatientName'", TextView.class);
    target.vPatientSex = Utils.findRequiredViewAsType(source, R.id.vPatientSex, "field 'vPatientSex'", TextView.class);
    target.vPatientAge = Utils.findRequiredViewAsType(source, R.id.vPatientAge, "field 'vPatientAge'", TextView.class);
    target.vPatientCard = Utils.findRequiredViewAsType(source, R.id.vPatientCard, "field 'vPatientCard'", TextView.class);
    target.vPatientPhone = Utils.findRequiredViewAsType(source, R.id.vPatientPhone, "field 'vPatientPhone'", TextView.class);
    target.vPatientCase = Utils.findRequiredViewAsType(source, R.id.vPatientCase, "field 'vPatientCase'", TextView.class);
    target.vPatientApplyTime = Utils.findRequiredViewAsType(source, R.id.vPatientApplyTime, "field 'vPatientApplyTime'", TextView.class);
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vCommitApply = Utils.findRequiredViewAsType(source, R.id.vCommitApply, "field 'vCommitApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDetailFragment target = this.target;
    // A second unbind call throws instead of passing silently. The target reference is dropped
    // before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPatientName = null;
    target.vPatientSex = null;
    target.vPatientAge = null;
    target.vPatientCard = null;
    target.vPatientPhone = null;
    target.vPatientCase = null;
    target.vPatientApplyTime = null;
    target.vRecyclerView = null;
    target.vCommitApply = null;
  }
}
