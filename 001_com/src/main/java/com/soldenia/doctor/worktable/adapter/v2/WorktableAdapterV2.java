/*
 * Fills itself in the constructor with a fixed menu of icon-and-label work entries, each carrying
 * a number. convert paints each entry into a holder that caches its icon and text views. The
 * number of entries depends on the build flag isMeeting.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.libdata.BuildConfig;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.v2.WorktableItemV2;

import java.util.ArrayList;

public class WorktableAdapterV2 extends BaseQuickAdapter<WorktableItemV2, WorktableAdapterV2.MineCenterViewHolder> {
    public WorktableAdapterV2() {
        super(R.layout.worktab_by_item_worktable_v2);
        initData();

    }

    private void initData() {
        ArrayList<WorktableItemV2> worktableItemV2s = new ArrayList<>();
        // The numbers run 1, then 3 to 8, skipping 2. So the number, not the position, identifies
        // an entry.
        worktableItemV2s.add(new WorktableItemV2(R.drawable.ic_online_work, "在线门诊", 1));
        worktableItemV2s.add(new WorktableItemV2(R.drawable.ic_order_online, "远程会诊", 3));
        worktableItemV2s.add(new WorktableItemV2(R.mipmap.ic_patient_manager, "患者管理", 4));
        worktableItemV2s.add(new WorktableItemV2(R.mipmap.ic_report_order, "会诊报告", 5));
        // The entry numbered 6 is added only when isMeeting is false, giving seven entries in that
        // case and six otherwise. Later entries shift position by one between builds, while their
        // numbers stay the same.
        if (!BuildConfig.isMeeting) {
            worktableItemV2s.add(new WorktableItemV2(R.mipmap.ic_work_manager, "远程会议", 6));
        }
        worktableItemV2s.add(new WorktableItemV2(R.drawable.ic_dzcf, "电子处方", 7));
        worktableItemV2s.add(new WorktableItemV2(R.mipmap.ic_clc_dia, "远程门诊", 8));
        setNewData(worktableItemV2s);
    }

    @Override
    protected void convert(MineCenterViewHolder helper, WorktableItemV2 item) {
        // Appending the empty string means a null content is shown as the word null rather than
        // being passed to setText as null.
        helper.content.setText(item.getContent() + "");
        helper.icon.setImageResource(item.getIconId());
    }

    /**
     * Has the same shape as the holder in MineCenterAdapterV2 but is declared again here. It finds
     * icon and content once per inflated row.
     */
    class MineCenterViewHolder extends BaseViewHolder {
        ImageView icon;
        TextView content;

        public MineCenterViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            content = view.findViewById(R.id.content);
        }
    }
}
