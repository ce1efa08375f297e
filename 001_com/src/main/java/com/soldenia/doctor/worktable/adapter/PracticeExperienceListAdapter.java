/*
 * Shows a doctor's practice-history rows: hospital image, hospital and department names, and a
 * date range built from the entity's start and end strings. One row layout serves every item, and
 * the holder caches its four views.
 */
package com.soldenia.doctor.worktable.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.Pretty;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.PracticeExperienceInfoEntity;
import com.soldenia.doctor.worktable.util.TimeUtil;

import java.util.List;

public class PracticeExperienceListAdapter extends BaseQuickAdapter<PracticeExperienceInfoEntity, PracticeExperienceListAdapter.PracticeExperienceListHolder> {

    /**
     * Set from the constructor argument. Inside this class, this private field hides the mContext
     * inherited from BaseQuickAdapter.
     */
    private Context mContext;

    public PracticeExperienceListAdapter(Context mContext, @Nullable List data) {
        super(R.layout.by_item_personal_graduated_institutions, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(PracticeExperienceListAdapter.PracticeExperienceListHolder helper, PracticeExperienceInfoEntity item) {
        if (null != item) {
            // The same icon is used as placeholder and error image, so a missing or failed
            // hospital image shows the work-experience icon.
            Pretty.create().loadImage(item.getHospitalHeadImage())
                    .err(R.mipmap.ic_work_experience)
                    .placeholder(R.mipmap.ic_work_experience)
                    .bitmapTransform(1)
                    .into(helper.vImg);
            helper.vCollegeTv.setText(item.getHospitalName());
            helper.vSpecializedTv.setText(item.getStdSecondDeptName());

            String startTimeStr = item.getStartTime();
            String endTimeStr = item.getEndTime();
            // A range is shown only when both strings are non-empty. Otherwise the label is
            // cleared, so a recycled row does not keep the previous item's range.
            if (!startTimeStr.isEmpty() && !endTimeStr.isEmpty()) {
                // Keeps only the text before the first "T" of a timestamp such as
                // date-then-T-then-time. The result then goes through TimeUtil.dateToStamp, and
                // its return value is what gets displayed.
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

    public class PracticeExperienceListHolder extends BaseViewHolder {

        TextView vCollegeTv;
        TextView vSpecializedTv;
        TextView vGraduationTimeTv;
        ImageView vImg;

        public PracticeExperienceListHolder(View itemView) {
            super(itemView);
            vCollegeTv = itemView.findViewById(R.id.college_tv);
            vSpecializedTv = itemView.findViewById(R.id.specialized_tv);
            vGraduationTimeTv = itemView.findViewById(R.id.graduation_time_tv);
            vImg = itemView.findViewById(R.id.head_shot_img);

        }
    }
}
