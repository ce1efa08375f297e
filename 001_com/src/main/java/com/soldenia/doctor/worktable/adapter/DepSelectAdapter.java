/*
 * Binds department-selection rows: each row shows a group's display name above a tag flow of its
 * departments. A tap on a tag is turned into a hospital id and department id, which are passed to
 * the single listener held by the adapter.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.doctor.worktable.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class DepSelectAdapter extends BaseQuickAdapter<MenuDepartmentList, DepSelectAdapter.DepSelectViewHolder> {

    public DepSelectAdapter(@Nullable List<MenuDepartmentList> data) {
        super(R.layout.by_item_dep_select, data);
    }

    @Override
    protected void convert(DepSelectViewHolder helper, MenuDepartmentList item) {
        List<DepartmentEntity> hospitalDepartmentList = item.getHospitalDepartmentList();
        TextAdapter textAdapter = new TextAdapter(hospitalDepartmentList);
        helper.vRecyclerView.setAdapter(textAdapter);
        // The tag position indexes the same list given to TextAdapter, so tag order and list order
        // match. The handler is replaced on every bind, so a recycled row reports departments of
        // the group now bound to it.
        helper.vRecyclerView.setOnTagClickListener((view, position, parent) -> {
            // The listener is called with no null check, so setOnDepartmentItemClickListener must
            // run before any tag can be tapped.
            onDepartmentItemClickListener.onDepartmentItemClickListener(hospitalDepartmentList.get(position).getHospitalId(), hospitalDepartmentList.get(position).getId());
            return true;
        });
        helper.dep_name.setText("" + item.getDisplayName());
        helper.vRecyclerView.setAdapter(textAdapter);
    }


    private OnDepartmentItemClickListener onDepartmentItemClickListener;

    public OnDepartmentItemClickListener getOnDepartmentItemClickListener() {
        return onDepartmentItemClickListener;
    }

    public void setOnDepartmentItemClickListener(OnDepartmentItemClickListener onDepartmentItemClickListener) {
        this.onDepartmentItemClickListener = onDepartmentItemClickListener;
    }

    /**
     * Receives the hospital id and department id of the tapped department tag.
     */
    public interface OnDepartmentItemClickListener {
        void onDepartmentItemClickListener(int hospitalId, long departmentId);
    }


    class DepSelectViewHolder extends BaseViewHolder {

        TextView dep_name;
        TagFlowLayout vRecyclerView;

        public DepSelectViewHolder(View view) {
            super(view);
            dep_name = view.findViewById(R.id.dep_name);
            vRecyclerView = view.findViewById(R.id.vRecyclerView);
        }


    }
}
