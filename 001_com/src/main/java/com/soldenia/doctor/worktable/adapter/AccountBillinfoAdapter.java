/*
 * Renders bill rows. Each row shows the service name looked up from the bill's code, the creation
 * time reformatted from its stored string, and the amount with a sign and color chosen by bill
 * type. A custom holder caches the three TextViews so convert can set them directly, and the
 * context is used only to resolve colors.
 */
package com.soldenia.doctor.worktable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.AccountBillinfoDataEntity;
import com.soldenia.doctor.worktable.util.ServCodeEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单账单的adapter
 */
public class AccountBillinfoAdapter extends BaseQuickAdapter<AccountBillinfoDataEntity.ContentBean, AccountBillinfoAdapter.AccountBillinfoListHolder> {
    private Context mContext;

    public AccountBillinfoAdapter(@Nullable List<AccountBillinfoDataEntity.ContentBean> data, Context context) {
        super(R.layout.by_item_account_billinfo_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(AccountBillinfoListHolder helper, AccountBillinfoDataEntity.ContentBean item) {
        // When the lookup gives null or an empty name, the row shows a fixed "other type" label.
        String servName = ServCodeEnum.getServName(item.getServCode());
        if (!TextUtils.isEmpty(servName)) {
            helper.vAccountSourceTv.setText(servName);
        } else {
            helper.vAccountSourceTv.setText("其他类型");
        }

        // The pattern expects a literal T between date and time, milliseconds, and a numeric
        // offset such as +0800; a string in another shape does not parse with it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date date = TimeUtils.string2Date(item.getXCreateTime(), simpleDateFormat);
        String dateString = TimeUtils.date2String(date);
        // The time view is set only when formatting produced text; otherwise the view is left as
        // it was.
        if (!TextUtils.isEmpty(dateString))
            helper.vAccountCreateTime.setText(dateString);

        // Bill type 1 shows "+ amount元" in color_3576E0. Any other value, including 0 or an
        // unknown type, shows "- amount元" in color_FFA826.
        int mMoneyType = item.getBillType();
        if (mMoneyType == 1) {
            helper.vAccountAcrualMoney.setTextColor(mContext.getResources().getColor(R.color.color_3576E0));
            helper.vAccountAcrualMoney.setText("+ " + item.getBillMoney() + "元");
        } else {
            helper.vAccountAcrualMoney.setTextColor(mContext.getResources().getColor(R.color.color_FFA826));
            helper.vAccountAcrualMoney.setText("- " + item.getBillMoney() + "元");
        }
    }

    /**
     * The three views are looked up once per inflated row and then reused by every convert call on
     * that row.
     */
    public class AccountBillinfoListHolder extends BaseViewHolder {
        TextView vAccountCreateTime, vAccountAcrualMoney, vAccountSourceTv;

        public AccountBillinfoListHolder(View view) {
            super(view);
            vAccountSourceTv = (TextView) view.findViewById(R.id.source_tv);
            vAccountCreateTime = (TextView) view.findViewById(R.id.create_time_tv);
            vAccountAcrualMoney = (TextView) view.findViewById(R.id.actual_money_tv);
        }
    }
}
