package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the TabLayout and the ViewPager fields of ReceiverOrderFragment to the views with matching
 * ids. unbind nulls both fields so the fragment drops its view references.
 */
public class ReceiverOrderFragment_ViewBinding implements Unbinder {
  private ReceiverOrderFragment target;

  @UiThread
  public ReceiverOrderFragment_ViewBinding(ReceiverOrderFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its view is missing or has the wrong type.
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", TabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverOrderFragment target = this.target;
    // Calling unbind again throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
