/*
 * Lists consultation orders, choosing each row's layout by a status code. The multi-item adapter
 * looks up each entity's item type among the codes registered in the constructor, and convert then
 * switches on getOrderStatus to fill that layout. Statuses 5, 8, 10, 20 and 55 share one waiting
 * layout and get their label from waitResolution, while 6, 30, 40 and 50 each have their own
 * method.
 */
package com.soldenia.doctor.worktable.adapter;

import cn.finalteam.toolsfinal.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.DoctorConsultationAllOrderEntity;
import com.soldenia.doctor.worktable.util.TimeUtil;

import java.util.List;

/**
 * 会诊订单列表adapter
 */
public class ConsulationDoctorOrderListAdapter extends BaseMultiItemQuickAdapter<DoctorConsultationAllOrderEntity, BaseViewHolder> {

    /**
     * Every filled row's click lambda calls this listener when tapped, so it has to be set before
     * rows can be tapped.
     */
    private OnClickItemListener listener;

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public ConsulationDoctorOrderListAdapter(List<DoctorConsultationAllOrderEntity> data) {
        super(data);
        // Codes register layouts, so an item whose type is not among them has no layout here; most
        // states share the waiting layout.
        addItemType(6, R.layout.by_item_order_list_new_apply);//新申请
        addItemType(55, R.layout.by_item_order_list_wait_resolution);//待处理
        addItemType(5, R.layout.by_item_order_list_wait_resolution);//待签署
        addItemType(8, R.layout.by_item_order_list_wait_resolution);//待分配
        addItemType(10, R.layout.by_item_order_list_wait_resolution);//未支付
        addItemType(20, R.layout.by_item_order_list_wait_resolution);//待接诊
        addItemType(30, R.layout.by_item_order_list_running);//进行中
        addItemType(40, R.layout.by_item_order_list_complete);//已完成
        addItemType(50, R.layout.worktab_by_item_order_list_cancel);//已取消
    }


    @Override
    protected void convert(BaseViewHolder helper, DoctorConsultationAllOrderEntity item) {
        // Any status outside these cases gets no binding, so the row keeps whatever its inflated
        // or recycled views show.
        switch (item.getOrderStatus()) {
            case 5:
            case 8:
            case 10:
            case 20:
            case 55:
                waitResolution(helper, item);
                break;
            case 6:
                newApply(helper, item);
                break;
            case 30:
                running(helper, item);
                break;
            case 40:
                completeOrder(helper, item);
                break;
            case 50:
                cancel(helper, item);
                break;
            default:

                break;
        }

    }

    //待处理
    private void waitResolution(BaseViewHolder holder, DoctorConsultationAllOrderEntity item) {
        switch (item.getOrderStatus()) {
            case 5:
                holder.setText(R.id.vOrderStatus, "待患者签署");
                break;
            case 8:

                holder.setText(R.id.vOrderStatus, "待分配");
                break;
            case 10:
                holder.setText(R.id.vOrderStatus, "未支付");
                break;
            case 20:
                holder.setText(R.id.vOrderStatus, "待接诊");
                break;
            case 55:
                holder.setText(R.id.vOrderStatus, "待处理");
                break;
            default:
                holder.setText(R.id.vOrderStatus, "未知状态");
                break;
        }
        // Waiting rows show the creation time, while the other states show the update time. The
        // patient text joins name, age and sex with full-width commas, for example name A, age 30,
        // sex 1 gives "A，30，男"; any sex other than 1 gives 女. Order type 4 shows video, any other
        // type shows picture-text, and the expert text is the hospital name, a space, then the
        // expert name.
        holder.setText(R.id.vTime, TimeUtil.getChatTime(false, TimeUtil.stringToLong(item.getOrderCreateTimeStr(), "yyyy-MM-dd HH:mm")))
                .setText(R.id.vPatientInfo, item.getPatientName() + "，" + item.getPatientAge() + "，" + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, item.getExpertHosName() + "" + " " + item.getExpertName() );
        holder.itemView.setOnClickListener(v -> listener.onClick(item));
    }


    //已完成
    private void completeOrder(BaseViewHolder holder, DoctorConsultationAllOrderEntity item) {
        // The start and end times are shown as received; appending "" turns a null value into the
        // text "null".
        holder.setText(R.id.vTime, TimeUtil.getChatTime(false, TimeUtil.stringToLong(item.getOrderUpdateTimeStr(), "yyyy-MM-dd HH:mm")))
                .setText(R.id.vPatientInfo, item.getPatientName() + "，" + item.getPatientAge() + "，" + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, item.getExpertHosName() + "" + " " + item.getExpertName() )
                .setText(R.id.vStartTime, item.getOrderBeginTime() + "")
                .setText(R.id.vEndTime, item.getOrderFinishTime() + "")
                .setText(R.id.vOrderStatus, "已完成");

        holder.itemView.setOnClickListener(v -> listener.onClick(item));

    }
    //进行中
    private void running(BaseViewHolder holder, DoctorConsultationAllOrderEntity item) {
        holder.setText(R.id.vTime, TimeUtil.getChatTime(false, TimeUtil.stringToLong(item.getOrderUpdateTimeStr(), "yyyy-MM-dd HH:mm")))
                .setText(R.id.vPatientInfo, item.getPatientName() + "，" + item.getPatientAge() + "，" + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, item.getExpertHosName() + "" + " " + item.getExpertName() )
                .setText(R.id.vOrderStatus, "进行中");

        // Uses the begin time when it is not blank; otherwise it shows the consultation date and
        // time joined with no separator.
        if (!StringUtils.isBlank(item.getOrderBeginTime()))
            holder.setText(R.id.vStartTime, item.getOrderBeginTime() + "");
        else
            holder.setText(R.id.vStartTime,  item.getConsultationDate()+ item.getConsultationTime() + "");
        holder.itemView.setOnClickListener(v -> listener.onClick(item));

    }
    //新申请
    private void newApply(BaseViewHolder baseViewHolder, DoctorConsultationAllOrderEntity item) {

        // This layout has its own ids. The name is prefixed with "@", age and sex go in a separate
        // view that starts with a full-width comma, and the chief complaint is prefixed with
        // "主诉：".
        baseViewHolder.setText(R.id.vTime, TimeUtil.getChatTime(false, TimeUtil.stringToLong(item.getOrderUpdateTimeStr(), "yyyy-MM-dd HH:mm")));
        baseViewHolder.setText(R.id.vPatientName, "@" + item.getPatientName());
        baseViewHolder.setText(R.id.vPatientSexAge, "，" + item.getPatientAge() + "，" + (item.getPatientSex() == 1 ? "男" : "女"));
        baseViewHolder.setText(R.id.vPatientCase, "主诉：" + item.getPatCaseMainSuit() + "");
        baseViewHolder.itemView.setOnClickListener(v -> listener.onClick(item));

    }


    //已取消
    private void cancel(BaseViewHolder holder, DoctorConsultationAllOrderEntity item) {
        // For cancelled orders, the start-time view shows the closed time instead.
        holder.setText(R.id.vTime, TimeUtil.getChatTime(false, TimeUtil.stringToLong(item.getOrderUpdateTimeStr(), "yyyy-MM-dd HH:mm")))
                .setText(R.id.vPatientInfo, item.getPatientName() + "，" + item.getPatientAge() + "，" + (item.getPatientSex() == 1 ? "男" : "女"))
                .setText(R.id.vOrderType, item.getOrderType() == 4 ? "视频" : "图文")
                .setText(R.id.vExpertInfo, item.getExpertHosName() + "" + " " + item.getExpertName() )
                .setText(R.id.vStartTime, item.getOrderClosedTime() + "")
                .setText(R.id.vOrderStatus, "已取消");
        holder.itemView.setOnClickListener(v -> listener.onClick(item));

    }

    /**
     * This is the callback each row uses to hand its tapped order to the screen.
     */
    public interface OnClickItemListener {
        void onClick(DoctorConsultationAllOrderEntity item);
    }

}
