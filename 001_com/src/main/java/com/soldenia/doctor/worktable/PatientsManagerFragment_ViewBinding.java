/*
 * Binds the search EditText of PatientsManagerFragment from a root view and releases it on unbind.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PatientsManagerFragment_ViewBinding implements Unbinder {
  private PatientsManagerFragment target;

  @UiThread
  public PatientsManagerFragment_ViewBinding(PatientsManagerFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not an EditText.
    target.vSearchView = Utils.findRequiredViewAsType(source, R.id.vSearchView, "field 'vSearchView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientsManagerFragment target = this.target;
    // A second unbind throws instead of doing nothing. The stored reference is dropped before the
    // field is cleared, so this binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSearchView = null;
  }
}
