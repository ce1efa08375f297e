package com.soldenia.doctor.worktable.adapter.v2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.doctor.worktable.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class BHTextAdapter extends TagAdapter<HospitalDepsmallEntityV2> {

    public BHTextAdapter(List<HospitalDepsmallEntityV2> datas) {
        super(datas);
    }

    /**
     * Static, so every BHTextAdapter instance shares it. Each view passed to onSelected is
     * appended here and never removed in this class.
     */
    private static ArrayList<TextView> views = new ArrayList<>();

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // The view is added before switchStyle runs, so the gray pass also covers it. The blue
        // pass therefore has to come after the gray one.
        views.add((TextView) view);
        switchStyle(view);
    }

    @Override
    public void unSelected(int position, View view) {
        // Only the flow layout's own selection state changes here. The view keeps its blue style
        // until another tag is selected.
        super.unSelected(position, view);
    }

    @Override
    public View getView(FlowLayout parent, int position, HospitalDepsmallEntityV2 departmentEntity) {
        TextView textView = (TextView) View.inflate(parent.getContext(), R.layout.by_item_text, null);
        textView.setText(departmentEntity.getDeptName());
        return textView;
    }

    private void switchStyle(View view) {
        updateWhite(view);
        if (view instanceof TextView) {
            updateBlue(view);
        }
    }

    private void updateWhite(View view) {
        for (TextView temp : views) {
            temp.setTextColor(Color.parseColor("#333333"));
            temp.setBackgroundResource(R.drawable.by_background_gray);
        }
    }

    private void updateBlue(View view) {
        TextView textView = ((TextView) view);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackgroundResource(R.drawable.by_background_blue);
    }
}
