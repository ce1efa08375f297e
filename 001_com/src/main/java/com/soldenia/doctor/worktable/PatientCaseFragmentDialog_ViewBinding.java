/*
 * Binds twelve views from the PatientCaseFragmentDialog layout into the dialog's fields, and later
 * releases them, under the ButterKnife Unbinder contract. The constructor looks up each id under
 * one root view and assigns the result straight into the target. It fails at once if a view is
 * missing or has the wrong type. unbind nulls those same fields, and it works exactly once.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PatientCaseFragmentDialog_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the dialog later; a null value here means the bindings have
   * already been cleared.
   */
  private PatientCaseFragmentDialog target;

  @UiThread
  public PatientCaseFragmentDialog_ViewBinding(PatientCaseFragmentDialog target) {
    // Uses the dialog window's decor view as the lookup root, so every id is searched across the
    // whole window hierarchy rather than one content subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientCaseFragmentDialog_ViewBinding(PatientCaseFragmentDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted field name is what appears in that error.
    target.vPatientName = Utils.findRequiredViewAsType(source, R.id.vPatientName, "field 'vPatientName'", TextView.class);
    target.vPatientSex = Utils.findRequiredViewAsType(source, R.id.vPatientSex, "field 'vPatientSex'", TextView.class);
    target.vPatientAge = Utils.findRequiredViewAsType(source, R.id.vPatientAge, "field 'vPatientAge'", TextView.class);
    target.vPatientCard = Utils.findRequiredViewAsType(source, R.id.vPatientCard, "field 'vPatientCard'", TextView.class);
    target.vPatientPhone = Utils.findRequiredViewAsType(source, R.id.vPatientPhone, "field 'vPatientPhone'", TextView.class);
    target.vPatientCase = Utils.findRequiredViewAsType(source, R.id.vPatientCase, "field 'vPatientCase'", TextView.class);
    target.vPatientInvitation = Utils.findRequiredViewAsType(source, R.id.vPatientInvitation, "field 'vPatientInvitation'", TextView.class);
    target.vHistory = Utils.findRequiredViewAsType(source, R.id.vHistory, "field 'vHistory'", TextView.class);
    target.vNowHistory = Utils.findRequiredViewAsType(source, R.id.vNowHistory, "field 'vNowHistory'", TextView.class);
    target.vMainSuit = Utils.findRequiredViewAsType(source, R.id.vMainSuit, "field 'vMainSuit'", TextView.class);
    target.vMudi = Utils.findRequiredViewAsType(source, R.id.vMudi, "field 'vMudi'", TextView.class);
    // The only non-TextView binding; the layout must hold a RecyclerView under this id or
    // construction fails.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientCaseFragmentDialog target = this.target;
    // Guards against unbinding twice: the first call nulls target, so any later call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the dialog's references to its views; the dialog must not
    // use these fields after unbind.
    target.vPatientName = null;
    target.vPatientSex = null;
    target.vPatientAge = null;
    target.vPatientCard = null;
    target.vPatientPhone = null;
    target.vPatientCase = null;
    target.vPatientInvitation = null;
    target.vHistory = null;
    target.vNowHistory = null;
    target.vMainSuit = null;
    target.vMudi = null;
    target.vRecyclerView = null;
  }
}
