/*
 * Butter Knife binding for ConsulationReportImageFragment: it finds the report image and the count
 * text by id in the inflated view and assigns them, and unbind sets both back to null.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsulationReportImageFragment_ViewBinding implements Unbinder {

    private ConsulationReportImageFragment target;

    @UiThread
    public ConsulationReportImageFragment_ViewBinding(ConsulationReportImageFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if either id is missing from the layout or belongs to a
        // view of another type.
        target.vReportImage = Utils.findRequiredViewAsType(source, R.id.vReportImage, "field 'vReportImage'", ImageView.class);
        target.vReportCount = Utils.findRequiredViewAsType(source, R.id.vReportCount, "field 'vReportCount'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ConsulationReportImageFragment target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vReportImage = null;
        target.vReportCount = null;
    }
}
