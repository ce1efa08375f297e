/*
 * Looks up the six views of BottomSelectOrderModeDialog by id, assigns them to the dialog's
 * package-visible fields, and clears them again on unbind.
 */
package com.soldenia.doctor.worktable.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.doctor.worktable.R;

public class BottomSelectOrderModeDialog_ViewBinding implements Unbinder {
    private BottomSelectOrderModeDialog target;

    @UiThread
    public BottomSelectOrderModeDialog_ViewBinding(BottomSelectOrderModeDialog target) {
        // Uses the dialog window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BottomSelectOrderModeDialog_ViewBinding(BottomSelectOrderModeDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with the id is missing or has the wrong class,
        // so a layout change shows up here, when the binding is built.
        target.vHospitalUnion = Utils.findRequiredViewAsType(source, R.id.vHospitalUnion, "field 'vHospitalUnion'", LinearLayout.class);
        target.vExpertOrder = Utils.findRequiredViewAsType(source, R.id.vExpertOrder, "field 'vExpertOrder'", LinearLayout.class);
        target.vAdminOrder = Utils.findRequiredViewAsType(source, R.id.vAdminOrder, "field 'vAdminOrder'", LinearLayout.class);
        target.vCommit = Utils.findRequiredViewAsType(source, R.id.vCommit, "field 'vCommit'", TextView.class);
        target.vDescribe = Utils.findRequiredViewAsType(source, R.id.vDescribe, "field 'vDescribe'", TextView.class);
        target.vClose = Utils.findRequiredViewAsType(source, R.id.vClose, "field 'vClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSelectOrderModeDialog target = this.target;
        // unbind may run only once; target is nulled first so that a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog no longer references these views, and any later read of these
        // fields sees null.
        target.vHospitalUnion = null;
        target.vExpertOrder = null;
        target.vAdminOrder = null;
        target.vCommit = null;
        target.vDescribe = null;
        target.vClose = null;
    }
}
