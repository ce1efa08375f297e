/*
 * Binds the eight views of SubscribeTimeFragment by id into its fields and clears them again. The
 * constructor looks up each id in the given root view and casts it to the field's type.
 * Utils.findRequiredViewAsType throws when an id is missing or has the wrong type, so binding
 * fails at once. unbind nulls every field and the stored target, so it can run only once.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.common.byh.widget.SubscribeTimeCandlerView;
import com.soldenia.common.byh.widget.SubscribeTimeView;

public class SubscribeTimeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private SubscribeTimeFragment target;

    @UiThread
    public SubscribeTimeFragment_ViewBinding(SubscribeTimeFragment target, View source) {
        this.target = target;

        target.vPatientCase = Utils.findRequiredViewAsType(source, R.id.vPatientCase, "field 'vPatientCase'", TextView.class);
        target.vPatientInfo = Utils.findRequiredViewAsType(source, R.id.vPatientInfo, "field 'vPatientInfo'", TextView.class);
        target.vDoctorInfo = Utils.findRequiredViewAsType(source, R.id.vDoctorInfo, "field 'vDoctorInfo'", TextView.class);
        target.vSubscribeTimeView = Utils.findRequiredViewAsType(source, R.id.vSubscribeTimeView, "field 'vSubscribeTimeView'", SubscribeTimeView.class);
        target.vSubscribeTimeViewV2 = Utils.findRequiredViewAsType(source, R.id.vSubscribeTimeViewV2, "field 'vSubscribeTimeViewV2'", SubscribeTimeCandlerView.class);
        target.vCommitSubscribe = Utils.findRequiredViewAsType(source, R.id.vCommitSubscribe, "field 'vCommitSubscribe'", TextView.class);
        // Field names differ from the ids here: patient and select_time feed the two label fields.
        target.vDiaPatiLabelView = Utils.findRequiredViewAsType(source, R.id.patient, "field 'vDiaPatiLabelView'", TextView.class);
        target.vSelDiaTimeLabeView = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'vSelDiaTimeLabeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeTimeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a binding left partly cleared still counts
        // as unbound.
        this.target = null;

        target.vPatientCase = null;
        target.vPatientInfo = null;
        target.vDoctorInfo = null;
        target.vSubscribeTimeView = null;
        target.vSubscribeTimeViewV2 = null;
        target.vCommitSubscribe = null;
        target.vDiaPatiLabelView = null;
        target.vSelDiaTimeLabeView = null;
    }
}
