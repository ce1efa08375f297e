package com.soldenia.doctor.worktable.adapter.v2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.doctor.worktable.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class BHTextAdapter extends TagAdapter<HospitalDepsmallEntityV2> {

    public BHTextAdapter(List<HospitalDepsmallEntityV2> datas) {
        super(datas);
    }

    /**
     * Static, so the tag adapters of one picker's groups act as one choice: the tag selected last,
     * in any of them, held weakly so that it keeps no screen alive.
     */
    private static WeakReference<TextView> lastSelected = new WeakReference<>(null);

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // The previous tag is greyed before this one is painted blue.
        switchStyle(view);
        lastSelected = new WeakReference<>((TextView) view);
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
        TextView last = lastSelected.get();
        if (last != null) {
            last.setTextColor(Color.parseColor("#333333"));
            last.setBackgroundResource(R.drawable.by_background_gray);
        }
    }

    private void updateBlue(View view) {
        TextView textView = ((TextView) view);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackgroundResource(R.drawable.by_background_blue);
    }
}
