/*
 * Opens an order detail screen: when the routerPath extra is present, start() builds
 * OrderDetailFragmentV2 for the orderViewId extra and loads it as the root fragment. The path
 * value is only logged; it decides whether anything loads but does not choose the fragment.
 */
package com.soldenia.doctor.worktable.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.OrderDetailFragmentV2;
import com.soldenia.doctor.worktable.R;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/activity_empty/parent_empty")
public class ParentEmptyActivity extends BaseActivity {
    private static final String TAG = "ParentEmptyActivity";
    @Override
    public void start() {
        String routePath = getIntent().getStringExtra("routerPath");
        Log.i(TAG, "start: routePath:" + routePath);
        // Without routerPath nothing is loaded and the container stays empty.
        if (routePath != null) {
            String orderViewId = getIntent().getStringExtra("orderViewId");
            Log.i(TAG, "start: orderViewId:" + orderViewId);
            ISupportFragment supportFragment = OrderDetailFragmentV2.newInstance(orderViewId);

            // If newInstance yields null, the case is only logged and the screen stays empty.
            if (supportFragment != null) {
                loadRootFragment(R.id.vRootFragment, supportFragment, true, true);
            } else {
                Log.i(TAG, "start: supportFragment is null");
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.worktab_by_activity_parent_empty;
    }
}
