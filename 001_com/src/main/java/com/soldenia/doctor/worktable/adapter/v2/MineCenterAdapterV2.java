/*
 * Fills itself in the constructor with a fixed menu of nine icon-and-label entries, each also
 * carrying a number. convert paints each entry into a holder that looks up its icon and text views
 * once per inflated row. Callers only need to attach the adapter, since no data is passed in.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.v2.MineCenterItemV2;

import java.util.ArrayList;

public class MineCenterAdapterV2 extends BaseQuickAdapter<MineCenterItemV2, MineCenterAdapterV2.MineCenterViewHolder> {
    public MineCenterAdapterV2() {
        super(R.layout.worktab_by_item_mine_center_v2);
        // Loading in the constructor means the adapter already holds all nine entries when it is
        // first attached.
        initData();

    }

    private void initData() {
        ArrayList<MineCenterItemV2> mineCenterItemV2s = new ArrayList<>();
        // The third argument does not follow list order: the third entry carries 11 and the fifth
        // carries 10. So the number, not the position, identifies an entry.
        mineCenterItemV2s.add(new MineCenterItemV2(R.drawable.ic_zxdd, "咨询订单", 1));
        mineCenterItemV2s.add(new MineCenterItemV2(R.drawable.ic_hzdd, "会诊订单", 2));
        mineCenterItemV2s.add(new MineCenterItemV2(R.mipmap.ic_clc_order, "门诊订单", 11));
        mineCenterItemV2s.add(new MineCenterItemV2(R.drawable.ic_fwbdd, "服务包订单", 3));
        // This entry reuses the ic_fwbdd icon of the line above and differs only in label and
        // number.
        mineCenterItemV2s.add(new MineCenterItemV2(R.drawable.ic_fwbdd, "我的服务包", 10));
        mineCenterItemV2s.add(new MineCenterItemV2(R.drawable.ic_zd, "账单", 4));
        mineCenterItemV2s.add(new MineCenterItemV2(R.drawable.ic_zygl, "执业管理", 5));
        mineCenterItemV2s.add(new MineCenterItemV2(R.mipmap.ic_wdkf, "我的客服", 6));
        mineCenterItemV2s.add(new MineCenterItemV2(R.mipmap.ic_set, "设置", 9));
        setNewData(mineCenterItemV2s);
    }

    @Override
    protected void convert(MineCenterViewHolder helper, MineCenterItemV2 item) {
        helper.content.setText(item.getContent());
        helper.icon.setImageResource(item.getIconId());
    }

    /**
     * Finds icon and content once per inflated row, so convert only sets values when a row is
     * reused.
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
