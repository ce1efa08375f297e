/*
 * Binds sixteen views from the PatientCaseFragment layout into the fragment's fields, and releases
 * them again, under the ButterKnife Unbinder contract. The constructor resolves each id under the
 * given source view and writes the result into the target. A missing view or a wrong type throws
 * before the fragment can use a half-filled set. unbind nulls exactly the fields the constructor
 * set and refuses a second call.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PatientCaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; this is the state the double-unbind
   * check relies on.
   */
  private PatientCaseFragment target;

  @UiThread
  public PatientCaseFragment_ViewBinding(PatientCaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or not a TextView; the quoted name identifies the
    // failing field in the message.
    target.vPatientName = Utils.findRequiredViewAsType(source, R.id.vPatientName, "field 'vPatientName'", TextView.class);
    target.vPatientSex = Utils.findRequiredViewAsType(source, R.id.vPatientSex, "field 'vPatientSex'", TextView.class);
    target.vPatientAge = Utils.findRequiredViewAsType(source, R.id.vPatientAge, "field 'vPatientAge'", TextView.class);
    target.vPatientCard = Utils.findRequiredViewAsType(source, R.id.vPatientCard, "field 'vPatientCard'", TextView.class);
    target.vPatientPhone = Utils.findRequiredViewAsType(source, R.id.vPatientPhone, "field 'vPatientPhone'", TextView.class);
    target.vPatientInvitation = Utils.findRequiredViewAsType(source, R.id.vPatientInvitation, "field 'vPatientInvitation'", TextView.class);
    target.vHistory = Utils.findRequiredViewAsType(source, R.id.vHistory, "field 'vHistory'", TextView.class);
    target.vNowHistory = Utils.findRequiredViewAsType(source, R.id.vNowHistory, "field 'vNowHistory'", TextView.class);
    target.vMainSuit = Utils.findRequiredViewAsType(source, R.id.vMainSuit, "field 'vMainSuit'", TextView.class);
    target.vMudi = Utils.findRequiredViewAsType(source, R.id.vMudi, "field 'vMudi'", TextView.class);
    target.vFamilyHistory = Utils.findRequiredViewAsType(source, R.id.vFamilyHistory, "field 'vFamilyHistory'", TextView.class);
    target.vYaowuHistory = Utils.findRequiredViewAsType(source, R.id.vYaowuHistory, "field 'vYaowuHistory'", TextView.class);
    // The single RecyclerView binding among otherwise TextView fields; a layout change to a
    // different widget type breaks construction here.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vLookDicom = Utils.findRequiredViewAsType(source, R.id.vLookDicom, "field 'vLookDicom'", TextView.class);
    // This is the one binding whose id (huizhenmudi) differs from its field name (mHuizhenMudi),
    // and the error message uses the field name, so renaming either side means updating this line
    // by hand.
    target.mHuizhenMudi = Utils.findRequiredViewAsType(source, R.id.huizhenmudi, "field 'mHuizhenMudi'", TextView.class);
    target.vUpdate= Utils.findRequiredViewAsType(source, R.id.vUpdate, "field 'vUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientCaseFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind once per
    // binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field clears mirror the constructor's assignments one for one; adding a binding above
    // requires a matching null here.
    target.vPatientName = null;
    target.vPatientSex = null;
    target.vPatientAge = null;
    target.vPatientCard = null;
    target.vPatientPhone = null;
    target.vPatientInvitation = null;
    target.vHistory = null;
    target.vNowHistory = null;
    target.vMainSuit = null;
    target.vMudi = null;
    target.vFamilyHistory = null;
    target.vYaowuHistory = null;
    target.vRecyclerView = null;
    target.vLookDicom = null;
    target.mHuizhenMudi = null;
    // Last of the sixteen clears; after this the fragment holds no bound view references.
    target.vUpdate =null;

  }
}
