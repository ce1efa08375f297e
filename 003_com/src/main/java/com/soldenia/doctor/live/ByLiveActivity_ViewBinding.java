/*
 * Binds the views of a ByLiveActivity layout into that activity's fields and releases them again.
 * A constructor looks up each view by its resource id inside a source view, checks it against the
 * field's type and stores it in the target, and unbind later sets the same fields to null.
 * Construction must happen once the layout is in place, and unbind may be called only once per
 * binder.
 */
package com.soldenia.doctor.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class ByLiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and a null value here marks the bindings as already cleared.
   */
  private ByLiveActivity target;

  @UiThread
  public ByLiveActivity_ViewBinding(ByLiveActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ByLiveActivity_ViewBinding(ByLiveActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent from source or the view
    // is not of the given class, so a layout change that drops or retypes a view breaks binding at
    // once rather than later with a null.
    target.valume = Utils.findRequiredViewAsType(source, R.id.valume, "field 'valume'", ImageView.class);
    target.switchValume = Utils.findRequiredViewAsType(source, R.id.switchValume, "field 'switchValume'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.switchSam = Utils.findRequiredViewAsType(source, R.id.switchSam, "field 'switchSam'", ImageView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", ImageView.class);
    target.vPatientName = Utils.findRequiredViewAsType(source, R.id.vPatientName, "field 'vPatientName'", TextView.class);
    target.vDoctorName2 = Utils.findRequiredViewAsType(source, R.id.vDoctorName2, "field 'vDoctorName2'", TextView.class);
    target.vExpertName = Utils.findRequiredViewAsType(source, R.id.vExpertName, "field 'vExpertName'", TextView.class);
    target.vDoctorName = Utils.findRequiredViewAsType(source, R.id.vDoctorName, "field 'vDoctorName'", TextView.class);
    target.vExpertName2 = Utils.findRequiredViewAsType(source, R.id.vExpertName2, "field 'vExpertName2'", TextView.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.vTime, "field 'vTime'", TextView.class);
    target.vSmall = Utils.findRequiredViewAsType(source, R.id.vSmall, "field 'vSmall'", ImageView.class);
    target.vExpertInvitation = Utils.findRequiredViewAsType(source, R.id.vExpertInvitation, "field 'vExpertInvitation'", ConstraintLayout.class);
    target.vPatientInvitation = Utils.findRequiredViewAsType(source, R.id.vPatientInvitation, "field 'vPatientInvitation'", ConstraintLayout.class);
    target.vDoctorInvitation = Utils.findRequiredViewAsType(source, R.id.vDoctorInvitation, "field 'vDoctorInvitation'", ConstraintLayout.class);
    target.vExpertInvitationLayout = Utils.findRequiredViewAsType(source, R.id.vExpertInvitationLayout, "field 'vExpertInvitationLayout'", ConstraintLayout.class);
    target.vPatientInvitationLayout = Utils.findRequiredViewAsType(source, R.id.vPatientInvitationLayout, "field 'vPatientInvitationLayout'", ConstraintLayout.class);
    target.vDoctorInvitationLayout = Utils.findRequiredViewAsType(source, R.id.vDoctorInvitationLayout, "field 'vDoctorInvitationLayout'", ConstraintLayout.class);
    target.vWaitLayout = Utils.findRequiredViewAsType(source, R.id.vWaitLayout, "field 'vWaitLayout'", ConstraintLayout.class);
    // Both video fields use the Tencent RTMP library's own view type, so their layout entries must
    // be of that class.
    target.vMainView = Utils.findRequiredViewAsType(source, R.id.vMainView, "field 'vMainView'", TXCloudVideoView.class);
    target.vSubView = Utils.findRequiredViewAsType(source, R.id.vSubView, "field 'vSubView'", TXCloudVideoView.class);
    target.vWaitEnter = Utils.findRequiredViewAsType(source, R.id.vWaitEnter, "field 'vWaitEnter'", TextView.class);
    target.vRootView = Utils.findRequiredViewAsType(source, R.id.vRootView, "field 'vRootView'", ConstraintLayout.class);
  }

  /**
   * Subclasses that override this must call it, since it is what clears the fields below.
   */
  @Override
  @CallSuper
  public void unbind() {
    ByLiveActivity target = this.target;
    // A second call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer refers to the activity, even if the binder
    // outlives it.
    this.target = null;

    // This list must match the fields the constructor set, otherwise a view left out stays
    // referenced by the activity.
    target.valume = null;
    target.switchValume = null;
    target.type = null;
    target.close = null;
    target.switchSam = null;
    target.look = null;
    target.vPatientName = null;
    target.vDoctorName2 = null;
    target.vExpertName = null;
    target.vDoctorName = null;
    target.vExpertName2 = null;
    target.vTime = null;
    target.vSmall = null;
    target.vExpertInvitation = null;
    target.vPatientInvitation = null;
    target.vDoctorInvitation = null;
    target.vExpertInvitationLayout = null;
    target.vPatientInvitationLayout = null;
    target.vDoctorInvitationLayout = null;
    target.vWaitLayout = null;
    target.vMainView = null;
    target.vSubView = null;
    target.vWaitEnter = null;
    target.vRootView = null;
  }
}
