/*
 * Binds each order row to a layout chosen by the order's status code and fills that layout's text
 * views from an OrderItemEntityV2. The constructor maps each status code to a layout. convert then
 * switches on the same status to pick a per-status filler, and afterwards adjusts the expert and
 * time captions and the order-type view according to mConsuStatus. mConsuStatus is read once from
 * a service that ARouter looks up when the adapter is built. Most fillers finish with
 * noExpertInfo, which replaces the expert line with a placeholder when hospital or department is
 * empty, and bgColor, which tints the row's colour strip by procedure.
 */
package com.soldenia.doctor.worktable.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class OrderListAdapterV2 extends BaseMultiItemQuickAdapter<OrderItemEntityV2, OrderListAdapterV2.OrderListViewHolderV2> {
    private OnClickItemListener listener;

    /**
     * Resolved by route path while the adapter is constructed. The cast requires the route to
     * yield an IUpdateVerStatus, and a null result makes the next initializer throw a
     * NullPointerException.
     */
    private IUpdateVerStatus updateVerStatus = (IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
    /**
     * Read only once per adapter, so a mode change is not shown until a new adapter is created.
     */
    private int mConsuStatus = updateVerStatus.getConsuStatus(mContext);

    public interface OnClickItemListener {
        void onClick(OrderItemEntity entity);
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * The library picks each row's layout from the entity's item type, while convert switches on
     * getOrderStatus. The two must agree, or a filler would set text on views its layout does not
     * contain.
     */
    public OrderListAdapterV2(List<OrderItemEntityV2> list) {
        super(list);
        // item type is the order status
        addItemType(5, R.layout.worktab_by_item_wait_sign_v2);
        addItemType(6, R.layout.worktab_by_item_newapply_v2);
        addItemType(56, R.layout.worktab_by_item_draft_v2);//草稿
        addItemType(8, R.layout.worktab_by_item_wait_distribute_v2);
        addItemType(10, R.layout.worktab_by_item_wait_pay_v2);
        addItemType(20, R.layout.worktab_by_item_wait_receive_v2);
        addItemType(30, R.layout.worktab_by_item_running_v2);
        addItemType(40, R.layout.worktab_by_item_finish_v2);
        addItemType(50, R.layout.worktab_by_item_cancle_v2);
    }

    @Override
    protected void convert(OrderListViewHolderV2 helper, OrderItemEntityV2 item) {
        // Any status not listed here writes no order data; the row only gets the caption
        // adjustments below.
        switch (item.getOrderStatus()) {
            case 5:
                waitSign(helper,item);
                break;
            case 6:
                newApply(helper,item);
                break;
            case 8:
                waitDistribution(helper,item);
                break;
            case 10:
                waitPay(helper,item);
                break;
            case 20:
                waitingReceiver(helper,item);
                break;
            case 30:
                running(helper,item);
                break;
            case 40:
                finish(helper,item);
                break;
            case 50:
                cancle(helper,item);
                break;
            case 56:
                draft(helper,item);
                break;
            default:
                break;
        }

        // 4626: consultation mode, 4627: outpatient mode
        if (helper.vDiagNameView != null) {
            // A mode other than the two listed leaves the caption text that the layout defines.
            if (mConsuStatus == 4626) {
                helper.vDiagNameView.setText("会诊专家");
            } else if (mConsuStatus == 4627) {
                helper.vDiagNameView.setText("门诊专家");
            }
        }

        // Only mode 4627 hides the order type. INVISIBLE keeps the view's space, so neighbouring
        // views do not move. Because mConsuStatus is fixed for the adapter, every row gets the
        // same treatment.
        if (helper.vOrderType != null) {
            if (mConsuStatus == 4627) {
                helper.vOrderType.setVisibility(View.INVISIBLE);
            }
        }

        // The same mode rule as the expert caption, applied here to the time label.
        if (helper.vDiaTimeLabelView != null) {
            if (mConsuStatus == 4626) {
                helper.vDiaTimeLabelView.setText("会诊时间");
            } else if (mConsuStatus == 4627) {
                helper.vDiaTimeLabelView.setText("门诊时间");
            }
        }


    }
    /**
     * Looks up each view once per inflated row. findViewById returns null for ids the current
     * layout lacks, which is why convert null-checks the caption views, while each filler relies
     * on its own layout having every view it touches.
     */
    class OrderListViewHolderV2 extends BaseViewHolder {
        TextView vOrderType;//订单类型
        TextView vConsulationEndTime;//会诊结束时间
        TextView vConsulationStartTime;//会诊开始时间
        TextView vOrderStatus;//订单状态
        TextView vOrderTime;//订单时间
        TextView vPatientInfo;//就诊人信息
        TextView vExpertInfo;//专家信息
        TextView mine_apply;//我的申请
        TextView vEndTime;
        TextView vTime;
        TextView vMainSuit;
        TextView vDiagNameView;
        View colorView;
        TextView vDiaTimeLabelView;
        public OrderListViewHolderV2(View itemView) {
            super(itemView);
            vOrderType=itemView.findViewById(R.id.vOrderType);
            vConsulationEndTime=itemView.findViewById(R.id.vConsulationEndTime);
            vConsulationStartTime=itemView.findViewById(R.id.vConsulationStartTime);
            vOrderStatus=itemView.findViewById(R.id.vOrderStatus);
            vOrderTime=itemView.findViewById(R.id.vOrderTime);
            vPatientInfo=itemView.findViewById(R.id.vPatientInfo);
            vExpertInfo=itemView.findViewById(R.id.vExpertInfo);
            mine_apply=itemView.findViewById(R.id.mine_apply);
            vEndTime=itemView.findViewById(R.id.vEndTime);
            vTime=itemView.findViewById(R.id.vTime);
            vMainSuit=itemView.findViewById(R.id.vMainSuit);
            colorView=itemView.findViewById(R.id.view);
            vDiagNameView=itemView.findViewById(R.id.order_expert);
            vDiaTimeLabelView=itemView.findViewById(R.id.consulation_time);
        }
    }

    /**
     * Procedure 1 rows, which the fillers label 我的申请, get the "#3BCC62" strip. Any other procedure
     * value, for example 2, gets "#FF7475".
     */
    private void bgColor(OrderListAdapterV2.OrderListViewHolderV2 helper, OrderItemEntityV2 itemEntityV2){
        if (itemEntityV2.getProcedure()==1){
            helper.colorView.setBackgroundColor(Color.parseColor("#3BCC62"));
        }else {
            helper.colorView.setBackgroundColor(Color.parseColor("#FF7475"));
        }
    }


    /**
     * A cancelled order shows its close time in the end-time field, where finish uses getEndTime.
     */
    private void cancle(OrderListViewHolderV2 helper, OrderItemEntityV2 item) {
        // Order type 5 is labelled 图文 and every other value 视频, so an unknown type shows the
        // second label.
        helper.vOrderType.setText(item.getOrderType() == 5 ? "图文" : "视频");
        helper.vConsulationEndTime.setText(item.getCloseTime());
        helper.vConsulationStartTime.setText(item.getStartTime());
        // Concatenating with "" turns a null time into the text "null" instead of passing null to
        // setText.
        helper.vOrderTime.setText(item.getOrderUpdateTimeStr()+"");
        // Patient sex 1 gives 男; any other value, including an unset 0, gives 女.
        helper.vPatientInfo.setText(item.getPatientName()+" "+(item.getPatientSex() == 1 ? "男" : "女")+" "+item.getPatientAge());
        helper.vExpertInfo.setText(item.getExpertHosName()+" "+item.getExpertDeptName()+" "+item.getExpertName());
        helper.mine_apply.setText(item.getProcedure()==1?"我的申请":"我的接收");

        noExpertInfo(helper,item);
        bgColor(helper,item);
    }

    private void finish(OrderListViewHolderV2 helper, OrderItemEntityV2 item) {

        helper.vOrderType.setText(item.getOrderType() == 5 ? "图文" : "视频");
        // Only isHaveReport == 1 counts as a report being uploaded; every other value shows 未传报告.
        helper.vOrderStatus.setText(item.getIsHaveReport() == 1 ? "已传报告" : "未传报告");
        helper.vConsulationEndTime.setText(item.getEndTime());
        helper.vConsulationStartTime.setText(item.getStartTime());
        helper.vOrderTime.setText(item.getOrderUpdateTimeStr()+"");
        helper.vPatientInfo.setText(item.getPatientName()+" "+(item.getPatientSex() == 1 ? "男" : "女")+" "+item.getPatientAge());
        helper.vExpertInfo.setText(item.getExpertHosName()+" "+item.getExpertDeptName()+" "+item.getExpertName());
        helper.mine_apply.setText(item.getProcedure()==1?"我的申请":"我的接收");

        noExpertInfo(helper,item);
        bgColor(helper,item);
    }

    private void running(OrderListViewHolderV2 helper, OrderItemEntityV2 item) {
        helper.vOrderType.setText(item.getOrderType() == 5 ? "图文" : "视频");
        // StringUtils.isEmpty treats both null and "" as empty, so a row without a start time
        // shows the consultation time instead.
        if (StringUtils.isEmpty(item.getStartTime())){
            helper.vEndTime.setText(item.getConsultationTime());
        }else {
            helper.vEndTime.setText(item.getStartTime());
        }
        helper.vOrderTime.setText(item.getOrderUpdateTimeStr()+"");
        helper.vPatientInfo.setText(item.getPatientName()+" "+(item.getPatientSex() == 1 ? "男" : "女")+" "+item.getPatientAge());
        helper.vExpertInfo.setText(item.getExpertHosName()+" "+item.getExpertDeptName()+" "+item.getExpertName());
        helper.mine_apply.setText(item.getProcedure()==1?"我的申请":"我的接收");

        noExpertInfo(helper,item);
        bgColor(helper,item);
    }

    private void waitSign(OrderListViewHolderV2 helper , OrderItemEntityV2 item) {
        helper.vOrderType.setText(item.getOrderType() == 5 ? "图文" : "视频");
        helper.vOrderTime.setText(item.getOrderUpdateTimeStr()+"");
        helper.vPatientInfo.setText(item.getPatientName()+" "+(item.getPatientSex() == 1 ? "男" : "女")+" "+item.getPatientAge());
        helper.vExpertInfo.setText(item.getExpertHosName()+" "+item.getExpertDeptName()+" "+item.getExpertName());
        helper.mine_apply.setText(item.getProcedure()==1?"我的申请":"我的接收");

        noExpertInfo(helper,item);
        bgColor(helper,item);
    }

    private void waitPay(OrderListViewHolderV2 helper, OrderItemEntityV2 item) {
        helper.vOrderType.setText(item.getOrderType() == 5 ? "图文" : "视频");
        // Waiting-payment rows put the start time, not the update time, into the order-time field,
        // as waitDistribution also does.
        helper.vOrderTime.setText(item.getStartTime()+"");
        helper.vPatientInfo.setText(item.getPatientName()+" "+(item.getPatientSex() == 1 ? "男" : "女")+" "+item.getPatientAge());
        helper.vExpertInfo.setText(item.getExpertHosName()+" "+item.getExpertDeptName()+" "+item.getExpertName());
        helper.mine_apply.setText(item.getProcedure()==1?"我的申请":"我的接收");

        noExpertInfo(helper,item);

        bgColor(helper,item);
    }

    private void waitDistribution(OrderListViewHolderV2 helper, OrderItemEntityV2 item) {
        helper.vOrderType.setText(item.getOrderType() == 5 ? "图文" : "视频");
        helper.vOrderTime.setText(item.getStartTime()+"");
        helper.vPatientInfo.setText(item.getPatientName()+" "+(item.getPatientSex() == 1 ? "男" : "女")+" "+item.getPatientAge());
        helper.vExpertInfo.setText(item.getExpertHosName()+" "+item.getExpertDeptName()+" "+item.getExpertName());
        helper.mine_apply.setText(item.getProcedure()==1?"我的申请":"我的接收");

        noExpertInfo(helper,item);
        bgColor(helper,item);
    }

    private void waitingReceiver(OrderListViewHolderV2 helper, OrderItemEntityV2 item) {
        helper.vOrderType.setText(item.getOrderType() == 5 ? "图文" : "视频");
        // In the waiting-receive layout the update time goes to vTime instead of vOrderTime.
        helper.vTime.setText(item.getOrderUpdateTimeStr()+"");
        helper.vPatientInfo.setText(item.getPatientName()+" "+(item.getPatientSex() == 1 ? "男" : "女")+" "+item.getPatientAge());
        helper.vExpertInfo.setText(item.getExpertHosName()+" "+item.getExpertDeptName()+" "+item.getExpertName());
        helper.mine_apply.setText(item.getProcedure()==1?"我的申请":"我的接收");

        noExpertInfo(helper,item);
        bgColor(helper,item);
    }

    /**
     * Draft rows bind no data, so they show only the layout's static content plus the captions set
     * in convert.
     */
    private void draft(OrderListViewHolderV2 helper, OrderItemEntityV2 item) {
    }

    /**
     * New applications show the main complaint and skip order type and expert line. noExpertInfo
     * still runs, but it writes only if the layout has a vExpertInfo view.
     */
    private void newApply(OrderListViewHolderV2 helper, OrderItemEntityV2 item) {
        helper.vMainSuit.setText(item.getMainSuit());
        helper.vTime.setText(item.getOrderUpdateTimeStr()+"");
        helper.vPatientInfo.setText(item.getPatientName()+" "+(item.getPatientSex() == 1 ? "男" : "女")+" "+item.getPatientAge());
        helper.mine_apply.setText(item.getProcedure()==1?"我的申请":"我的接收");

        noExpertInfo(helper,item);
        bgColor(helper,item);
    }

    /**
     * Runs after the filler has already written the expert line, so it overrides that text. For
     * example, hospital "A" with an empty department becomes 暂无. The findViewById check skips
     * layouts without that id, since BaseViewHolder.setText needs the view to exist.
     */
    private void noExpertInfo(OrderListAdapterV2.OrderListViewHolderV2 helper ,OrderItemEntityV2 item){
        if (StringUtils.isEmpty(item.getExpertHosName())||StringUtils.isEmpty(item.getExpertDeptName())){
            View view = helper.itemView.findViewById(R.id.vExpertInfo);
            if (view!=null){
                helper.setText(R.id.vExpertInfo,"暂无");
            }
        }
    }
}
