/*
 * Hosts the order list: start() loads a new OrderListFragmentV2 as the root fragment into
 * vRootFragment of by_activity_order_list. Unlike most activities here, it has no @Route
 * annotation.
 */
package com.soldenia.doctor.worktable.activity;

import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.fragment.v2.OrderListFragmentV2;

public class OrderListActivity extends BaseActivity {
    @Override
    public void start() {
        OrderListFragmentV2 mFrame = new OrderListFragmentV2();
        loadRootFragment(R.id.vRootFragment, mFrame);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_order_list;
    }
}
