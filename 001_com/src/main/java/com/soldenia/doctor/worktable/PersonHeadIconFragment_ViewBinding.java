/*
 * Binds the sample grid, the upload button and the head image view of PersonHeadIconFragment from
 * a root view, and clears them on unbind.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PersonHeadIconFragment_ViewBinding implements Unbinder {
  private PersonHeadIconFragment target;

  @UiThread
  public PersonHeadIconFragment_ViewBinding(PersonHeadIconFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must contain all three views.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vUploadImage = Utils.findRequiredViewAsType(source, R.id.vUploadImage, "field 'vUploadImage'", TextView.class);
    target.vDoctorHeadIcon = Utils.findRequiredViewAsType(source, R.id.vDoctorHeadIcon, "field 'vDoctorHeadIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHeadIconFragment target = this.target;
    // Unbinding twice throws. The target reference is cleared first, so this binding no longer
    // holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vUploadImage = null;
    target.vDoctorHeadIcon = null;
  }
}
