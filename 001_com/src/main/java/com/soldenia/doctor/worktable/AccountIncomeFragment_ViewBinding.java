/*
 * Binds the fragment's list and refresh-layout fields to views in the given root, throwing if
 * either id is missing or has the wrong type; unbind clears both fields.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountIncomeFragment_ViewBinding implements Unbinder {
  private AccountIncomeFragment target;

  @UiThread
  public AccountIncomeFragment_ViewBinding(AccountIncomeFragment target, View source) {
    this.target = target;

    target.vBudgetList = Utils.findRequiredViewAsType(source, R.id.vBudgetList, "field 'vBudgetList'", RecyclerView.class);
    target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vRefreshLayout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountIncomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBudgetList = null;
    target.vRefreshLayout = null;
  }
}
