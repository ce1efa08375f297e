/*
 * Binds the upload button, commit button and preview image of the handwritten-report fragment by
 * resource id, and clears them on unbind. The constructor must run on the UI thread after the
 * layout is inflated. A binding can be unbound only once.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UploadReportWriteFragment_ViewBinding implements Unbinder {
  private UploadReportWriteFragment target;

  @UiThread
  public UploadReportWriteFragment_ViewBinding(UploadReportWriteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type; the message names the target
    // field.
    target.vUploadImage = Utils.findRequiredViewAsType(source, R.id.vUploadImage, "field 'vUploadImage'", TextView.class);
    target.vCommit = Utils.findRequiredViewAsType(source, R.id.vCommit, "field 'vCommit'", TextView.class);
    target.vSignImage = Utils.findRequiredViewAsType(source, R.id.vSignImage, "field 'vSignImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadReportWriteFragment target = this.target;
    // A repeated unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment does not keep references to destroyed views.
    target.vUploadImage = null;
    target.vCommit = null;
    target.vSignImage = null;
  }
}
