/*
 * Connects FamousExpertFragment to its layout by looking up three views by id and assigning them
 * to its fields. unbind clears those fields again, and it may only be called once.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.common.widget.FilterView;

public class FamousExpertFragment_ViewBinding implements Unbinder {
  private FamousExpertFragment target;

  @UiThread
  public FamousExpertFragment_ViewBinding(FamousExpertFragment target, View source) {
    this.target = target;

    target.vFilterView = Utils.findRequiredViewAsType(source, R.id.vFilterView, "field 'vFilterView'", FilterView.class);
    target.vSearchView = Utils.findRequiredViewAsType(source, R.id.vSearchView, "field 'vSearchView'", EditText.class);
    target.vGrayBG = Utils.findRequiredView(source, R.id.vGrayBG, "field 'vGrayBG'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousExpertFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFilterView = null;
    target.vSearchView = null;
    target.vGrayBG = null;
  }
}
