/*
 * Binds consultation order rows into a multi-layout list, choosing a row layout per order status
 * and filling in patient, order type, expert and time text. The constructor maps status codes to
 * layouts. The library then calls convert for each visible row, and convert dispatches on
 * getOrderStatus to one binder per layout group. Every binder except the cancelled one attaches a
 * row click that hands the bound item to the listener set through setListener, so that listener
 * must be set before any such row is tapped. The nested holder classes look up the same view ids
 * the binders write to.
 */
package com.soldenia.doctor.worktable.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class NewApplyOrderListAdapter extends BaseMultiItemQuickAdapter<OrderItemEntity, BaseViewHolder> {
    /**
     * Kept at 23 characters, within the limit older Android releases put on log tags.
     */
    private static final String TAG = "NewApplyOrderListAdapte";
    /**
     * Receives the tapped order. It stays null until setListener is called, and the row handlers
     * call it without checking.
     */
    private OnClickItemListener listener;

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tapped row. It receives the same entity object that convert bound to that
     * row.
     */
    public interface OnClickItemListener {
        public void onClick(OrderItemEntity item);
    }

    /**
     * Five statuses share the wait-resolution layout (5, 8, 10, 20 and 55), while 6, 30, 40 and 50
     * each get their own. A status missing here also has no case in convert, so nothing is bound
     * for it.
     */
    public NewApplyOrderListAdapter(List<OrderItemEntity> data) {
        super(data);

        addItemType(6, R.layout.by_item_order_list_new_apply);

        addItemType(55, R.layout.by_item_order_list_wait_resolution);
        addItemType(5, R.layout.by_item_order_list_wait_resolution);
        addItemType(8, R.layout.by_item_order_list_wait_resolution);
        addItemType(10, R.layout.by_item_order_list_wait_resolution);
        addItemType(20, R.layout.by_item_order_list_wait_resolution);

        addItemType(30, R.layout.by_item_order_list_running);

        addItemType(40, R.layout.by_item_order_list_complete);

        addItemType(50, R.layout.worktab_by_item_order_list_cancle);

    }

    /**
     * The library picks the layout from the item's type, but this switch picks the binder from
     * getOrderStatus. The two values must agree, or a binder writes to ids its layout may not
     * contain.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderItemEntity item) {

        helper.getItemViewType();
        switch (item.getOrderStatus()) {
            case 6:                 // 新申请
                newApply(helper, item);
                break;
            case 55:
            case 5:
            case 8:
            case 10:
            case 20:
                waitResolution(helper, item);
                break;
            case 30:                // 进行中
                running(helper, item);
                break;
            case 40:                // 已完成
                completeOrder(helper, item);
                break;
            case 50:                // 已取消
                cancleOrder(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * Fills a cancelled row with the close time as end, the create time as start and the update
     * time in the header. It registers no click handler, so tapping a cancelled row never reaches
     * the listener.
     */
    private void cancleOrder(BaseViewHolder helper, OrderItemEntity item) {

        switch (item.getOrderStatus()) {
            case 50://已取消
                helper.setText(R.id.vOrderStatus, "已取消");
                helper.setText(R.id.vEndTime, item.getCloseTime());
                break;
            default:
                break;
        }

        // Appending "" turns each value into a String, so a null shows as the text null. Sex code
        // 1 reads 男 and any other value 女; order type 4 reads 视频 and any other 图文. For example,
        // age 30, sex 2 and type 1 give ",30,女" after the name and 图文.
        helper.setText(R.id.vTime, item.getOrderUpdateTimeStr() + "")
                .setText(R.id.vPatientInfo, item.getPatientName() + "," + item.getPatientAge() + "," + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, "" + item.getExpertHosName() + " " + item.getExpertName()).setText(R.id.vStartTime, item.getOrderCreateTimeStr() + "");
    }

    /**
     * 待处理 item type 5 8 10 20 55
     *
     * @param helper
     * @param item
     */
    private void waitResolution(BaseViewHolder helper, OrderItemEntity item) {
        // 5:待患者签署；8:待分配；10:待支付；20:待接诊；55:待处理
        switch (item.getOrderStatus()) {
            case 5://待患者签署。
                helper.setText(R.id.vOrderStatus, "待患者签署");
                break;
            case 8://待分配。
                helper.setText(R.id.vOrderStatus, "待分配");
                break;
            case 10://待支付。
                helper.setText(R.id.vOrderStatus, "待支付");
                break;
            case 20://待接诊。
                helper.setText(R.id.vOrderStatus, "待接诊");
                break;
            case 55://待处理
                helper.setText(R.id.vOrderStatus, "待处理");
                break;
            // Only reached if this method receives a status outside the five above; convert never
            // passes one.
            default:
                helper.setText(R.id.vOrderStatus, "未知状态");
        }
        // Runs on every bind, so the group id is logged again each time the row scrolls back into
        // view.
        Log.i(TAG, "groupid:" + item.getGroupId());
        helper.setText(R.id.vTime, item.getOrderUpdateTimeStr() + "")
                .setText(R.id.vPatientInfo, item.getPatientName() + "," + item.getPatientAge() + "," + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, "" + item.getExpertHosName() + " " + item.getExpertName());

        // Set anew on every bind because holders are recycled. The handler captures this item, so
        // a tap reports the order now shown rather than one bound earlier.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item);
            }
        });
    }

    /**
     * 已完成 item type 40
     *
     * @param helper
     * @param item
     */
    private void completeOrder(BaseViewHolder helper, OrderItemEntity item) {
        int orderStatus = item.getOrderStatus();
        switch (orderStatus) {

            case 40://已完成：

                helper.setText(R.id.vOrderStatus, "已完成");
                helper.setText(R.id.vEndTime, item.getFinishTime());
                break;
            default:
                break;

        }

        // Unlike the cancelled row, the start column here comes from getOrderBeginTime rather than
        // the create time, and the end column was set above from the finish time.
        helper.setText(R.id.vTime, item.getOrderUpdateTimeStr() + "")
                .setText(R.id.vPatientInfo, item.getPatientName() + "," + item.getPatientAge() + "," + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, "" + item.getExpertHosName() + " " + item.getExpertName())
                .setText(R.id.vStartTime, item.getOrderBeginTime() + "");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item);
            }
        });

    }

    /**
     * 进行中 item type 30
     *
     * @param helper
     * @param item
     */
    private void running(BaseViewHolder helper, OrderItemEntity item) {
        // 如果有开始时间，取开始时间，没有的话取接诊时间
        if (!StringUtils.isBlank(item.getBeginTime())) {
            // A non-blank begin time wins, and only a blank one falls back to the consultation
            // time. For example, begin "" with consultation "10:00" shows 10:00.
            helper.setText(R.id.vStartTime, item.getBeginTime() + "");
        } else {
            helper.setText(R.id.vStartTime, item.getConsultationTime() + "");
        }
        // Running rows put the create time in the header where the other binders use the update
        // time. The status text is fixed because convert sends only status 30 here.
        helper.setText(R.id.vTime, item.getOrderCreateTimeStr() + "")
                .setText(R.id.vPatientInfo, item.getPatientName() + "," + item.getPatientAge() + "," + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, "" + item.getExpertHosName() + " " + item.getExpertName())
                .setText(R.id.vOrderStatus, "进行中");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item);
            }
        });
    }

    /**
     * 首次申请 item type 6
     *
     * @param baseViewHolder
     * @param item
     */
    private void newApply(BaseViewHolder baseViewHolder, OrderItemEntity item) {
        // Name, age/sex and chief complaint go to separate views. The name gets an @ prefix, and
        // the age/sex text starts with a comma so it reads on from the name; for example, age 30
        // and sex 1 give ",30,男".
        baseViewHolder.setText(R.id.vTime, item.getOrderUpdateTimeStr() + "")
                .setText(R.id.vPatientName, "@" + item.getPatientName())
                .setText(R.id.vPatientSexAge, "," + item.getPatientAge() + "," + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vPatientCase, "主诉:" + item.getPatCaseMainSuit() + "");

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item);
            }
        });
    }

    /**
     * 进行中
     */
    public static class RunningOrderListViewHolder extends BaseViewHolder {

        TextView vTime;
        /**
         * Holds the vPatientInfo view, which the binders fill with name, age and sex together, not
         * age and sex alone.
         */
        TextView vPatientAgeAndSex;
        TextView vOrderType;
        TextView vOrderStatus;
        TextView vExpertInfo;
        TextView vStartTime;

        public RunningOrderListViewHolder(View view) {
            super(view);

            vTime = view.findViewById(R.id.vTime);
            vPatientAgeAndSex = view.findViewById(R.id.vPatientInfo);
            vOrderType = view.findViewById(R.id.vOrderType);
            vOrderStatus = view.findViewById(R.id.vOrderStatus);
            vExpertInfo = view.findViewById(R.id.vExpertInfo);
            vStartTime = view.findViewById(R.id.vStartTime);
        }

    }

    /**
     * 已完成
     */
    public static class CompleteOrderListViewHolder extends BaseViewHolder {

        TextView vTime;
        TextView vPatientAgeAndSex;
        TextView vOrderType;
        TextView vOrderStatus;
        TextView vExpertInfo;
        TextView vStartTime;
        /**
         * The only field beyond the running holder's set, matching the end time that completeOrder
         * writes.
         */
        TextView vEndTime;

        public CompleteOrderListViewHolder(View view) {
            super(view);

            vTime = view.findViewById(R.id.vTime);
            vPatientAgeAndSex = view.findViewById(R.id.vPatientInfo);
            vOrderType = view.findViewById(R.id.vOrderType);
            vOrderStatus = view.findViewById(R.id.vOrderStatus);
            vExpertInfo = view.findViewById(R.id.vExpertInfo);
            vStartTime = view.findViewById(R.id.vStartTime);
            vEndTime = view.findViewById(R.id.vEndTime);
        }

    }


    /**
     * 等待处理
     */
    public static class WaitOrderListViewHolder extends BaseViewHolder {

        TextView vTime;
        TextView vPatientAgeAndSex;
        TextView vOrderType;
        TextView vOrderStatus;
        TextView vExpertInfo;

        public WaitOrderListViewHolder(View view) {
            super(view);
            vTime = view.findViewById(R.id.vTime);
            vPatientAgeAndSex = view.findViewById(R.id.vPatientInfo);
            vOrderType = view.findViewById(R.id.vOrderType);
            vOrderStatus = view.findViewById(R.id.vOrderStatus);
            vExpertInfo = view.findViewById(R.id.vExpertInfo);
        }

    }

    /**
     * 新申请
     */
    public static class NewApplyOrderListViewHolder extends BaseViewHolder {

        TextView vTime;
        TextView vPatientName;
        TextView vPatientAgeAndSex;
        TextView vPatientCase;

        public NewApplyOrderListViewHolder(View view) {
            super(view);
            vTime = view.findViewById(R.id.vTime);
            vPatientName = view.findViewById(R.id.vPatientName);
            // Looks up vPatientSexAge, the id newApply fills with the comma-led age and sex text.
            vPatientAgeAndSex = view.findViewById(R.id.vPatientSexAge);
            vPatientCase = view.findViewById(R.id.vPatientCase);
        }
    }

}
