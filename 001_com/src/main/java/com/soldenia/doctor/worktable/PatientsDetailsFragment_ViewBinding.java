/*
 * Binds the tab strip and view pager of PatientsDetailsFragment into its fields, and clears them
 * again, under the ButterKnife Unbinder contract. Construction fails if either view is missing or
 * has the wrong type. unbind may run only once.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class PatientsDetailsFragment_ViewBinding implements Unbinder {

  private PatientsDetailsFragment target;

  @UiThread
  public PatientsDetailsFragment_ViewBinding(PatientsDetailsFragment patientsDetailsFragment,
      View source) {
    // Kept so unbind can reach the fragment; nulled on the first unbind to mark the bindings
    // cleared.
    target = patientsDetailsFragment;

    // The field name vTabLayout differs from the layout id, and the error message quotes the field
    // name.
    patientsDetailsFragment.vTabLayout =
        Utils.findRequiredViewAsType(source, R.id.patients_order_details_tabs, "field 'vTabLayout'",
            TabLayout.class);
    patientsDetailsFragment.vViewPager =
        Utils.findRequiredViewAsType(source, R.id.patients_order_details_vp_view, "field "
            + "'vViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    PatientsDetailsFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the fragment's tab strip and pager fields are null and must not be used.
    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
