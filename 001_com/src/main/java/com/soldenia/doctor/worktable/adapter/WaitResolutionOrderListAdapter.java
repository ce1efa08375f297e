/*
 * Binds orders to a multi-type recycler list, where each order's item type picks both the row
 * layout and the binder that fills it. Types 8 and 20 bind as waiting orders, 30 as running and 40
 * as completed. All the binders fill the same time, patient, order-type and expert fields. They
 * differ in which timestamp heads the row and in which start and end times they add.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.finalteam.toolsfinal.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class WaitResolutionOrderListAdapter extends BaseMultiItemQuickAdapter<OrderItemEntity, BaseViewHolder> {
    public WaitResolutionOrderListAdapter(@Nullable List<OrderItemEntity> data) {
        // Each call maps an item type to a layout. Types 8 and 20 share one layout and one binder,
        // while 40 and 50 use different layouts but the same binder.
        super(data);
        addItemType(8, R.layout.by_item_order_receiver_wait);
        addItemType(20, R.layout.by_item_order_receiver_wait);
        addItemType(30, R.layout.by_item_order_receiver_running);
        addItemType(40, R.layout.by_item_order_receiver_complete);
        addItemType(50, R.layout.by_item_order_list_complete);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemEntity item) {
        // The switch keys on the registered item type. Type 50 binds as a completed order that was
        // cancelled.
        switch (helper.getItemViewType()) {
            case 8:
            case 20:
                waitResolution(helper, item);
                break;
            case 30:
                running(helper, item);
                break;
            case 40:
                completeOrder(helper, item);
                break;
            // The order matters here: completeOrder first writes the completed status and the
            // finish time, and the two setText calls then replace them with the cancelled label
            // and the close time.
            case 50:
                completeOrder(helper, item);
                helper.setText(R.id.vOrderStatus, "已取消")
                        .setText(R.id.vEndTime, item.getCloseTime() + "");
                break;
            default:
                break;
        }
    }


    //待接诊
    private void waitResolution(BaseViewHolder holder, OrderItemEntity item) {

        // Waiting rows start with the update time. Patient info joins name, age and sex, with sex
        // 1 as male and any other value as female, so A, 30 and sex 2 give "A,30,女". Order type 4
        // reads as video and any other type as image and text.
        holder.setText(R.id.vTime, item.getOrderUpdateTimeStr())
                .setText(R.id.vPatientInfo, item.getPatientName() + "," + item.getPatientAge() + "," + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, item.getExpertHosName() + " " + item.getExpertName())
                .setText(R.id.vOrderStatus, "待接诊");

    }

    //进行中
    private void running(BaseViewHolder holder, OrderItemEntity item) {

        // Running rows start with the creation time instead of the update time.
        holder.setText(R.id.vTime, item.getOrderCreateTimeStr())
                .setText(R.id.vPatientInfo, item.getPatientName() + "," + item.getPatientAge() + "," + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, item.getExpertHosName() + " " + item.getExpertName())
                .setText(R.id.vOrderStatus, "进行中");
        // The start time shows the begin time when it is not blank and otherwise falls back to the
        // consultation time. Appending "" turns a null value into the text "null".
        if (!StringUtils.isBlank(item.getBeginTime())) {
            holder.setText(R.id.vStartTime, item.getBeginTime() + "");
        } else {
            holder.setText(R.id.vStartTime, item.getConsultationTime() + "");
        }
    }

    //已完成
    private void completeOrder(BaseViewHolder holder, OrderItemEntity item) {
        // Completed rows start with the update time and add the begin and finish times as start
        // and end. A null time shows as "null" because of the appended "".
        holder.setText(R.id.vTime, item.getOrderUpdateTimeStr())
                .setText(R.id.vPatientInfo, item.getPatientName() + "," + item.getPatientAge() + "," + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, item.getExpertHosName() + " " + item.getExpertName())
                .setText(R.id.vOrderStatus, "已完成")
                .setText(R.id.vStartTime, item.getBeginTime() + "")
                .setText(R.id.vEndTime, item.getFinishTime() + "");
    }

    /**
     * Caches the five text views that waitResolution writes. The vPatientAgeAndSex field holds the
     * view with id vPatientInfo.
     */
    class WaitOrderListViewHolder extends BaseViewHolder {
        TextView vTime;
        TextView vPatientAgeAndSex;
        TextView vOrderType;
        TextView vOrderStatus;
        TextView vExpertInfo;

        public WaitOrderListViewHolder(View view) {
            super(view);
            vTime = (TextView) view.findViewById(R.id.vTime);
            vPatientAgeAndSex = (TextView) view.findViewById(R.id.vPatientInfo);
            vOrderType = (TextView) view.findViewById(R.id.vOrderType);
            vOrderStatus = (TextView) view.findViewById(R.id.vOrderStatus);
            vExpertInfo = (TextView) view.findViewById(R.id.vExpertInfo);
        }
    }

    /**
     * Holds the same views as the waiting holder plus vStartTime, matching what running writes.
     */
    class RunningOrderListViewHolder extends BaseViewHolder {
        TextView vTime;
        TextView vPatientAgeAndSex;
        TextView vOrderType;
        TextView vOrderStatus;
        TextView vExpertInfo;
        TextView vStartTime;

        public RunningOrderListViewHolder(View view) {
            super(view);
            vTime = (TextView) view.findViewById(R.id.vTime);
            vPatientAgeAndSex = (TextView) view.findViewById(R.id.vPatientInfo);
            vOrderType = (TextView) view.findViewById(R.id.vOrderType);
            vOrderStatus = (TextView) view.findViewById(R.id.vOrderStatus);
            vExpertInfo = (TextView) view.findViewById(R.id.vExpertInfo);
            vStartTime = (TextView) view.findViewById(R.id.vStartTime);
        }
    }

    /**
     * Adds vEndTime to the running holder's views, matching what completeOrder writes.
     */
    class CompleteOrderListViewHolder extends BaseViewHolder {
        TextView vTime;
        TextView vPatientAgeAndSex;
        TextView vOrderType;
        TextView vOrderStatus;
        TextView vExpertInfo;
        TextView vStartTime;
        TextView vEndTime;

        public CompleteOrderListViewHolder(View view) {
            super(view);
            vTime = (TextView) view.findViewById(R.id.vTime);
            vPatientAgeAndSex = (TextView) view.findViewById(R.id.vPatientInfo);
            vOrderType = (TextView) view.findViewById(R.id.vOrderType);
            vOrderStatus = (TextView) view.findViewById(R.id.vOrderStatus);
            vExpertInfo = (TextView) view.findViewById(R.id.vExpertInfo);
            vStartTime = (TextView) view.findViewById(R.id.vStartTime);
            vEndTime = (TextView) view.findViewById(R.id.vEndTime);
        }
    }
}
