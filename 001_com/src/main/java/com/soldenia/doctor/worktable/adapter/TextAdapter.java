package com.soldenia.doctor.worktable.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.doctor.worktable.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Flow-layout tag adapter. Selecting a tag turns it blue and turns every earlier selected tag
 * grey.
 */
public class TextAdapter extends TagAdapter<DepartmentEntity> {

    public TextAdapter(List<DepartmentEntity> datas) {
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
        // Unselecting changes no colors. Only a later selection resets the style.
        super.unSelected(position, view);
    }

    @Override
    public View getView(FlowLayout parent, int position, DepartmentEntity departmentEntity) {
        // A new view is inflated for every position. The layout root must be a TextView.
        TextView textView = (TextView) View.inflate(parent.getContext(), R.layout.by_item_text, null);
        textView.setText(departmentEntity.getName());
        return textView;
    }

    private void switchStyle(View view) {
        // Everything is greyed first and the current view is painted blue after it. Reversing the
        // order would grey the new selection too.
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
        TextView textView = (TextView) view;
        textView.setTextColor(Color.parseColor("#FFFFFF"));

        textView.setBackgroundResource(R.drawable.by_background_blue);
    }
}
