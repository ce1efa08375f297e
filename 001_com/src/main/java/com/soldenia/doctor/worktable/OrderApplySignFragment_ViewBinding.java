/*
 * Binds the seven view fields of an OrderApplySignFragment from its layout and clears them again.
 * The constructor must run before unbind, and a second unbind throws.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderApplySignFragment_ViewBinding implements Unbinder {
    private OrderApplySignFragment target;

    @UiThread
    public OrderApplySignFragment_ViewBinding(OrderApplySignFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source, and the message names the quoted
        // field.
        target.vPatientSign = Utils.findRequiredViewAsType(source, R.id.vPatientSign, "field 'vPatientSign'", TextView.class);
        target.vShare = Utils.findRequiredViewAsType(source, R.id.vShare, "field 'vShare'", TextView.class);
        target.vUploadSign = Utils.findRequiredViewAsType(source, R.id.vUploadSign, "field 'vUploadSign'", TextView.class);
        target.vCommit = Utils.findRequiredViewAsType(source, R.id.vCommit, "field 'vCommit'", TextView.class);
        // Uses the untyped lookup because the field is a plain View; the other six are checked as
        // TextView.
        target.vShareSignLayout = Utils.findRequiredView(source, R.id.sign_shared_layout, "field 'vShareSignLayout'");
        target.mStepDescView = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mStepDescView'", TextView.class);
        target.mSelDiamdDescView = Utils.findRequiredViewAsType(source, R.id.select_diamethod_desc, "field 'mSelDiamdDescView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy plus the null check makes a second unbind throw. target is nulled before
        // the fields, so this object stops holding the fragment.
        OrderApplySignFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPatientSign = null;
        target.vShare = null;
        target.vUploadSign = null;
        target.vCommit = null;
        target.vShareSignLayout = null;
        target.mStepDescView = null;
        target.mSelDiamdDescView = null;
    }
}
