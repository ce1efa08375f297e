/*
 * Butter Knife view binding: the constructor copies three views from the inflated layout into the
 * fragment's fields. unbind sets those fields back to null, so the fragment holds no views once
 * its layout is gone.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.common.widget.LinePathView;

public class ExperetSignFragment_ViewBinding implements Unbinder {
  private ExperetSignFragment target;

  @UiThread
  public ExperetSignFragment_ViewBinding(ExperetSignFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted field name goes into that error.
    target.vSaveSign = Utils.findRequiredViewAsType(source, R.id.vSaveSign, "field 'vSaveSign'", TextView.class);
    target.vClear = Utils.findRequiredViewAsType(source, R.id.vClear, "field 'vClear'", TextView.class);
    target.vPatientSign = Utils.findRequiredViewAsType(source, R.id.vPatientSign, "field 'vPatientSign'", LinePathView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperetSignFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSaveSign = null;
    target.vClear = null;
    target.vPatientSign = null;
  }
}
