/*
 * Binds union-hospital cards: logo, name, optional type badge, department and doctor counts, up to
 * three hot department names and a centre-hospital badge. The hospital id is stored as the row
 * view's string tag, which lets a click handler tell which hospital a card belongs to without the
 * entity.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.Pretty;
import com.soldenia.common.byh.entity.UnionHospitalEntity;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class HospitalListAdapter extends BaseQuickAdapter<UnionHospitalEntity, HospitalListAdapter.HospitalListHolder> {

    public HospitalListAdapter(@Nullable List data) {
        super(R.layout.by_item_hospital_list, data);
    }

    @Override
    protected void convert(HospitalListHolder helper, UnionHospitalEntity item) {
        Pretty.create().loadImage(item.getHospitalLogo()).into(helper.vHospitalIcon);
        helper.vHospitalName.setText(item.getHospitalName() + "");
        // StringUtils.isEmpty treats null and an empty string alike, so either one hides the type
        // badge and frees its space.
        if (!StringUtils.isEmpty(item.getHosType())) {
            helper.vHospitalType.setText(item.getHosType() + "");
            helper.vHospitalType.setVisibility(View.VISIBLE);
        } else {
            helper.vHospitalType.setVisibility(View.GONE);
        }
        helper.vHospitalDepCount.setText(item.getDepartmentNum() + "");
        helper.vHospitalExpertCount.setText(item.getDoctorNum() + "");
        if (item.getHotDepartmentName() != null) {
            String[] split = item.getHotDepartmentName().split(",");
            String hotHosName = "";
            // At most three names are used, and each is prepended, so the order is reversed and a
            // space trails: A,B,C,D becomes "C B A ".
            for (int i = 0; i < (split.length > 3 ? 3 : split.length); i++) {
                hotHosName = split[i] + " " + hotHosName;
            }
            helper.vHospitalDep1.setText(hotHosName);
        } else {
            helper.vHospitalDep1.setText("");
        }
        // The flag is an object that may be null; null or any value other than 1 hides the centre
        // badge.
        if (item.getIsCenterHospital() != null && item.getIsCenterHospital() == 1) {
            helper.vHospitalTypeCenter.setVisibility(View.VISIBLE);
        } else {
            helper.vHospitalTypeCenter.setVisibility(View.GONE);
        }
        // The id is stored as a String, so code reading the tag must cast to String and parse it
        // if a number is needed.
        helper.itemView.setTag(item.getHospitalId() + "");
    }

    public class HospitalListHolder extends BaseViewHolder {
        ImageView vHospitalIcon;
        TextView vHospitalName;
        TextView vHospitalType;
        TextView vHospitalTypeCenter;
        TextView vHospitalDepCount;
        TextView vHospitalExpertCount;
        TextView vHospitalImportent;
        TextView vHospitalDep1;
        TextView vHospitalDep2;
        TextView vHospitalDep3;

        public HospitalListHolder(View view) {
            super(view);
            vHospitalIcon = view.findViewById(R.id.vHospitalIcon);
            vHospitalTypeCenter = view.findViewById(R.id.vHospitalTypeCenter);
            vHospitalName = view.findViewById(R.id.vHospitalName);
            vHospitalType = view.findViewById(R.id.vHospitalType);
            vHospitalDepCount = view.findViewById(R.id.vHospitalDepCount);
            vHospitalExpertCount = view.findViewById(R.id.vHospitalExpertCount);
            vHospitalImportent = view.findViewById(R.id.vHospitalImportent);
            vHospitalDep1 = view.findViewById(R.id.vHospitalDep1);
            vHospitalDep2 = view.findViewById(R.id.vHospitalDep2);
            vHospitalDep3 = view.findViewById(R.id.vHospitalDep3);
        }
    }
}
