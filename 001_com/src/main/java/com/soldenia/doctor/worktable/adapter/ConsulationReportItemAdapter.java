/*
 * Binds consultation-report list rows: each entity becomes one card whose text views the holder
 * looks up once, and convert fills them on every bind, including when a recycled card is reused
 * for another entity. The status badge appears only for reports marked as written. The other lines
 * are built by plain string concatenation of entity fields.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class ConsulationReportItemAdapter extends BaseQuickAdapter<ConsulationReportItemEntity, ConsulationReportItemAdapter.ConsulationReportItemViewHolder> {

    public ConsulationReportItemAdapter(@Nullable List<ConsulationReportItemEntity> data) {
        super(R.layout.by_item_consulation_report, data);
    }

    @Override
    protected void convert(ConsulationReportItemViewHolder helper, ConsulationReportItemEntity item) {
        helper.vPatientReport.setText(item.getPatientName() + "的会诊报告");
        // Any non-zero isWrite counts as written. INVISIBLE rather than GONE keeps the badge's
        // space, so the row layout does not shift between written and unwritten reports.
        if (item.getIsWrite() != 0) {
            helper.vOrderStatus.setVisibility(View.VISIBLE);
            helper.vOrderStatus.setText("报告已填写");
        } else {
            helper.vOrderStatus.setVisibility(View.INVISIBLE);
        }
        helper.vTime.setText(item.getReportUpdateTimeStr() + "");
        // Sex code 1 gives 男 and every other value gives 女; for example age 45 and sex 2 yield the
        // name followed by ，45岁，女.
        helper.vPatientInfo.setText(item.getPatientName() + "，" + item.getPatientAge() + "岁，" + (item.getPatientSex() == 1 ? "男" : "女"));
        helper.vExpertInfo.setText(item.getExpertHosName() + " " + item.getExpertName());
        helper.vDoctorInfo.setText(item.getDocHosName() + " " + item.getDocName());
        helper.vEndTime.setText(item.getOrderBeginTime() + "至" + item.getOrderFinishTime());
    }


    class ConsulationReportItemViewHolder extends BaseViewHolder {
        TextView vPatientReport;
        TextView vOrderStatus;
        TextView vTime;
        TextView vPatientInfo;
        TextView vExpertInfo;
        TextView vDoctorInfo;
        TextView vEndTime;

        public ConsulationReportItemViewHolder(View view) {
            super(view);
            vPatientReport = view.findViewById(R.id.vPatientReport);
            vOrderStatus = view.findViewById(R.id.vOrderStatus);
            vTime = view.findViewById(R.id.vTime);
            vPatientInfo = view.findViewById(R.id.vPatientInfo);
            vExpertInfo = view.findViewById(R.id.vExpertInfo);
            vDoctorInfo = view.findViewById(R.id.vDoctorInfo);
            vEndTime = view.findViewById(R.id.vEndTime);
        }
    }

}
