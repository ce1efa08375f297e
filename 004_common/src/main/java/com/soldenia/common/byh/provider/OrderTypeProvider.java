package com.soldenia.common.byh.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.service.IOrderTypeProvider;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

/**
 * The program's IOrderTypeProvider: the kind of order follows the consultation mode the doctor
 * works in (IUpdateVerStatus): remote clinic (4627) is the clinic kind, 4, which the booking page
 * reads as 门诊; consultation (4626) answers 0, which it reads as 会诊.
 */
@Route(path = "/ordercs/pro/OrderTypeProvider")
public class OrderTypeProvider implements IOrderTypeProvider {
    public static final int ORDER_TYPE_CLINIC = 4;
    public static final int ORDER_TYPE_CONSULTATION = 0;

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public int getOrderType() {
        IUpdateVerStatus updateVerStatus = ARouter.getInstance().navigation(IUpdateVerStatus.class);
        int consuStatus = updateVerStatus.getConsuStatus(mContext);
        return consuStatus == UpdateVerStatusProvider.CONSU_STATUS_CLINIC ? ORDER_TYPE_CLINIC : ORDER_TYPE_CONSULTATION;
    }
}
