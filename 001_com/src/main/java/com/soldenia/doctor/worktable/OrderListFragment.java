/*
 * Hosts the apply list and the receiver order list in one container and lets a two-sided switch
 * toggle which one is shown, while both the back arrow and the back key close the host activity.
 */
package com.soldenia.doctor.worktable;

import android.widget.ImageView;

import butterknife.BindView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.widget.SwitchButtonView;

/**
 * @describe 订单列表
 **/

public class OrderListFragment extends BaseFragment {
    @BindView(R2.id.vSwitchButton)
    SwitchButtonView vSwitchButton;
    @BindView(R2.id.vBack)
    ImageView vBack;
    @Override
    public void init() {

        // Both lists are created once and captured by the switch listener, so the same instances
        // are shown and hidden rather than rebuilt on each tap.
        ApplyListFragment applyListFragment = new ApplyListFragment();
        ReceiverOrderFragment receiverOrderFragment = new ReceiverOrderFragment();
        loadMultipleRootFragment(R.id.vRootFragment,0,applyListFragment);
        loadMultipleRootFragment(R.id.vRootFragment,1,receiverOrderFragment);
        vSwitchButton.setListener(new SwitchButtonView.OnClickListener() {
            @Override
            public void onLeftClick() {
                showHideFragment(applyListFragment,receiverOrderFragment);
            }

            @Override
            public void onRightClick() {
                showHideFragment(receiverOrderFragment,applyListFragment);
            }
        });

        vBack.setOnClickListener(v -> {
            _mActivity.finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_order_list;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true after finishing the activity so the back press counts as handled and is not
        // passed on.
        super.onBackPressedSupport();
        _mActivity.finish();
        return true;
    }
}
