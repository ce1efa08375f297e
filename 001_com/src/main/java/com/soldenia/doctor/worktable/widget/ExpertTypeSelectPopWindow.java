/*
 * Popup with two groups of choices, expert level and consultation type. updateView highlights one
 * TextView and resets the others in its group, so each group keeps a single selection.
 */
package com.soldenia.doctor.worktable.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldenia.doctor.worktable.R;

import java.util.ArrayList;

public class ExpertTypeSelectPopWindow extends PopupWindow {


    private TextView vExpertLevel1;
    private TextView vExpertLevel2;
    private TextView vExpertVideo;
    private TextView vExpertGraph;
    private ArrayList<TextView> levels = new ArrayList<>();
    private ArrayList<TextView> types = new ArrayList<>();

    public ExpertTypeSelectPopWindow(View contentView) {
        // The height is a fixed 800 pixels, not converted from dp.
        super(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, 800);
        init();
    }

    private void init() {
        vExpertLevel1 = (TextView) getContentView().findViewById(R.id.vExpertLevel1);
        vExpertLevel2 = (TextView) getContentView().findViewById(R.id.vExpertLevel2);
        levels.add(vExpertLevel1);
        levels.add(vExpertLevel2);
        vExpertVideo = (TextView) getContentView().findViewById(R.id.vExpertVideo);
        vExpertGraph = (TextView) getContentView().findViewById(R.id.vExpertGraph);
        types.add(vExpertVideo);
        types.add(vExpertGraph);
    }

    /**
     * Any view not in levels is treated as part of types. The reset loop runs first, so the chosen
     * view ends highlighted even though the loop also resets it.
     */
    private void updateView(TextView textView){
        if (levels.contains(textView)) {
            for (TextView temp : levels){
                temp.setTextColor(Color.parseColor("#333333"));
                temp.setBackgroundResource(R.drawable.by_background_gray);
            }
            textView.setTextColor(Color.parseColor("#3576E0"));
            textView.setBackgroundResource(R.drawable.by_background_cardview_blue);
        } else {
            for (TextView temp : types){
                temp.setTextColor(Color.parseColor("#333333"));
                temp.setBackgroundResource(R.drawable.by_background_gray);
            }
            textView.setTextColor(Color.parseColor("#3576E0"));
            textView.setBackgroundResource(R.drawable.by_background_cardview_blue);
        }
    }

}
