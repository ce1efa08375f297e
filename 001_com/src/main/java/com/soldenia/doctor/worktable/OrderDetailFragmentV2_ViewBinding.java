/*
 * Wires the views of OrderDetailFragmentV2 to its fields and releases them again. The constructor
 * runs once against the inflated root view, looking up each required view by id and storing it on
 * the target fragment. unbind later drops every one of those references and forgets the target.
 * The two must run in that order, and unbind only once per binding object, since a second call
 * finds no target and throws.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder so the fragment can keep this object and call unbind when its
 * view is torn down.
 */
public class OrderDetailFragmentV2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound: set from construction until unbind and null afterwards, which is how
   * a repeated unbind is detected.
   */
  private OrderDetailFragmentV2 target;

  /**
   * Runs on the UI thread, with source being the inflated layout that holds every id below. Each
   * lookup is required: if an id is absent or the view is not of the requested class,
   * findRequiredViewAsType throws an exception whose message uses the quoted field description, so
   * the layout and this field list have to stay in step.
   */
  @UiThread
  public OrderDetailFragmentV2_ViewBinding(OrderDetailFragmentV2 target, View source) {
    this.target = target;

    // The RecyclerView is the only binding that is not cast to TextView.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vOrderStatusContent = Utils.findRequiredViewAsType(source, R.id.vOrderStatusContent, "field 'vOrderStatusContent'", TextView.class);
    target.vOrderStatus = Utils.findRequiredViewAsType(source, R.id.vOrderStatus, "field 'vOrderStatus'", TextView.class);
    target.vOrderType = Utils.findRequiredViewAsType(source, R.id.vOrderType, "field 'vOrderType'", TextView.class);
    target.vOrderNumber = Utils.findRequiredViewAsType(source, R.id.vOrderNumber, "field 'vOrderNumber'", TextView.class);
    target.vOrderPayTime = Utils.findRequiredViewAsType(source, R.id.vOrderPayTime, "field 'vOrderPayTime'", TextView.class);
    target.vOrderPrice = Utils.findRequiredViewAsType(source, R.id.vOrderPrice, "field 'vOrderPrice'", TextView.class);
    target.vConType = Utils.findRequiredViewAsType(source, R.id.vConType, "field 'vConType'", TextView.class);
    target.vConApplyTime = Utils.findRequiredViewAsType(source, R.id.vConApplyTime, "field 'vConApplyTime'", TextView.class);
    target.vConDoctorName = Utils.findRequiredViewAsType(source, R.id.vConDoctorName, "field 'vConDoctorName'", TextView.class);
    target.vConExpertName = Utils.findRequiredViewAsType(source, R.id.vConExpertName, "field 'vConExpertName'", TextView.class);
    target.vConStartTime = Utils.findRequiredViewAsType(source, R.id.vConStartTime, "field 'vConStartTime'", TextView.class);
    target.vConEndTime = Utils.findRequiredViewAsType(source, R.id.vConEndTime, "field 'vConEndTime'", TextView.class);
    // These three ids differ from their field names, so renaming either side means editing both
    // the id and the description string.
    target.vConsuInfoView = Utils.findRequiredViewAsType(source, R.id.consulation_info, "field 'vConsuInfoView'", TextView.class);
    target.vConsulationType = Utils.findRequiredViewAsType(source, R.id.consulation_type, "field 'vConsulationType'", TextView.class);
    target.vConsuExpertView = Utils.findRequiredViewAsType(source, R.id.consulation_expert, "field 'vConsuExpertView'", TextView.class);
    target.vEditCase = Utils.findRequiredViewAsType(source, R.id.vEditCase, "field 'vEditCase'", TextView.class);
    target.vPatientName = Utils.findRequiredViewAsType(source, R.id.vPatientName, "field 'vPatientName'", TextView.class);
    target.vPatientSex = Utils.findRequiredViewAsType(source, R.id.vPatientSex, "field 'vPatientSex'", TextView.class);
    target.vPatientAge = Utils.findRequiredViewAsType(source, R.id.vPatientAge, "field 'vPatientAge'", TextView.class);
    target.vPatientMainSuit = Utils.findRequiredViewAsType(source, R.id.vPatientMainSuit, "field 'vPatientMainSuit'", TextView.class);
    target.vPatientPreHistory = Utils.findRequiredViewAsType(source, R.id.vPatientPreHistory, "field 'vPatientPreHistory'", TextView.class);
    target.vPatientNowHistory = Utils.findRequiredViewAsType(source, R.id.vPatientNowHistory, "field 'vPatientNowHistory'", TextView.class);
    target.vPatientFamilyHistory = Utils.findRequiredViewAsType(source, R.id.vPatientFamilyHistory, "field 'vPatientFamilyHistory'", TextView.class);
    target.vPatientMedicalHistory = Utils.findRequiredViewAsType(source, R.id.vPatientMedicalHistory, "field 'vPatientMedicalHistory'", TextView.class);
    target.vPatientConMd = Utils.findRequiredViewAsType(source, R.id.vPatientConMd, "field 'vPatientConMd'", TextView.class);
    // The hzmd id feeds mHzmdView, the one field here with the m prefix instead of v.
    target.mHzmdView = Utils.findRequiredViewAsType(source, R.id.hzmd, "field 'mHzmdView'", TextView.class);
    target.vPatientFirstResult = Utils.findRequiredViewAsType(source, R.id.vPatientFirstResult, "field 'vPatientFirstResult'", TextView.class);
    target.vPay = Utils.findRequiredViewAsType(source, R.id.vPay, "field 'vPay'", TextView.class);
    target.vCancleOrder = Utils.findRequiredViewAsType(source, R.id.vCancleOrder, "field 'vCancleOrder'", TextView.class);
    target.vToSign = Utils.findRequiredViewAsType(source, R.id.vToSign, "field 'vToSign'", TextView.class);
    target.vLookDicom = Utils.findRequiredViewAsType(source, R.id.vLookDicom, "field 'vLookDicom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the field can be nulled before the views are released; a
    // second unbind then sees null and throws IllegalStateException instead of running twice.
    OrderDetailFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field set in the constructor, one for one, so the fragment holds no views
    // after its layout is gone; a field added above must be cleared here too.
    target.vRecyclerView = null;
    target.vOrderStatusContent = null;
    target.vOrderStatus = null;
    target.vOrderType = null;
    target.vOrderNumber = null;
    target.vOrderPayTime = null;
    target.vOrderPrice = null;
    target.vConType = null;
    target.vConApplyTime = null;
    target.vConDoctorName = null;
    target.vConExpertName = null;
    target.vConStartTime = null;
    target.vConEndTime = null;
    target.vConsuInfoView = null;
    target.vConsulationType = null;
    target.vConsuExpertView = null;
    target.vEditCase = null;
    target.vPatientName = null;
    target.vPatientSex = null;
    target.vPatientAge = null;
    target.vPatientMainSuit = null;
    target.vPatientPreHistory = null;
    target.vPatientNowHistory = null;
    target.vPatientFamilyHistory = null;
    target.vPatientMedicalHistory = null;
    target.vPatientConMd = null;
    target.mHzmdView = null;
    target.vPatientFirstResult = null;
    target.vPay = null;
    target.vCancleOrder = null;
    target.vToSign = null;
    target.vLookDicom = null;
  }
}
