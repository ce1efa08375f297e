/*
 * Lists registration orders as rows that show a time slot and a patient summary. When a row is
 * tapped, its order goes to the listener set through setListener.
 */
package com.soldenia.doctor.worktable.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.ScheduleManagerOrgerListEntity;

import java.util.List;

public class ScheduleManagerOrderListAdapter extends BaseQuickAdapter<ScheduleManagerOrgerListEntity.PageDataBean, ScheduleManagerOrderListAdapter.RegisteredDoctorOrderListViewHolder> {
    /**
     * The listener is read when a row is tapped, not when it is bound, so it may be set or changed
     * after the list is shown.
     */
    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    private OnClickItemListener listener;


    public ScheduleManagerOrderListAdapter(List<ScheduleManagerOrgerListEntity.PageDataBean> data) {
        super(R.layout.by_item_registered_info_list, data);
    }

    @Override
    protected void convert(RegisteredDoctorOrderListViewHolder helper, ScheduleManagerOrgerListEntity.PageDataBean item) {
        // Time type 1 appends the morning label after a tab and type 2 the afternoon label, so
        // date D with type 2 shows D, a tab, then 下午. Type 0 with an empty date clears the text,
        // and any other case leaves vTime as it was.
        if (item.getRegistrationTimeType() == 1) {
            helper.vTime.setText(item.getRegistrationDate() + "\t上午");
        } else if (item.getRegistrationTimeType() == 2) {
            helper.vTime.setText(item.getRegistrationDate() + "\t下午");
        } else if (item.getRegistrationTimeType() == 0 && TextUtils.isEmpty(item.getRegistrationDate())) {
            helper.vTime.setText("");
        }
        // Gender 1 reads as male and every other value as female, so name A, gender 2 and age 30
        // give "A，女，30岁".
        helper.vPatientInfo.setText(item.getPatientName() + "，" + (item.getGender() == 1 ? "男，" : "女，") + item.getAge() + "岁");
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(item);
        });
    }

    class RegisteredDoctorOrderListViewHolder extends BaseViewHolder {
        TextView vPatientInfo;
        TextView vTime;

        public RegisteredDoctorOrderListViewHolder(View view) {
            super(view);
            vPatientInfo = (TextView) view.findViewById(R.id.registered_patients_value_tv);
            vTime = (TextView) view.findViewById(R.id.registered_patients_time_value_tv);
        }
    }

    public interface OnClickItemListener {
        void onClick(ScheduleManagerOrgerListEntity.PageDataBean pageDataBean);
    }
}
