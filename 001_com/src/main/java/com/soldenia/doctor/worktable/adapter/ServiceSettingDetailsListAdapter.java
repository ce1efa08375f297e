/*
 * Shows a list of child entries as rows that pair each entry's dicName with its amount, written as
 * a yuan price.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.v2.HosChildEntity;

import java.util.List;

public class ServiceSettingDetailsListAdapter extends BaseQuickAdapter<HosChildEntity, ServiceSettingDetailsListAdapter.ServiceSettingDetailsListViewHolder> {
    /**
     * Uses the same row layout as the list constructor but passes no data.
     */
    public ServiceSettingDetailsListAdapter() {
        super(R.layout.worktab_by_item_service_setting_details_list);
    }

    public ServiceSettingDetailsListAdapter(List<HosChildEntity> data) {
        super(R.layout.worktab_by_item_service_setting_details_list, data);
    }

    @Override
    protected void convert(ServiceSettingDetailsListViewHolder helper, HosChildEntity item) {
        helper.vSourceTv.setText(item.getDicName());
        // String.valueOf prints the amount in its own type's form, so an amount of 50 reads "￥50"
        // for an integer or "￥50.0" for a double.
        helper.vSourceAmountTv.setText("￥" + String.valueOf(item.getAmount()));
    }

    class ServiceSettingDetailsListViewHolder extends BaseViewHolder {
        TextView vSourceTv;
        TextView vSourceAmountTv;

        /**
         * Both text views are found once, when the holder is built, and are reused on every bind.
         */
        public ServiceSettingDetailsListViewHolder(View view) {
            super(view);
            vSourceTv = (TextView) view.findViewById(R.id.source_tv);
            vSourceAmountTv = (TextView) view.findViewById(R.id.source_value_tv);
        }
    }
}
