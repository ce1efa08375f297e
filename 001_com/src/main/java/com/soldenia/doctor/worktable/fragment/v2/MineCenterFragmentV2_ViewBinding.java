/*
 * Connects MineCenterFragmentV2's annotated view fields and header click to the inflated layout.
 * The constructor looks up each required view by id, casts it and assigns it to the fragment, then
 * wires card_view to clickHeaderView through a debouncing listener; unbind reverses all of this.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldenia.doctor.worktable.R;

public class MineCenterFragmentV2_ViewBinding implements Unbinder {
  private MineCenterFragmentV2 target;

  private View cardView;

  @UiThread
  public MineCenterFragmentV2_ViewBinding(final MineCenterFragmentV2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or the view has another
    // type, so the layout and these fields must stay in step.
    target.vHeadShotImg = Utils.findRequiredViewAsType(source, R.id.vHeadView, "field 'vHeadShotImg'", ImageView.class);
    target.vDocName = Utils.findRequiredViewAsType(source, R.id.vDocName, "field 'vDocName'", TextView.class);
    target.vDocLevel = Utils.findRequiredViewAsType(source, R.id.vDocLevel, "field 'vDocLevel'", TextView.class);
    target.vHospitalName = Utils.findRequiredViewAsType(source, R.id.vHospitalName, "field 'vHospitalName'", TextView.class);
    target.vHospitalDep = Utils.findRequiredViewAsType(source, R.id.vHospitalDep, "field 'vHospitalDep'", TextView.class);
    target.vIconVerFlagView = Utils.findRequiredViewAsType(source, R.id.ic_ver_flag, "field 'vIconVerFlagView'", ImageView.class);
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_view, "method 'clickHeaderView'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeaderView();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MineCenterFragmentV2 target = this.target;
    // Unbinding works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeadShotImg = null;
    target.vDocName = null;
    target.vDocLevel = null;
    target.vHospitalName = null;
    target.vHospitalDep = null;
    target.vIconVerFlagView = null;
    target.vRecyclerView = null;

    // cardView is kept only so that its listener, which holds the fragment, can be removed here.
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
