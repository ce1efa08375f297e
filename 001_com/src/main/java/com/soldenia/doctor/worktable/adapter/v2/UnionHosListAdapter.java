/*
 * Lists union hospital entities by name, using the same row layout and vHospitalName view as
 * BHSampleHospitalListAdapter for a different entity type.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.UnionHospitalEntity;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class UnionHosListAdapter extends BaseQuickAdapter<UnionHospitalEntity, UnionHosListAdapter.UnionHosHolder> {

    public UnionHosListAdapter(List<UnionHospitalEntity> data) {
        super(R.layout.by_item_text_sample_hospital, data);
    }

    @Override
    protected void convert(UnionHosHolder helper, UnionHospitalEntity item) {
        // Only the hospital name is bound; no other field of the entity appears in the row.
        helper.setText(R.id.vHospitalName, item.getHospitalName());
    }

    public class UnionHosHolder extends BaseViewHolder {
        public UnionHosHolder(View view) {
            super(view);
        }
    }
}
