/*
 * Looks up the activity's search box and result list by view id, and clears both fields again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.soldenia.doctor.worktable.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.doctor.worktable.R;

public class SearchSchoolActivity_ViewBinding implements Unbinder {
  private SearchSchoolActivity target;

  @UiThread
  public SearchSchoolActivity_ViewBinding(SearchSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSchoolActivity_ViewBinding(SearchSchoolActivity target, View source) {
    this.target = target;

    // These are required lookups, so a missing id or a view of the wrong type raises an exception
    // that names the field.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mSearchEdit'", EditText.class);
    target.mSchoolListCycle = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSchoolListCycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.mSearchEdit = null;
    target.mSchoolListCycle = null;
  }
}
