/*
 * Shows order items as rows, with creation time, patient name, sex and age, and chief complaint in
 * views the holder finds once. It registers the vSelect and vLookCase children so that taps on
 * them reach the adapter's child-click listener, set by the caller.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class NewOrderApplyAdapterV2 extends BaseQuickAdapter<OrderItemEntity, NewOrderApplyAdapterV2.NewOrderApplyViewHolderV2> {

    public NewOrderApplyAdapterV2(@Nullable List<OrderItemEntity> data) {
        super(R.layout.by_item_order_select_patient_v2, data);
    }

    @Override
    protected void convert(NewOrderApplyViewHolderV2 helper, OrderItemEntity item) {
        helper.vTime.setText(item.getOrderCreateTimeStr());
        // A name X is shown as @X.
        helper.vPatientName.setText("@" + item.getPatientName());
        // A patient sex of 1 picks the first label and any other value picks the second. For sex 2
        // and age 30 the text is a comma, the second label, a comma, then 30.
        helper.vPatientSexAge.setText("," + (item.getPatientSex() == 1 ? "男" : "女") + "," + item.getPatientAge());
        helper.vPatientCase.setText("主诉：" + item.getPatCaseMainSuit());
        // A tap on either child reports the row position and that child's view id.
        helper.addOnClickListener(R.id.vSelect).addOnClickListener(R.id.vLookCase);
    }

    public class NewOrderApplyViewHolderV2 extends BaseViewHolder {

        public TextView vTime;
        public TextView vPatientName;
        public TextView vPatientSexAge;
        public TextView vPatientCase;

        public NewOrderApplyViewHolderV2(View view) {
            super(view);
            vTime = view.findViewById(R.id.vApplyTime);
            vPatientName = view.findViewById(R.id.vPatientName);
            vPatientSexAge = view.findViewById(R.id.vPatientSexAge);
            vPatientCase = view.findViewById(R.id.vMainSuit);
        }
    }
}
