/*
 * Shows personal service groups as rows of an icon, a name and a status label, using the same
 * entity type as the hospital service list but with no click handling. Unlike that list, it does
 * not clear views before binding, so each bind overwrites only what the entity's status selects.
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
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalEntity;

import java.util.List;

public class ServiceSettingPersonalListAdapter extends BaseQuickAdapter<ServiceSettingHospitalEntity, ServiceSettingPersonalListAdapter.ServiceSettingPersonalListHolder> {
    /**
     * Used only to look up the status label colors.
     */
    private Context mContext;

    public ServiceSettingPersonalListAdapter(@Nullable List<ServiceSettingHospitalEntity> data, Context context) {
        super(R.layout.worktab_by_item_service_setting_personal_list, data);
        mContext = context;
    }

    public ServiceSettingPersonalListAdapter(Context context) {
        super(R.layout.worktab_by_item_service_setting_personal_list);
        mContext = context;
    }

    @Override
    protected void convert(ServiceSettingPersonalListHolder helper, ServiceSettingHospitalEntity item) {
        helper.vPersonalServiceTv.setText(item.getGroupName());
        // Status -1 shows the go-set-up label in grey and status 1 shows the opened label in the
        // primary color. Any other status writes neither text nor color, so the label keeps
        // whatever it was last given.
        if (item.getStatus() == -1) {
            helper.vPersonalServiceNextTv.setText("去设置");
            helper.vPersonalServiceNextTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (item.getStatus() == 1) {
            helper.vPersonalServiceNextTv.setText("已开通");
            helper.vPersonalServiceNextTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        // The icon loads on every bind, whatever the status. Appending "" turns a null icon into
        // the string "null".
        Pretty.create().loadImage(item.getIcon() + "").bitmapTransform(1).into(helper.vPersonalServiceImg);
    }

    class ServiceSettingPersonalListHolder extends BaseViewHolder {
        ImageView vPersonalServiceImg;
        TextView vPersonalServiceTv;
        TextView vPersonalServiceNextTv;

        public ServiceSettingPersonalListHolder(View view) {
            super(view);
            vPersonalServiceImg = (ImageView) view.findViewById(R.id.personal_service_img);
            vPersonalServiceTv = (TextView) view.findViewById(R.id.personal_service_tv);
            vPersonalServiceNextTv = (TextView) view.findViewById(R.id.personal_service_next_icon_tv);
        }
    }
}
