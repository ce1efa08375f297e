/*
 * Connects SampleHospitalListFragment's three view fields to views found by id in the given source
 * view; a missing view or a wrong type throws when binding. unbind clears the fields again. It may
 * run only once, because after the first call target is null and a second call throws
 * IllegalStateException.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SampleHospitalListFragment_ViewBinding implements Unbinder {
  private SampleHospitalListFragment target;

  @UiThread
  public SampleHospitalListFragment_ViewBinding(SampleHospitalListFragment target, View source) {
    this.target = target;

    target.vSearchView = Utils.findRequiredViewAsType(source, R.id.vSearchView, "field 'vSearchView'", EditText.class);
    target.vSearchBarView = Utils.findRequiredView(source, R.id.search_layout, "field 'vSearchBarView'");
    target.vActionBarView = Utils.findRequiredView(source, R.id.linearLayout, "field 'vActionBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleHospitalListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSearchView = null;
    target.vSearchBarView = null;
    target.vActionBarView = null;
  }
}
