/*
 * Binds each view field of an OrderApplyFragment to a view found under a source layout, and clears
 * those fields again when unbinding. The constructor looks up every id under the given root with
 * ButterKnife's Utils, checking that each view exists and has the expected class. It also keeps
 * the fragment so that unbind can null the same fields later. The two calls must run in that
 * order, and unbind throws if called again after the fields were cleared. The fragment owns the
 * views; this object only holds the fragment reference between the two calls.
 */
package com.soldenia.doctor.worktable;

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

public class OrderApplyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; the constructor sets it and unbind nulls it, so a null
     * value marks the bindings as already cleared.
     */
    private OrderApplyFragment target;

    /**
     * Runs on the UI thread because it touches views. Each lookup searches the source subtree by
     * id, and a missing id or a view of another class raises an exception whose message carries
     * the quoted field description, so the layout must contain all thirty-one ids with matching
     * types.
     */
    @UiThread
    public OrderApplyFragment_ViewBinding(OrderApplyFragment target, View source) {
        this.target = target;

        target.vChangeExpert = Utils.findRequiredViewAsType(source, R.id.vChangeExpert, "field 'vChangeExpert'", TextView.class);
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
        // The six fields from here through vFamilyHistory are the only ones typed as EditText;
        // changing any of these layout views to another widget class makes binding fail.
        target.vMainSuit = Utils.findRequiredViewAsType(source, R.id.vMainSuit, "field 'vMainSuit'", EditText.class);
        target.vResult = Utils.findRequiredViewAsType(source, R.id.vResult, "field 'vResult'", EditText.class);
        target.vMudi = Utils.findRequiredViewAsType(source, R.id.vMudi, "field 'vMudi'", EditText.class);
        target.vPerHistory = Utils.findRequiredViewAsType(source, R.id.vPerHistory, "field 'vPerHistory'", EditText.class);
        target.vMedicalHistory = Utils.findRequiredViewAsType(source, R.id.vMedicalHistory, "field 'vMedicalHistory'", EditText.class);
        target.vFamilyHistory = Utils.findRequiredViewAsType(source, R.id.vFamilyHistory, "field 'vFamilyHistory'", EditText.class);
        target.vAreaSelect = Utils.findRequiredViewAsType(source, R.id.vAreaSelect, "field 'vAreaSelect'", TextView.class);
        target.vHospitalSelect = Utils.findRequiredViewAsType(source, R.id.vHospitalSelect, "field 'vHospitalSelect'", TextView.class);
        target.vDepartmentSelect = Utils.findRequiredViewAsType(source, R.id.vDepartmentSelect, "field 'vDepartmentSelect'", TextView.class);
        target.vOrderTypeSelect = Utils.findRequiredViewAsType(source, R.id.vOrderTypeSelect, "field 'vOrderTypeSelect'", TextView.class);
        target.vExpertInfo = Utils.findRequiredViewAsType(source, R.id.vExpertInfo, "field 'vExpertInfo'", ConstraintLayout.class);
        // Field vQuickDistribute is bound to id vQucikDistribute, whose spelling differs from the
        // field; renaming either side means updating this line so the id still resolves.
        target.vQuickDistribute = Utils.findRequiredViewAsType(source, R.id.vQucikDistribute, "field 'vQuickDistribute'", ConstraintLayout.class);
        target.vQucikDistributeHeadLayout = Utils.findRequiredViewAsType(source, R.id.vQucikDistributeHeadLayout, "field 'vQucikDistributeHeadLayout'", ConstraintLayout.class);
        target.vCommit = Utils.findRequiredViewAsType(source, R.id.vCommit, "field 'vCommit'", TextView.class);
        target.vScrollView = Utils.findRequiredViewAsType(source, R.id.vScrollView, "field 'vScrollView'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderApplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same thirty-one fields the constructor set, dropping the fragment's
        // references to the views; any field added to the constructor needs a matching line here.
        target.vChangeExpert = null;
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
        target.vMainSuit = null;
        target.vResult = null;
        target.vMudi = null;
        target.vPerHistory = null;
        target.vMedicalHistory = null;
        target.vFamilyHistory = null;
        target.vAreaSelect = null;
        target.vHospitalSelect = null;
        target.vDepartmentSelect = null;
        target.vOrderTypeSelect = null;
        target.vExpertInfo = null;
        target.vQuickDistribute = null;
        target.vQucikDistributeHeadLayout = null;
        target.vCommit = null;
        target.vScrollView = null;
    }
}
