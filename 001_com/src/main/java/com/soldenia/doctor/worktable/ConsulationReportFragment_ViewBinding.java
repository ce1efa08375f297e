/*
 * Butter Knife binding for ConsulationReportFragment: the constructor looks up vRecyclerView in
 * the inflated view and stores it in the fragment, and unbind clears it again.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsulationReportFragment_ViewBinding implements Unbinder {

    private ConsulationReportFragment target;

    @UiThread
    public ConsulationReportFragment_ViewBinding(ConsulationReportFragment target, View source) {
        this.target = target;
        target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsulationReportFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vRecyclerView = null;
    }
}
