/*
 * Binds education-history rows: school name, education name and a start-to-end period. Each
 * timestamp is cut at its first T, and the remaining date text is passed through
 * TimeUtil.dateToStamp before the two results are joined with a dash.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.EduSubInfoBody;
import com.soldenia.doctor.worktable.util.TimeUtil;

import java.util.List;

public class GradustedInstitutionsListAdapter extends BaseQuickAdapter<EduSubInfoBody, GradustedInstitutionsListAdapter.GradustedInstitutionsListHolder> {

    public GradustedInstitutionsListAdapter(@Nullable List data) {
        super(R.layout.by_item_personal_graduated_institutions, data);
    }

    /**
     * Without data the adapter starts with no rows; items are supplied later through the base
     * adapter.
     */
    public GradustedInstitutionsListAdapter() {
        super(R.layout.by_item_personal_graduated_institutions);
    }

    @Override
    protected void convert(GradustedInstitutionsListHolder helper, EduSubInfoBody item) {
        // A null item leaves the recycled views with whatever the previous bind put there.
        if (item != null) {
            helper.vCollegeTv.setText(item.getSchoolName() + "");
            helper.vSpecializedTv.setText(item.getEducationName() + "");
            String startTimeStr = item.getStartTime();
            String endTimeStr = item.getEndTime();
            // The period is shown only when both times are non-empty. If either is empty the field
            // is cleared, so a recycled row does not keep an old period.
            if (!startTimeStr.isEmpty() && !endTimeStr.isEmpty()) {
                startTimeStr = startTimeStr.split("T")[0];
                startTimeStr = TimeUtil.dateToStamp(startTimeStr);
                endTimeStr = endTimeStr.split("T")[0];
                endTimeStr = TimeUtil.dateToStamp(endTimeStr);
                helper.vGraduationTimeTv.setText(startTimeStr + " - " + endTimeStr);
            } else {
                helper.vGraduationTimeTv.setText("");
            }
        }
    }

    public class GradustedInstitutionsListHolder extends BaseViewHolder {
        TextView vCollegeTv;
        TextView vSpecializedTv;
        TextView vGraduationTimeTv;

        public GradustedInstitutionsListHolder(View view) {
            super(view);
            vCollegeTv = view.findViewById(R.id.college_tv);
            vSpecializedTv = view.findViewById(R.id.specialized_tv);
            vGraduationTimeTv = view.findViewById(R.id.graduation_time_tv);
        }
    }
}
