/*
 * Binds the search field and the two bar views of UnionHospitalListFragment from a source view,
 * and clears them in unbind(). The search field must be an EditText, while the search_layout and
 * linearLayout views are taken as plain Views. unbind() nulls the stored target, so a second call
 * throws IllegalStateException.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.doctor.worktable.R;

public class UnionHospitalListFragment_ViewBinding implements Unbinder {
  private UnionHospitalListFragment target;

  @UiThread
  public UnionHospitalListFragment_ViewBinding(UnionHospitalListFragment target, View source) {
    this.target = target;

    target.vSearchView = Utils.findRequiredViewAsType(source, R.id.vSearchView, "field 'vSearchView'", EditText.class);
    target.vSearchBarView = Utils.findRequiredView(source, R.id.search_layout, "field 'vSearchBarView'");
    target.vActionBarView = Utils.findRequiredView(source, R.id.linearLayout, "field 'vActionBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionHospitalListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSearchView = null;
    target.vSearchBarView = null;
    target.vActionBarView = null;
  }
}
