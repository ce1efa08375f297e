/*
 * Binds the twelve layouts and text views of the dashboard fragment from the inflated view by
 * resource id, and nulls them on unbind. The constructor runs on the UI thread after inflation,
 * and each lookup is required. unbind works once per binding, and calling it again throws.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WorkTableFragment_ViewBinding implements Unbinder {
  private WorkTableFragment target;

  @UiThread
  public WorkTableFragment_ViewBinding(WorkTableFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The message
    // names the field, which helps when a layout edit drops an id.
    target.vUnionExpert = Utils.findRequiredViewAsType(source, R.id.vUnionExpert, "field 'vUnionExpert'", LinearLayout.class);
    target.vFamousExpert = Utils.findRequiredViewAsType(source, R.id.vFamousExpert, "field 'vFamousExpert'", LinearLayout.class);
    target.vQuick = Utils.findRequiredViewAsType(source, R.id.vQuick, "field 'vQuick'", LinearLayout.class);
    // The field name differs from its id: vAccountManager is bound to account_manager_layout.
    target.vAccountManager = Utils.findRequiredViewAsType(source, R.id.account_manager_layout, "field 'vAccountManager'", LinearLayout.class);
    target.vPatientManager = Utils.findRequiredViewAsType(source, R.id.vPatientManager, "field 'vPatientManager'", LinearLayout.class);
    target.vConstarct = Utils.findRequiredViewAsType(source, R.id.vConstarct, "field 'vConstarct'", LinearLayout.class);
    target.vOrderList = Utils.findRequiredViewAsType(source, R.id.vOrderList, "field 'vOrderList'", LinearLayout.class);
    target.vConsulationReport = Utils.findRequiredViewAsType(source, R.id.vConsulationReport, "field 'vConsulationReport'", LinearLayout.class);
    // The three count fields are TextViews; the other nine are LinearLayouts used as click
    // targets.
    target.vTodayConsulation = Utils.findRequiredViewAsType(source, R.id.vTodayConsulation, "field 'vTodayConsulation'", TextView.class);
    target.vTodayOrder = Utils.findRequiredViewAsType(source, R.id.vTodayOrder, "field 'vTodayOrder'", TextView.class);
    target.vTodayNewApply = Utils.findRequiredViewAsType(source, R.id.vTodayNewApply, "field 'vTodayNewApply'", TextView.class);
    target.vWorkManager = Utils.findRequiredViewAsType(source, R.id.vWorkManager, "field 'vWorkManager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTableFragment target = this.target;
    // Null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    // Nulling all twelve fields lets the destroyed views be released while the fragment instance
    // lives on.
    target.vUnionExpert = null;
    target.vFamousExpert = null;
    target.vQuick = null;
    target.vAccountManager = null;
    target.vPatientManager = null;
    target.vConstarct = null;
    target.vOrderList = null;
    target.vConsulationReport = null;
    target.vTodayConsulation = null;
    target.vTodayOrder = null;
    target.vTodayNewApply = null;
    target.vWorkManager = null;
  }
}
