/*
 * Connects the five views of SelectExpertFragment to its fields. The constructor looks up each
 * view by id in the source view and assigns it to the fragment; unbind later clears those fields
 * so the views can be freed.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class SelectExpertFragment_ViewBinding implements Unbinder {
  private SelectExpertFragment target;

  @UiThread
  public SelectExpertFragment_ViewBinding(SelectExpertFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing from the layout or has the wrong type.
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", TabLayout.class);
    target.vSelectImage = Utils.findRequiredViewAsType(source, R.id.vSelectImage, "field 'vSelectImage'", ImageView.class);
    target.vDepPager = Utils.findRequiredViewAsType(source, R.id.vDepPager, "field 'vDepPager'", ViewPager.class);
    target.vToolBar = Utils.findRequiredViewAsType(source, R.id.vToolBar, "field 'vToolBar'", RelativeLayout.class);
    target.vSearchView = Utils.findRequiredViewAsType(source, R.id.vSearchView, "field 'vSearchView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExpertFragment target = this.target;
    // A second call to unbind throws IllegalStateException, because the target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabLayout = null;
    target.vSelectImage = null;
    target.vDepPager = null;
    target.vToolBar = null;
    target.vSearchView = null;
  }
}
