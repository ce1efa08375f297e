/*
 * Connects MineCenterFragment's clickSetting to the constraintLayout5 view through a debouncing
 * click listener, and removes that link again on unbind.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineCenterFragment_ViewBinding implements Unbinder {
  private MineCenterFragment target;

  private View constraintLayout5View;

  @UiThread
  public MineCenterFragment_ViewBinding(final MineCenterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The text names the method, so the error says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.constraintLayout5, "method 'clickSetting'");
    constraintLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCenterFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the listener so the view no longer holds a reference to the fragment after
    // unbinding.
    constraintLayout5View.setOnClickListener(null);
    constraintLayout5View = null;
  }
}
