/*
 * Lists patient orders as rows with a check box and keeps a single selection in two adapter fields
 * shared by all rows. convert fills the text through the typed holder, restores each box from
 * vSelectedItem and installs a listener that unchecks the remembered box when another box is
 * checked. Taps on the check box and the card are also forwarded as child clicks to the host.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class NewOrderApplyAdapter extends BaseQuickAdapter<OrderItemEntity, NewOrderApplyAdapter.NewOrderApplyViewHolder> {

    public NewOrderApplyAdapter(@Nullable List<OrderItemEntity> data) {
        super(R.layout.by_item_order_select_patient, data);
    }

    @Override
    protected void convert(NewOrderApplyViewHolder helper, OrderItemEntity item) {
        helper.vTime.setText(item.getOrderCreateTimeStr());
        helper.vPatientName.setText("@" + item.getPatientName());
        helper.vPatientSexAge.setText("," + (item.getPatientSex() == 1 ? "男" : "女") + "," + item.getPatientAge());
        helper.vPatientCase.setText("主诉:" + item.getPatCaseMainSuit());

        // Detach first: a recycled holder still carries its previous row's listener, and
        // setChecked would otherwise run it with the old item and change the selection.
        helper.vCheckBox.setOnCheckedChangeListener(null);
        // Selection is compared by reference, so an equal but distinct entity is not shown as
        // checked.
        helper.vCheckBox.setChecked(item == vSelectedItem);
        if (item == vSelectedItem) {
            vDefaultRadioButton = helper.vCheckBox;
        }
        helper.vCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                // Unchecking the old box fires its own listener with isChecked false while
                // vSelectedItem is still its item, which clears the selection. Control then
                // returns here, and this item becomes the selection.
                if (vDefaultRadioButton != null && vDefaultRadioButton != buttonView) {
                    vDefaultRadioButton.setChecked(false);
                }
                vSelectedItem = item;
            } else if (vSelectedItem == item) {
                vSelectedItem = null;
            }
            vDefaultRadioButton = (CheckBox) buttonView;
        });

        // Registers both views so the host's child-click listener receives taps on them, in
        // addition to the check-change handling above.
        helper.addOnClickListener(R.id.vCheckBox).addOnClickListener(R.id.vCardView);
    }

    /**
     * Shared by every row: the last check box whose state changed or that was bound to the
     * selected patient, or null before any change.
     */
    private CheckBox vDefaultRadioButton;

    /**
     * The patient whose check box is checked, or null when none is.
     */
    private OrderItemEntity vSelectedItem;

    public class NewOrderApplyViewHolder extends BaseViewHolder {

        public CheckBox vCheckBox;
        public TextView vTime;
        public TextView vPatientName;
        public TextView vPatientSexAge;
        public TextView vPatientCase;

        public NewOrderApplyViewHolder(View view) {
            super(view);
            vCheckBox = view.findViewById(R.id.vCheckBox);
            vTime = view.findViewById(R.id.vTime);
            vPatientName = view.findViewById(R.id.vPatientName);
            vPatientSexAge = view.findViewById(R.id.vPatientSexAge);
            vPatientCase = view.findViewById(R.id.vPatientCase);

        }
    }
}
