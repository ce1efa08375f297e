/*
 * Binds the four views of the signature screen into PatientSignFragment and clears them again,
 * following the ButterKnife Unbinder contract. Construction resolves each id under the source view
 * with type checks. unbind nulls the same fields once.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.common.widget.LinePathView;

public class PatientSignFragment_ViewBinding implements Unbinder {
  private PatientSignFragment target;

  @UiThread
  public PatientSignFragment_ViewBinding(PatientSignFragment target, View source) {
    this.target = target;

    // Fails at construction if the id is missing or the view is not a Spinner.
    target.vRelationShip =Utils.findRequiredViewAsType(source,R.id.vRelationShip, "field 'vRelationShip'", Spinner.class);
    target.vSavePatientSign = Utils.findRequiredViewAsType(source, R.id.vSavePatientSign, "field 'vSavePatientSign'", TextView.class);
    target.vClear = Utils.findRequiredViewAsType(source, R.id.vClear, "field 'vClear'", TextView.class);
    // The drawing surface must be a LinePathView, or the typed lookup throws.
    target.vPatientSign =Utils.findRequiredViewAsType(source,R.id.vPatientSign, "field 'vPatientSign'", LinePathView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientSignFragment target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields the constructor set, so the fragment must not touch them afterwards.
    target.vRelationShip = null;
    target.vSavePatientSign = null;
    target.vClear = null;
    target.vPatientSign = null;
  }
}
