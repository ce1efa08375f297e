/*
 * Shows service groups as rows with an icon, a name and a status label, and hands a row's entity
 * to a listener only when its status is 1. Each bind first clears the texts, the icon and the
 * click handling, then fills them from the entity, so a recycled row keeps none of another group's
 * text, icon or click handler. Rows with an empty group name stay blank and cannot be clicked.
 */
package com.soldenia.doctor.worktable.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class ServiceSettingHospitalListAdapter extends BaseQuickAdapter<ServiceSettingHospitalEntity, ServiceSettingHospitalListAdapter.ServiceSettingHospitalListHolder> {
    /**
     * Used only to look up the status label colors.
     */
    private Context mContext;
    /**
     * Read at click time, so it may be set after rows are bound.
     */
    private OnClickItemListener mListener;

    public void setListener(OnClickItemListener listener) {
        mListener = listener;
    }

    public ServiceSettingHospitalListAdapter(Context context) {
        super(R.layout.worktab_by_item_service_setting_hospital_list);
        mContext = context;
    }

    public ServiceSettingHospitalListAdapter(@Nullable List<ServiceSettingHospitalEntity> data, Context context) {
        super(R.layout.worktab_by_item_service_setting_hospital_list, data);
        mContext = context;
    }

    @Override
    protected void convert(ServiceSettingHospitalListHolder helper, ServiceSettingHospitalEntity item) {
        // Reset step: without it, a row reused for an entity with an empty group name would keep
        // the last entity's text and icon and would stay clickable.
        helper.vHospitalServiceTv.setText("");
        helper.vHospitalServiceNextTv.setText("");
        helper.vHospitalServiceNextImg.setVisibility(View.INVISIBLE);
        helper.vHospitalServiceImg.setImageDrawable(null);
        helper.itemView.setOnClickListener(null);
        helper.itemView.setClickable(false);
        if (!TextUtils.isEmpty(item.getGroupName())) {
            helper.vHospitalServiceTv.setText(item.getGroupName() + "");
            // Status -1 shows the not-opened label in grey, hides the arrow and leaves the row
            // unclickable. Status 1 shows the opened label in the primary color, shows the arrow
            // and makes the row clickable. Any other status keeps the cleared label.
            if (item.getStatus() == -1) {
                helper.vHospitalServiceNextTv.setText("未开通");
                helper.vHospitalServiceNextTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                helper.vHospitalServiceNextImg.setVisibility(View.INVISIBLE);
                helper.itemView.setClickable(false);
            } else if (item.getStatus() == 1) {
                helper.vHospitalServiceNextTv.setText("已开通");
                helper.vHospitalServiceNextTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                helper.vHospitalServiceNextImg.setVisibility(View.VISIBLE);
                helper.itemView.setClickable(true);
                helper.itemView.setOnClickListener(v -> {
                    if (mListener != null) mListener.onClick(item);
                });
            }
            // The icon is loaded only for rows that have a group name. Appending "" turns the icon
            // into a string, so a null icon becomes "null".
            Pretty.create().loadImage(item.getIcon() + "").bitmapTransform(1).into(helper.vHospitalServiceImg);
        }
    }

    class ServiceSettingHospitalListHolder extends BaseViewHolder {
        ImageView vHospitalServiceImg;
        TextView vHospitalServiceTv;
        TextView vHospitalServiceNextTv;
        ImageView vHospitalServiceNextImg;

        /**
         * All four views are looked up once per holder.
         */
        public ServiceSettingHospitalListHolder(View view) {
            super(view);
            vHospitalServiceImg = (ImageView) view.findViewById(R.id.hospital_service_img);
            vHospitalServiceTv = (TextView) view.findViewById(R.id.hospital_service_tv);
            vHospitalServiceNextTv = (TextView) view.findViewById(R.id.hospital_service_next_icon_tv);
            vHospitalServiceNextImg = (ImageView) view.findViewById(R.id.hospital_service_next_icon_img);
        }
    }

    public interface OnClickItemListener {
        void onClick(ServiceSettingHospitalEntity item);
    }
}
