/*
 * Lists a doctor's registration orders. Each row shows the registration date with a half-day label
 * and a patient summary, and a tap on the row is passed to an optional listener.
 */
package com.soldenia.doctor.worktable.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredAllOrderEntity;

import java.util.List;

public class RegisteredDoctorOrderListAdapter extends BaseQuickAdapter<DoctorRegisteredAllOrderEntity, RegisteredDoctorOrderListAdapter.RegisteredDoctorOrderListViewHolder> {
    private RegisteredDoctorOrderListAdapter.OnClickItemListener listener;

    public interface OnClickItemListener {
        void onClick(DoctorRegisteredAllOrderEntity entity);
    }

    public void setListener(RegisteredDoctorOrderListAdapter.OnClickItemListener listener) {
        this.listener = listener;
    }

    public RegisteredDoctorOrderListAdapter(List<DoctorRegisteredAllOrderEntity> list) {
        super(R.layout.by_item_registered_info_list, list);
    }

    @Override
    protected void convert(RegisteredDoctorOrderListViewHolder helper, DoctorRegisteredAllOrderEntity item) {
        // Type 1 appends 上午 after a tab and type 2 appends 下午. Type 0 with an empty date clears
        // the text. Any other combination, such as type 0 with a date, writes nothing and leaves
        // vTime as it was.
        if (item.getRegistrationTimeType() == 1) {
            helper.vTime.setText(item.getRegistrationDate() + "\t" + "上午");
        } else if (item.getRegistrationTimeType() == 2) {
            helper.vTime.setText(item.getRegistrationDate() + "\t" + "下午");
        } else if (item.getRegistrationTimeType()==0&& TextUtils.isEmpty(item.getRegistrationDate())){
            helper.vTime.setText("");
        }
        // Gender 1 produces "男，" and any other value "女，". For example, age 30 and gender 2 give
        // name + "，女，30岁".
        helper.vPatientInfo.setText(item.getPatientName() + "，" + (item.getGender() == 1 ? "男，" : "女，") + item.getAge() + "岁");
        // A new click handler is set on every bind, so a recycled row reports its current item.
        // The listener is read at click time, so setListener may be called after rows are bound;
        // with no listener, a tap does nothing.
        helper.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(item);
            }
        });
    }

    class RegisteredDoctorOrderListViewHolder extends BaseViewHolder {
        TextView vPatientInfo;
        TextView vTime;

        public RegisteredDoctorOrderListViewHolder(View view) {
            super(view);
            vPatientInfo = view.findViewById(R.id.registered_patients_value_tv);
            vTime = view.findViewById(R.id.registered_patients_time_value_tv);
        }
    }
}
