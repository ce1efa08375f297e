/*
 * Binds AddPatientFragment's sex selector and four patient input fields to views in a layout, and
 * releases them later. The constructor needs a view hierarchy that already exists. unbind() drops
 * the target and nulls each view field, so the fragment keeps no view references after teardown.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddPatientFragment_ViewBinding implements Unbinder {
  private AddPatientFragment target;

  @UiThread
  public AddPatientFragment_ViewBinding(AddPatientFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the requested type.
    target.vSexSelect = Utils.findRequiredViewAsType(source, R.id.vSexSelect, "field 'vSexSelect'", TextView.class);
    target.vPatientName = Utils.findRequiredViewAsType(source, R.id.vPatientName, "field 'vPatientName'", EditText.class);
    target.vPatientCard = Utils.findRequiredViewAsType(source, R.id.vPatientCard, "field 'vPatientCard'", EditText.class);
    target.vPatientAge = Utils.findRequiredViewAsType(source, R.id.vPatientAge, "field 'vPatientAge'", EditText.class);
    target.vPatientPhone = Utils.findRequiredViewAsType(source, R.id.vPatientPhone, "field 'vPatientPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPatientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSexSelect = null;
    target.vPatientName = null;
    target.vPatientCard = null;
    target.vPatientAge = null;
    target.vPatientPhone = null;
  }
}
