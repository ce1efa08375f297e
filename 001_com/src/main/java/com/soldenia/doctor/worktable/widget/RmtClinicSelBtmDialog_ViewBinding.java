/*
 * Binds the five view fields of RmtClinicSelBtmDialog by id and clears them again. The
 * one-argument constructor searches the dialog window's decor view, so the layout must already be
 * in the window. Each lookup goes through findRequiredViewAsType, which fails when a view is
 * missing or has the wrong type. unbind nulls target first, so a second call throws
 * IllegalStateException.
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

public class RmtClinicSelBtmDialog_ViewBinding implements Unbinder {
  private RmtClinicSelBtmDialog target;

  @UiThread
  public RmtClinicSelBtmDialog_ViewBinding(RmtClinicSelBtmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmtClinicSelBtmDialog_ViewBinding(RmtClinicSelBtmDialog target, View source) {
    this.target = target;

    target.vHospitalUnion = Utils.findRequiredViewAsType(source, R.id.vHospitalUnion, "field 'vHospitalUnion'", LinearLayout.class);
    target.vAdminOrder = Utils.findRequiredViewAsType(source, R.id.vAdminOrder, "field 'vAdminOrder'", LinearLayout.class);
    target.vCommit = Utils.findRequiredViewAsType(source, R.id.vCommit, "field 'vCommit'", TextView.class);
    target.vDescribe = Utils.findRequiredViewAsType(source, R.id.vDescribe, "field 'vDescribe'", TextView.class);
    target.vClose = Utils.findRequiredViewAsType(source, R.id.vClose, "field 'vClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RmtClinicSelBtmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views once unbinding is done.
    target.vHospitalUnion = null;
    target.vAdminOrder = null;
    target.vCommit = null;
    target.vDescribe = null;
    target.vClose = null;
  }
}
