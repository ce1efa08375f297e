/*
 * Binds patient rows for the doctor's patient list: name, gender, age and a creation time
 * converted through TimeUtil.utc2Local are shown. A tap on the whole row hands the bound
 * PageDataBean to the listener set by setListener.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.DoctorManagerPatientsInfoDataEntity;
import com.soldenia.doctor.worktable.util.TimeUtil;

import java.util.List;

public class DoctorManagerPatientsInfoAdapter extends BaseQuickAdapter<DoctorManagerPatientsInfoDataEntity.PageDataBean, DoctorManagerPatientsInfoAdapter.DoctorManagerPatientsInfoListHolder> {

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    private OnClickItemListener listener;


    public DoctorManagerPatientsInfoAdapter(@Nullable List data) {
        super(R.layout.by_item_patients_info_list, data);
    }


    @Override
    protected void convert(DoctorManagerPatientsInfoListHolder helper, DoctorManagerPatientsInfoDataEntity.PageDataBean item) {
        helper.vPatientsNameTv.setText(item.getName() + "");
        // Gender 1 shows 男; any other value, including 0, shows 女.
        helper.vPatientsGenderTv.setText(item.getGender() == 1 ? "男" : "女");
        helper.vPatientsAgeTv.setText(item.getAge() + "");
        String createDate = TimeUtil.utc2Local(item.getCreateTime());
        helper.vPatientsCreateTimeTv.setText(createDate + "");
        // The click handler captures the item of this bind and is reattached on every bind, so a
        // recycled row always reports the patient it currently shows.
        helper.itemView.setOnClickListener(v -> {
            // Until setListener is called the field is null and row taps do nothing.
            if (listener != null) {
                listener.onClick(item);
            }
        });
    }

    /**
     * Callback for a row tap; it receives the same bean that filled the row.
     */
    public interface OnClickItemListener {
        void onClick(DoctorManagerPatientsInfoDataEntity.PageDataBean bean);
    }


    public class DoctorManagerPatientsInfoListHolder extends BaseViewHolder {
        TextView vPatientsNameTv;
        TextView vPatientsGenderTv;
        TextView vPatientsAgeTv;
        TextView vPatientsCreateTimeTv;

        public DoctorManagerPatientsInfoListHolder(View view) {
            super(view);

            vPatientsNameTv = view.findViewById(R.id.patients_name_tv);
            vPatientsGenderTv = view.findViewById(R.id.patients_gender_tv);
            vPatientsAgeTv = view.findViewById(R.id.patients_age_tv);
            vPatientsCreateTimeTv = view.findViewById(R.id.patients_create_time_tv);
        }
    }
}
