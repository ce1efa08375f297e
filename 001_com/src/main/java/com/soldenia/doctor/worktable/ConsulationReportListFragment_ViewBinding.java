/*
 * Butter Knife binding for ConsulationReportListFragment: the constructor looks up the tab layout,
 * the view pager and the search box by id and assigns them to the fragment's fields, and unbind
 * sets them back to null.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class ConsulationReportListFragment_ViewBinding implements Unbinder {

    private ConsulationReportListFragment target;


    @UiThread
    public ConsulationReportListFragment_ViewBinding(ConsulationReportListFragment target, View source) {
        this.target = target;
        target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", TabLayout.class);
        target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
        // The search box has the id search_report but is stored in the field vSearchEdtView.
        target.vSearchEdtView = Utils.findRequiredViewAsType(source, R.id.search_report, "field 'vSearchEdtView'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsulationReportListFragment target = this.target;
        // A second unbind throws IllegalStateException, because target was already cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vTabLayout = null;
        target.vViewPager = null;
        target.vSearchEdtView = null;
    }
}
