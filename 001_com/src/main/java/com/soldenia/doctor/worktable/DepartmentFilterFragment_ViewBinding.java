/*
 * Butter Knife binding for DepartmentFilterFragment: it assigns the two-column layout and the
 * action bar view, both found by id, and unbind clears both fields.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.common.widget.RelationMoveLayout;

public class DepartmentFilterFragment_ViewBinding implements Unbinder {

    private DepartmentFilterFragment target;

    @UiThread
    public DepartmentFilterFragment_ViewBinding(DepartmentFilterFragment target, View source) {
        this.target = target;
        target.vRelationShipLayout = Utils.findRequiredViewAsType(source, R.id.vRelationShipLayout, "field 'vRelationShipLayout'", RelationMoveLayout.class);
        // The action bar is bound as a plain View through findRequiredView, so any view type with
        // the id linearLayout is accepted.
        target.vActionBarView = Utils.findRequiredView(source, R.id.linearLayout, "field 'vActionBarView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DepartmentFilterFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vRelationShipLayout = null;
        target.vActionBarView = null;
    }
}
