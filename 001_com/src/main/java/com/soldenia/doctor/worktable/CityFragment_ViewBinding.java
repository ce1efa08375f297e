/*
 * Binds CityFragment's two view fields to views found under a root view and clears them on unbind.
 * Build one per inflated view and call unbind once: a second call throws.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.common.widget.RelationMoveLayout;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  @UiThread
  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    // Throws when source has no view with this id, and the quoted field name appears in that
    // error; the view is also cast to RelationMoveLayout.
    target.vRelationShipLayout = Utils.findRequiredViewAsType(source, R.id.vRelationShipLayout, "field 'vRelationShipLayout'", RelationMoveLayout.class);
    target.vActionBarView = Utils.findRequiredView(source, R.id.vActionBarView, "field 'vActionBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.vRelationShipLayout = null;
    target.vActionBarView = null;
  }
}
