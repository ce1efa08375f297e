/*
 * Binds hospital entities to rows that show only the hospital name, written into vHospitalName by
 * id. UnionHosListAdapter uses the same row layout.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.v2.HospitalEntityV2;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class BHSampleHospitalListAdapter extends BaseQuickAdapter<HospitalEntityV2, BHSampleHospitalListAdapter.SmapleHospitalListHolder> {
    public BHSampleHospitalListAdapter(@Nullable List<HospitalEntityV2> data) {
        super(R.layout.by_item_text_sample_hospital, data);
    }

    @Override
    protected void convert(SmapleHospitalListHolder helper, HospitalEntityV2 item) {
        // Runs on every bind and reuse, so the text tracks the item now at this position.
        helper.setText(R.id.vHospitalName, item.getHospitalName());
    }

    /**
     * Caches no views, so the name view is found by id through helper.setText.
     */
    class SmapleHospitalListHolder extends BaseViewHolder {
        public SmapleHospitalListHolder(View view) {
            super(view);
        }
    }
}
