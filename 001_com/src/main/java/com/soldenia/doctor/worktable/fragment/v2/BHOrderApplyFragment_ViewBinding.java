/*
 * Binds each view field of BHOrderApplyFragment to a widget found by id in a source view, and
 * clears the same fields again in unbind. The constructor looks up each id in the given hierarchy
 * and assigns the result straight into the fragment's fields, so the fragment can use them as soon
 * as construction returns. The instance keeps a reference to the fragment until unbind, which
 * nulls that reference and every field the constructor set. Calls must come in order: construct
 * once, then unbind once. The field lists in both methods must stay in step.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.common.widget.SpanColorTextView;
import com.soldenia.doctor.worktable.R;

public class BHOrderApplyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is non-null from construction until unbind, and null
   * afterwards marks the binding as released.
   */
  private BHOrderApplyFragment target;

  /**
   * Must run on the main thread, since it reads views. Each lookup throws IllegalStateException if
   * the id is missing from source or the widget is not of the requested class. A layout change
   * that drops or retypes one of these views therefore fails here at binding time, not later as a
   * null field. The quoted string only labels the field in that error message.
   */
  @UiThread
  public BHOrderApplyFragment_ViewBinding(BHOrderApplyFragment target, View source) {
    this.target = target;

    target.vChangeExpert = Utils.findRequiredViewAsType(source, R.id.vChangeExpert, "field 'vChangeExpert'", TextView.class);
    // Several fields are looked up under ids that differ from their names, here
    // fill_diarequi_desc. Renaming a layout id means changing the R.id constant on the matching
    // line, not the field.
    target.vDiaRequiDescView = Utils.findRequiredViewAsType(source, R.id.fill_diarequi_desc, "field 'vDiaRequiDescView'", TextView.class);
    target.vAddPatient = Utils.findRequiredViewAsType(source, R.id.vAddPatient, "field 'vAddPatient'", TextView.class);
    target.vSelectPatient = Utils.findRequiredViewAsType(source, R.id.vSelectPatient, "field 'vSelectPatient'", TextView.class);
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vMustUploadCaseFile = Utils.findRequiredViewAsType(source, R.id.vMustUploadCaseFile, "field 'vMustUploadCaseFile'", TextView.class);
    target.vExpertName = Utils.findRequiredViewAsType(source, R.id.vExpertName, "field 'vExpertName'", TextView.class);
    target.vExpertLevel = Utils.findRequiredViewAsType(source, R.id.vExpertLevel, "field 'vExpertLevel'", TextView.class);
    target.vExpertHospital = Utils.findRequiredViewAsType(source, R.id.vExpertHospital, "field 'vExpertHospital'", TextView.class);
    target.vExpertDepartment = Utils.findRequiredViewAsType(source, R.id.vExpertDepartment, "field 'vExpertDepartment'", TextView.class);
    target.vOrderType = Utils.findRequiredViewAsType(source, R.id.vOrderType, "field 'vOrderType'", TextView.class);
    target.vPatientName = Utils.findRequiredViewAsType(source, R.id.vPatientName, "field 'vPatientName'", TextView.class);
    target.vPatientSex = Utils.findRequiredViewAsType(source, R.id.vPatientSex, "field 'vPatientSex'", TextView.class);
    target.vPatientAge = Utils.findRequiredViewAsType(source, R.id.vPatientAge, "field 'vPatientAge'", TextView.class);
    target.vPatientCard = Utils.findRequiredViewAsType(source, R.id.vPatientCard, "field 'vPatientCard'", TextView.class);
    target.vPatientPhone = Utils.findRequiredViewAsType(source, R.id.vPatientPhone, "field 'vPatientPhone'", TextView.class);
    target.vPresentHistory = Utils.findRequiredViewAsType(source, R.id.vPresentHistory, "field 'vPresentHistory'", TextView.class);
    target.vSelhosStartView = Utils.findRequiredViewAsType(source, R.id.sel_hos_start, "field 'vSelhosStartView'", TextView.class);
    target.vMainSuit = Utils.findRequiredViewAsType(source, R.id.vMainSuit, "field 'vMainSuit'", EditText.class);
    target.vResult = Utils.findRequiredViewAsType(source, R.id.vResult, "field 'vResult'", EditText.class);
    target.vMudi = Utils.findRequiredViewAsType(source, R.id.vMudi, "field 'vMudi'", EditText.class);
    target.vPerHistory = Utils.findRequiredViewAsType(source, R.id.vPerHistory, "field 'vPerHistory'", EditText.class);
    target.vMedicalHistory = Utils.findRequiredViewAsType(source, R.id.vMedicalHistory, "field 'vMedicalHistory'", EditText.class);
    target.vFamilyHistory = Utils.findRequiredViewAsType(source, R.id.vFamilyHistory, "field 'vFamilyHistory'", EditText.class);
    target.vAreaSelect = Utils.findRequiredViewAsType(source, R.id.vAreaSelect, "field 'vAreaSelect'", TextView.class);
    target.vAreaLabelView = Utils.findRequiredViewAsType(source, R.id.area, "field 'vAreaLabelView'", TextView.class);
    // The cast target is SpanColorTextView, so the layout's type_cons element must be that widget
    // or a subclass of it.
    target.vConsuTypeView = Utils.findRequiredViewAsType(source, R.id.type_cons, "field 'vConsuTypeView'", SpanColorTextView.class);
    // Uses the untyped lookup, so no class check happens and the field receives the view as a
    // plain View. Any widget type under expert_info passes.
    target.vExpertInfoLayout = Utils.findRequiredView(source, R.id.expert_info, "field 'vExpertInfoLayout'");
    target.vHospitalSelect = Utils.findRequiredViewAsType(source, R.id.vHospitalSelect, "field 'vHospitalSelect'", TextView.class);
    target.vDeptLabelView = Utils.findRequiredViewAsType(source, R.id.department, "field 'vDeptLabelView'", TextView.class);
    target.vConsuTypeLabelView = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'vConsuTypeLabelView'", TextView.class);
    target.vExpertNameLabelView = Utils.findRequiredViewAsType(source, R.id.name, "field 'vExpertNameLabelView'", TextView.class);
    target.vDiaDirecLabelView = Utils.findRequiredViewAsType(source, R.id.goal, "field 'vDiaDirecLabelView'", TextView.class);
    target.vDepartmentSelect = Utils.findRequiredViewAsType(source, R.id.vDepartmentSelect, "field 'vDepartmentSelect'", TextView.class);
    target.vOrderTypeSelect = Utils.findRequiredViewAsType(source, R.id.vOrderTypeSelect, "field 'vOrderTypeSelect'", TextView.class);
    // These three lookups require ConstraintLayout containers, so changing any of those layout
    // elements to another container type fails the cast at binding time.
    target.vExpertInfo = Utils.findRequiredViewAsType(source, R.id.vExpertInfo, "field 'vExpertInfo'", ConstraintLayout.class);
    // Field vQuickDistribute is paired with the id spelled vQucikDistribute, while the next line
    // uses that spelling for both field and id. Keep each pairing exactly as written when renaming
    // either side.
    target.vQuickDistribute = Utils.findRequiredViewAsType(source, R.id.vQucikDistribute, "field 'vQuickDistribute'", ConstraintLayout.class);
    target.vQucikDistributeHeadLayout = Utils.findRequiredViewAsType(source, R.id.vQucikDistributeHeadLayout, "field 'vQucikDistributeHeadLayout'", ConstraintLayout.class);
    target.vCommit = Utils.findRequiredViewAsType(source, R.id.vCommit, "field 'vCommit'", TextView.class);
    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.vScrollView, "field 'vScrollView'", ScrollView.class);
    target.vInitDiagnoseView = Utils.findRequiredViewAsType(source, R.id.init_diagnose, "field 'vInitDiagnoseView'", TextView.class);
    target.vInitDiaStartView = Utils.findRequiredViewAsType(source, R.id.init_diagnose_start, "field 'vInitDiaStartView'", TextView.class);
    target.vConsuDirectStartView = Utils.findRequiredViewAsType(source, R.id.consu_direct_start, "field 'vConsuDirectStartView'", TextView.class);
    target.vDiaLabelView = Utils.findRequiredViewAsType(source, R.id.expert, "field 'vDiaLabelView'", TextView.class);
  }

  /**
   * Any subclass that overrides unbind must call this version so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the fields below can still be reached after the instance
    // field is cleared.
    BHOrderApplyFragment target = this.target;
    // A second call throws IllegalStateException rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here is what makes any later unbind hit the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy, so those views
    // can be collected while the fragment instance lives on. Any field read after this point is
    // null until a new binding is made.
    target.vChangeExpert = null;
    target.vDiaRequiDescView = null;
    target.vAddPatient = null;
    target.vSelectPatient = null;
    target.vRecyclerView = null;
    target.vMustUploadCaseFile = null;
    target.vExpertName = null;
    target.vExpertLevel = null;
    target.vExpertHospital = null;
    target.vExpertDepartment = null;
    target.vOrderType = null;
    target.vPatientName = null;
    target.vPatientSex = null;
    target.vPatientAge = null;
    target.vPatientCard = null;
    target.vPatientPhone = null;
    target.vPresentHistory = null;
    target.vSelhosStartView = null;
    target.vMainSuit = null;
    target.vResult = null;
    target.vMudi = null;
    target.vPerHistory = null;
    target.vMedicalHistory = null;
    target.vFamilyHistory = null;
    target.vAreaSelect = null;
    target.vAreaLabelView = null;
    target.vConsuTypeView = null;
    target.vExpertInfoLayout = null;
    target.vHospitalSelect = null;
    target.vDeptLabelView = null;
    target.vConsuTypeLabelView = null;
    target.vExpertNameLabelView = null;
    target.vDiaDirecLabelView = null;
    target.vDepartmentSelect = null;
    target.vOrderTypeSelect = null;
    target.vExpertInfo = null;
    target.vQuickDistribute = null;
    target.vQucikDistributeHeadLayout = null;
    target.vCommit = null;
    target.vScrollView = null;
    target.vInitDiagnoseView = null;
    target.vInitDiaStartView = null;
    target.vConsuDirectStartView = null;
    target.vDiaLabelView = null;
  }
}
