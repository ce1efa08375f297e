/*
 * Connects the search field of SelectHospitalFragment to its field. unbind clears the field, and a
 * second call to unbind throws IllegalStateException.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectHospitalFragment_ViewBinding implements Unbinder {
  private SelectHospitalFragment target;

  @UiThread
  public SelectHospitalFragment_ViewBinding(SelectHospitalFragment target, View source) {
    this.target = target;

    // Throws if the layout has no vSearchView or it is not an EditText.
    target.vSearchView = Utils.findRequiredViewAsType(source, R.id.vSearchView, "field 'vSearchView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHospitalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSearchView = null;
  }
}
