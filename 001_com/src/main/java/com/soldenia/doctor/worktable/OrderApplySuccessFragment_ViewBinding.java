/*
 * Binds the fragment's fourteen view fields to views found by id in the given root view, and
 * clears them again on unbind. The constructor assigns each field through a type-checked lookup.
 * unbind nulls the stored target first, so a second call throws.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderApplySuccessFragment_ViewBinding implements Unbinder {
  private OrderApplySuccessFragment target;

  @UiThread
  public OrderApplySuccessFragment_ViewBinding(OrderApplySuccessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field text names the field in that error.
    target.vImage = Utils.findRequiredViewAsType(source, R.id.vImage, "field 'vImage'", ImageView.class);
    target.vContentTitle = Utils.findRequiredViewAsType(source, R.id.vContentTitle, "field 'vContentTitle'", TextView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.vContent, "field 'vContent'", TextView.class);
    target.vPatientInfo = Utils.findRequiredViewAsType(source, R.id.vPatientInfo, "field 'vPatientInfo'", TextView.class);
    target.vDoctorInfo = Utils.findRequiredViewAsType(source, R.id.vDoctorInfo, "field 'vDoctorInfo'", TextView.class);
    target.vExpertInfo = Utils.findRequiredViewAsType(source, R.id.vExpertInfo, "field 'vExpertInfo'", TextView.class);
    target.vOrderType = Utils.findRequiredViewAsType(source, R.id.vOrderType, "field 'vOrderType'", TextView.class);
    target.vAmount = Utils.findRequiredViewAsType(source, R.id.vAmount, "field 'vAmount'", TextView.class);
    target.vBackHome = Utils.findRequiredViewAsType(source, R.id.vBackHome, "field 'vBackHome'", TextView.class);
    target.vPayQrcode = Utils.findRequiredViewAsType(source, R.id.vPayQrcode, "field 'vPayQrcode'", ImageView.class);
    // These four fields bind ids whose names differ from the field names, matching the ids in the
    // fragment's @BindView annotations.
    target.vDiaInfoLabelView = Utils.findRequiredViewAsType(source, R.id.consulation_info, "field 'vDiaInfoLabelView'", TextView.class);
    target.vDiaExpertLabelView = Utils.findRequiredViewAsType(source, R.id.patient_expert, "field 'vDiaExpertLabelView'", TextView.class);
    target.vDiaTypeLabelView = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'vDiaTypeLabelView'", TextView.class);
    target.vDiaAmountLabelView = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'vDiaAmountLabelView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderApplySuccessFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the unbound view tree.
    target.vImage = null;
    target.vContentTitle = null;
    target.vContent = null;
    target.vPatientInfo = null;
    target.vDoctorInfo = null;
    target.vExpertInfo = null;
    target.vOrderType = null;
    target.vAmount = null;
    target.vBackHome = null;
    target.vPayQrcode = null;
    target.vDiaInfoLabelView = null;
    target.vDiaExpertLabelView = null;
    target.vDiaTypeLabelView = null;
    target.vDiaAmountLabelView = null;
  }
}
