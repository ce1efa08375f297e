/*
 * Bottom dialog that lets the user pick one of three consultation booking modes and reports the
 * choice as a code through CommitCallBack. Clicking a row selects it and unselects the other two
 * rows. Each switch method stores the mode code 10, 20 or 30 in currentSelectType before calling
 * select, and select reads that code to choose the highlighted icon and the explanatory text shown
 * in vDescribe. Commit passes the stored code to the callback, while close only dismisses.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldenia.common.widget.BottomDialog;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.R2;

/**
 * 选择预约会诊方式
 * 1. 医联体内专家会诊
 * 2. 平台内专家会诊
 * 3. 管理员指派专家
 * 流程
 * 1. 进行选择
 * 2. 更改选择文案提示
 * 3. 确认选择
 */
public class BottomSelectOrderModeDialog extends BottomDialog {

    @BindView(R2.id.vHospitalUnion)
    LinearLayout vHospitalUnion;
    @BindView(R2.id.vExpertOrder)
    LinearLayout vExpertOrder;
    @BindView(R2.id.vAdminOrder)
    LinearLayout vAdminOrder;
    @BindView(R2.id.vCommit)
    TextView vCommit;
    @BindView(R2.id.vDescribe)
    TextView vDescribe;
    @BindView(R2.id.vClose)
    ImageView vClose;

    /**
     * Optional; when it is null the commit button does nothing.
     */
    private CommitCallBack callBack;

    public void setCallBack(CommitCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Views are bound before listeners are attached because dispatchEvent and switchHospitalUnion
     * use them. currentSelectType is already 10 here, since field initializers run before the
     * constructor body. Only the mode-10 row is styled at start; the other rows keep their layout
     * styling until clicked.
     */
    public BottomSelectOrderModeDialog(@NonNull Context context) {
        super(context);
        ButterKnife.bind(this);
        dispatchEvent();
        // 默认
        switchHospitalUnion(true);
    }

    // 当前被选中的type
    private int currentSelectType = 10;
    /**
     * 分发事件
     */
    private void dispatchEvent() {
        // Each row handler selects its own row and unselects the others. unselect never touches
        // currentSelectType, so the call order inside a handler does not change the stored code.
        vHospitalUnion.setOnClickListener(v -> {
            switchHospitalUnion(true);
            switchExpertOrder(false);
            switchAdminOrder(false);
        });
        vExpertOrder.setOnClickListener(v -> {
            switchHospitalUnion(false);
            switchExpertOrder(true);
            switchAdminOrder(false);
        });
        vAdminOrder.setOnClickListener(v -> {
            switchHospitalUnion(false);
            switchExpertOrder(false);
            switchAdminOrder(true);
        });
        vClose.setOnClickListener(v -> {
            dismiss();
        });
        // The dialog stays open after commit, so closing it is left to the callback or to vClose.
        vCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null){
                    callBack.commitBack(currentSelectType);
                }
            }
        });
    }


    /**
     * 点击后进行选中
     */
    void switchHospitalUnion(boolean isSelect) {
        // The code must be assigned before select runs, because select picks the icon and
        // description from the current value of currentSelectType.
        if (isSelect) {
            currentSelectType = 10;
            select(vHospitalUnion);
        } else {
            unselect(vHospitalUnion, R.mipmap.ic_ylthz_unselect);
        }
    }

    void switchExpertOrder(boolean isSelect) {
        if (isSelect) {
            currentSelectType = 20;
            select(vExpertOrder);
        } else {
            unselect(vExpertOrder, R.mipmap.ic_ychz_unselct);
        }
    }

    void switchAdminOrder(boolean isSelect) {
        if (isSelect) {
            currentSelectType = 30;
            select(vAdminOrder);
        } else {
            unselect(vAdminOrder, R.mipmap.ic_gly_unselect);
        }
    }

    /**
     * 选中样式及对应说明文案
     */
    void select(LinearLayout linearLayout) {
        // Assumes each row's first child is an ImageView and its second a TextView; any other
        // child order fails these casts with ClassCastException.
        linearLayout.setBackgroundResource(R.drawable.by_bg_selector_background_lin);
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        TextView subTextView = (TextView) linearLayout.getChildAt(1);
        subTextView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        // Exactly one of these branches matches for the codes 10, 20 and 30. For example, after
        // vExpertOrder is clicked the code is 20, so only the second branch sets the selected icon
        // and text.
        if (currentSelectType == 10) {
            imageView.setImageResource(R.mipmap.ic_ylthz_select);
            vDescribe.setText("预约本院所在医联体医院的专家、医生进行远程会诊咨询，提交会诊患者病历资料、检查资料和初步诊断信息，选择医联体专家、医生进行会诊咨询，预约完成后由专家确认远程会诊进行时间。会诊结束后，可查收由会诊专家、医生出具的会诊报告。");
        }
        if (currentSelectType == 20) {
            imageView.setImageResource(R.mipmap.ic_ychz_select);
            vDescribe.setText("预约本平台内认证的专家进行远程会诊咨询，提交会诊患者病历资料、检查资料和初步诊断信息，选择医联体专家、医生进行会诊咨询，预约完成后由专家确认远程会诊进行时间。会诊结束后，可查收由会诊专家、医生出具的会诊报告。");
        }
        if (currentSelectType == 30) {
            imageView.setImageResource(R.mipmap.ic_gly_select);
            vDescribe.setText("若不确定预期预约咨询会诊的专家人选，可填写会诊必要信息、患者病历资料、检查资料和初步诊断信息，由平台管理员或医院管理员为您安排合适的专家接诊，预约完成后由专家确认远程会诊时间。会诊结束后，可查收由会诊专家、医生出具的会诊报告。");
        }
    }

    /**
     * id is the row's unselected icon; the caller supplies it because the rows share this method
     * but not their icons.
     */
    void unselect(LinearLayout linearLayout, int id) {
        linearLayout.setBackgroundResource(R.drawable.by_bg_unselector_background_lin);
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        TextView subTextView = (TextView) linearLayout.getChildAt(1);
        subTextView.setTextColor(Color.parseColor("#cccccc"));
        imageView.setImageResource(id);
    }

    /**
     * 确认选择后进行回调
     */
    public interface CommitCallBack {
        /**
         * commitType is 10, 20 or 30, as set by the switch methods.
         */
        void commitBack(int commitType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_select_order_mode;
    }

    @Override
    protected void initView() {

    }
}
