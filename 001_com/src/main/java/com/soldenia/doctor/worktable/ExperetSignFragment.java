/*
 * Shows a landscape signature pad for signing a report and returns the drawn signature to the
 * fragment that opened it. Saving writes the pad to a bitmap, restores portrait, pops this
 * fragment and sets a result with code 1 that holds the saved path under "url". Leaving by back
 * press also restores portrait but sets no result.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.widget.LinePathView;

import org.jetbrains.annotations.NotNull;

public class ExperetSignFragment extends BaseFragment implements IToolView {

    @BindView(R2.id.vSaveSign)
    TextView vSaveSign;
    @BindView(R2.id.vClear)
    TextView vClear;
    @BindView(R2.id.vPatientSign)
    LinePathView vPatientSign;

    private String mDiaName = "";   //会 、 门
    private static final String TAG = "ExperetSignFragment";

    /**
     * This must run after the views are bound, because dispatchEvent attaches listeners to them
     * and the title goes into the tool view's title text.
     */
    public void init() {
        IUpdateVerStatus mUpdateStatus = (IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        int mConsuStatus = mUpdateStatus.getConsuStatus(getMContext());
        if (mConsuStatus == 4626) {
            mDiaName = "会诊";
        } else if (mConsuStatus == 4627) {
            mDiaName = "门诊";
        }
        mDiaName = "报告签字";
        vToolTitleTextView.setText(mDiaName);
        dispatchEvent();
        // 横屏支持
        landscapeWindow();
    }

    private void dispatchEvent() {
        vClear.setOnClickListener(v -> vPatientSign.clear());
        // 报告签字
        vSaveSign.setOnClickListener(v -> {
            // getTouched is false when nothing has been drawn, so an empty pad is refused with a
            // toast and nothing is saved or popped.
            if (!vPatientSign.getTouched()) {
                ToastUtils.showShort("请签名后提交");
                return;
            }
            // Every save passes the same file name, and the returned string is what the caller
            // receives as "url".
            String mSignUrl = vPatientSign.saveBitmap("/patientsign.png");
            Log.i(TAG, "dispatchEvent: mSignUrl:" + mSignUrl);
            finishCurrentView();
            Bundle bundle = new Bundle();
            bundle.putString("url", mSignUrl);
            setFragmentResult(1, bundle);
        });
    }


    public void finishCurrentView() {
        // 竖屏设置
        portraitWindow();
        pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Portrait is restored here too, so the window is upright whichever way the user leaves.
        portraitWindow();
        return super.onBackPressedSupport();
    }

    protected int getLayoutId() {
        return R.layout.by_fragment_expert_sign;
    }

    @NotNull
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }
}
