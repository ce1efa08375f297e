/*
 * Lists registration notices. Each row shows how long ago the booking was created, the booked date
 * with its half-day label, and a sentence naming the patient who booked.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredInfoListEntity;
import com.soldenia.doctor.worktable.util.TimeUtil;

import java.util.List;

public class RegisteredInfoListAdapter extends BaseQuickAdapter<DoctorRegisteredInfoListEntity,RegisteredInfoListAdapter.RegisteredDoctorOrderListViewHolder>{


    public RegisteredInfoListAdapter( List< DoctorRegisteredInfoListEntity> list) {
        super(R.layout.by_item_registered_info, list);
    }

    @Override
    protected void convert(RegisteredDoctorOrderListViewHolder helper, DoctorRegisteredInfoListEntity item) {
        // Converts the UTC creation time to local time, parses it with the pattern "yyyy-MM-dd
        // HH:mm" into a timestamp string, and formats that in chat style. Long.valueOf throws
        // NumberFormatException unless date2Timestamp returns a decimal number.
        String createDate = TimeUtil.utc2Local(item.getCreateTime());
        long timestamp = Long.valueOf(TimeUtil.date2Timestamp(createDate,"yyyy-MM-dd HH:mm"));
        String chatTime = TimeUtil.getChatTime(false, timestamp);
        helper.vTime.setText(chatTime);
        // Only types 1 and 2 write vCreateTime; any other type leaves whatever the view already
        // showed.
        if (item.getRegistrationTimeType() == 1){
            helper.vCreateTime.setText(item.getRegistrationDate()+"\t"+"上午");
        }else if (item.getRegistrationTimeType() == 2){
            helper.vCreateTime.setText(item.getRegistrationDate()+"\t"+"下午");
        }

        // For example, gender 1 and age 40 give "患者" + name + "，男，40岁，预约了您的挂号：".
        helper.vPatientInfo.setText("患者"+ item.getPatientName() + "，"+(item.getGender() == 1 ? "男，" : "女，")+item.getAge()+"岁，预约了您的挂号：");
    }

    class RegisteredDoctorOrderListViewHolder extends BaseViewHolder{
        TextView vPatientInfo;
        TextView vTime;
        TextView vCreateTime;

        public RegisteredDoctorOrderListViewHolder(View view) {
            super(view);
            vPatientInfo = view.findViewById(R.id.patient_info_tv);
            vTime = view.findViewById(R.id.time_tv);
            vCreateTime = view.findViewById(R.id.crate_time_value_tv);

        }
    }
}
