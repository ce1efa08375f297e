/*
 * Binds each first-level department as a row whose title shows its display name and whose tag
 * cloud lists its second-level departments, with one BHTextAdapter built per row in convert.
 * Tapping a tag looks up that entry by position and passes its organ id and parsed department id
 * to the one listener set on this adapter.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.v2.HospitalDepEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.doctor.worktable.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BHDepSelectAdapter extends BaseQuickAdapter<HospitalDepEntityV2, BHDepSelectAdapter.DepSelectViewHolder> {

    private OnDepartmentItemClickListener onDepartmentItemClickListener;

    public BHDepSelectAdapter(@Nullable List<HospitalDepEntityV2> data) {
        super(R.layout.by_item_dep_select, data);
    }

    @Override
    protected void convert(DepSelectViewHolder helper, HospitalDepEntityV2 item) {
        List<HospitalDepsmallEntityV2> hospitalDepartmentList = item.getDeptList();
        BHTextAdapter departmentItemAdapter = new BHTextAdapter(hospitalDepartmentList);
        helper.vRecyclerView.setAdapter(departmentItemAdapter);
        // The click lambda captures this row's list, so position indexes the departments of the
        // row being bound, not a shared list. The listener field is read at tap time, so it must
        // be set before any tag is tapped. getDeptId must hold a decimal number, for example
        // "1203" becomes 1203L, or parseLong throws NumberFormatException.
        helper.vRecyclerView.setOnTagClickListener((view, position, parent) -> {
            onDepartmentItemClickListener.onDepartmentItemClickListener(
                    hospitalDepartmentList.get(position).getOrganId(),
                    Long.parseLong(hospitalDepartmentList.get(position).getDeptId()));
            return true;
        });
       helper.dep_name.setText(item.getDisplayName()+"");

        /**
         * 初始化数据
         */
        helper.vRecyclerView.setAdapter(departmentItemAdapter);


    }


    public OnDepartmentItemClickListener getOnDepartmentItemClickListener() {
        return onDepartmentItemClickListener;
    }

    public void setOnDepartmentItemClickListener(OnDepartmentItemClickListener onDepartmentItemClickListener) {
        this.onDepartmentItemClickListener = onDepartmentItemClickListener;
    }

    /**
     * Looks up the title and tag views once per inflated row, so convert only sets content.
     */
    class DepSelectViewHolder extends BaseViewHolder {
        TextView dep_name;
        TagFlowLayout vRecyclerView;

        public DepSelectViewHolder(View view) {
            super(view);
            dep_name = view.findViewById(R.id.dep_name);
            vRecyclerView =  view.findViewById(R.id.vRecyclerView);
        }
    }

    public interface OnDepartmentItemClickListener {
        void onDepartmentItemClickListener(int organId, long departmentId);
    }
}
