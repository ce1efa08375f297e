/*
 * Binds a list of hospital entities to a recycler list, one row per hospital from its item layout,
 * and shows only the hospital's name.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.HospitalEntity;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class SampleHospitalListAdapter extends BaseQuickAdapter<HospitalEntity, SampleHospitalListAdapter.SmapleHospitalListHolder> {

    public SampleHospitalListAdapter(@Nullable List<HospitalEntity> data) {
        super(R.layout.by_item_text_sample_hospital, data);
    }

    @Override
    protected void convert(SmapleHospitalListHolder helper, HospitalEntity item) {
        // Only the name text is written. The view is found by the vHospitalName id each time a row
        // is bound.
        helper.setText(R.id.vHospitalName, item.getName());
    }

    class SmapleHospitalListHolder extends BaseViewHolder {

        public SmapleHospitalListHolder(View view) {
            super(view);
        }
    }
}
