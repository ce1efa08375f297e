/*
 * Binds TestActivity's three button fields to views in its layout and releases them again in
 * unbind. The one-argument constructor searches the activity's whole decor view, and the
 * two-argument constructor searches any root it is given.
 */
package com.soldenia.doctor.live;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds TestActivity's three buttons by resource id (by_activity_test) and clears them again in
 * unbind.
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.login2 = Utils.findRequiredViewAsType(source, R.id.login_2, "field 'login2'", Button.class);
    target.login3 = Utils.findRequiredViewAsType(source, R.id.login_3, "field 'login3'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind fails loudly, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.login2 = null;
    target.login3 = null;
  }
}
