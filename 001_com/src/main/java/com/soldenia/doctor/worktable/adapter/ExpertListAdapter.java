/*
 * Binds expert cards in the expert lists. The constructor reads a consultation status once through
 * an ARouter service. convert fills the expert's own fields and then routes to one of two service
 * bindings chosen by that status. Both bindings reset price, icon and count views to an unopened
 * state before applying the expert's service entries. They also record on the item itself, via
 * setOpenVideoService and setOpenGraphService, which services were found, so code reading the
 * items later sees those flags. Only the group binding registers the apply button for child
 * clicks.
 */
package com.soldenia.doctor.worktable.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.Pretty;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.entity.ExpertServiceEntity;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class ExpertListAdapter extends BaseQuickAdapter<ExpertItemEntity, ExpertListAdapter.ExpertListViewHolder> {

    /**
     * Chosen by the caller; in the group binding it decides which pair of service codes counts as
     * video and graph services.
     */
    private boolean isFamousExpert;
    /**
     * Fixed for the adapter's lifetime, so a status change takes effect only in a newly built
     * adapter.
     */
    private int mConsuStatus;

    public ExpertListAdapter(boolean isFamousExpert, @Nullable List<ExpertItemEntity> data) {
        super(R.layout.by_item_expert_list, data);
        this.isFamousExpert = isFamousExpert;
        // The route resolves to an IUpdateVerStatus provider and the cast assumes that type. The
        // status is read once here rather than on each bind.
        IUpdateVerStatus iUpdateVerStatus = (IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        mConsuStatus = iUpdateVerStatus.getConsuStatus(mContext);
    }

    @Override
    protected void convert(ExpertListViewHolder helper, ExpertItemEntity item) {
        // The expert's own fields; an entry without doctor detail (the list's click logs those)
        // keeps them empty.
        ExpertInfoEntity detail = item.getDoctorDetailInfoEntity();
        ExpertInfoEntity.UserInfoVOBean info = detail == null ? new ExpertInfoEntity.UserInfoVOBean() : detail.getUserInfoVO();
        Pretty.create().loadImage(info.getHeadPortrait()).into(helper.vHeadView);
        helper.vExpertName.setText(info.getName());
        helper.vHospitalName.setText(info.getHospitalName());
        helper.vExpertLevel.setText(info.getProfession());
        helper.vExpertDepartment.setText(info.getHospitalDeptName());
        helper.vExpertAdept.setText(info.getSpeciality());
        // A status of exactly 4626 uses the group binding; every other value uses the
        // out-of-department binding.
        if (mConsuStatus == 4626) {
            bindGroupConsuItem(helper, item);
        } else {
            bindOutDeptItem(helper, item);
        }
    }

    /**
     * 绑定外院会诊item，不区分名医和市医院通讯录
     */
    private void bindOutDeptItem(ExpertListViewHolder helper, ExpertItemEntity item) {
        List<ExpertServiceEntity> serviceList = item.getDoctorServiceInfoEntityList();
        // This branch has no graph service, so its name, icon, price and count are hidden. The
        // video slot is relabelled 远程门诊 and reset to its unopened text, colour and icon.
        helper.vGraphName.setVisibility(View.GONE);
        helper.vGraphImgView.setVisibility(View.GONE);
        helper.vExpertAmount.setVisibility(View.GONE);
        helper.vGraphCount.setVisibility(View.GONE);
        helper.vVideoConsuName.setText("远程门诊");
        helper.vExpertVideoAmount.setText("暂未开通");
        helper.vExpertVideoAmount.setTextColor(Color.parseColor("#999999"));
        helper.setImageResource(R.id.video, R.mipmap.ic_ychz1);
        helper.vVideoCount.setVisibility(View.GONE);
        // Entries are not filtered by service code, and each one overwrites the video price: with
        // amounts 30 then 50 the card shows 50元. A null or empty list leaves the unopened
        // defaults.
        if (serviceList != null) {
            for (ExpertServiceEntity entity : serviceList) {
                helper.vExpertVideoAmount.setTextColor(Color.parseColor("#999999"));
                helper.vExpertVideoAmount.setText("" + entity.getAmount() + "元");
                helper.vVideoCount.setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.video, R.mipmap.ic_ychz);
                // Nothing in this adapter sets the flag back to false.
                item.setOpenVideoService(true);
            }
        }
    }

    /**
     * 绑定名医item，或市医院通讯录
     */
    private void bindGroupConsuItem(ExpertListViewHolder helper, ExpertItemEntity item) {
        List<ExpertServiceEntity> serviceList = item.getDoctorServiceInfoEntityList();
        // The defaults here are applied on every bind. Each matching entry then overwrites its
        // slot.
        helper.vExpertAmount.setText("暂未开通");
        helper.vExpertVideoAmount.setText("暂未开通");
        helper.vExpertAmount.setTextColor(Color.parseColor("#999999"));
        helper.vExpertVideoAmount.setTextColor(Color.parseColor("#999999"));
        helper.setImageResource(R.id.graph, R.mipmap.ic_twhz1);
        helper.setImageResource(R.id.video, R.mipmap.ic_ychz1);
        helper.vGraphCount.setVisibility(View.GONE);
        helper.vVideoCount.setVisibility(View.GONE);
        // Codes are matched by exact string. Famous-expert lists use 52120 for video and 52110 for
        // graph; other lists use 103 for video and 101 for graph; any other code is skipped. For
        // example, a non-famous expert with 101 at 30 and 103 at 50 shows 30元 and 50元, and both
        // flags become true.
        if (serviceList != null && serviceList.size() > 0) {
            for (ExpertServiceEntity entity : serviceList) {
                if (entity.getServiceCode().equals("52120") && isFamousExpert) {
                    helper.vExpertVideoAmount.setTextColor(Color.parseColor("#999999"));
                    helper.vExpertVideoAmount.setText("" + entity.getAmount() + "元");
                    helper.vVideoCount.setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.video, R.mipmap.ic_ychz);
                    item.setOpenVideoService(true);
                } else if (entity.getServiceCode().equals("52110") && isFamousExpert) {
                    helper.vExpertAmount.setTextColor(Color.parseColor("#999999"));
                    helper.vExpertAmount.setText("" + entity.getAmount() + "元");
                    helper.vGraphCount.setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.graph, R.mipmap.ic_twhz);
                    item.setOpenGraphService(true);
                } else if (entity.getServiceCode().equals("103") && !isFamousExpert) {
                    helper.vExpertVideoAmount.setText("" + entity.getAmount() + "元");
                    helper.vVideoCount.setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.video, R.mipmap.ic_ychz);
                    item.setOpenVideoService(true);
                } else if (entity.getServiceCode().equals("101") && !isFamousExpert) {
                    helper.vExpertAmount.setText("" + entity.getAmount() + "元");
                    helper.vGraphCount.setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.graph, R.mipmap.ic_twhz);
                    item.setOpenGraphService(true);
                }
            }
        }
        // Registering the child view id lets taps on the apply button reach the adapter's
        // item-child click listener. Cards bound by bindOutDeptItem do not get this registration.
        helper.addOnClickListener(R.id.vApply);
    }

    /**
     * All views are looked up once per holder, so binds only set values. graph_name, graph and
     * video_consu_name are the ids that the out-of-department binding hides or relabels.
     */
    class ExpertListViewHolder extends BaseViewHolder {

        ImageView vHeadView;
        TextView vExpertName;
        TextView vHospitalName;
        TextView vApply;
        TextView vExpertAdept;
        TextView vExpertAmount;
        TextView vExpertVideoAmount;
        TextView vExpertLevel;
        TextView vExpertDepartment;
        TextView vVideoCount;
        TextView vGraphCount;
        TextView vGraphName;
        ImageView vGraphImgView;
        TextView vVideoConsuName;

        public ExpertListViewHolder(View view) {
            super(view);
            vHeadView = view.findViewById(R.id.vHeadView);
            vExpertName = view.findViewById(R.id.vExpertName);
            vHospitalName = view.findViewById(R.id.vHospitalName);
            vApply = view.findViewById(R.id.vApply);
            vExpertAdept = view.findViewById(R.id.vExpertAdept);
            vExpertAmount = view.findViewById(R.id.vExpertAmount);
            vExpertVideoAmount = view.findViewById(R.id.vExpertVideoAmount);
            vExpertLevel = view.findViewById(R.id.vExpertLevel);
            vExpertDepartment = view.findViewById(R.id.vExpertDepartment);
            vVideoCount = view.findViewById(R.id.vVideoCount);
            vGraphCount = view.findViewById(R.id.vGraphCount);
            vGraphName = view.findViewById(R.id.graph_name);
            vGraphImgView = view.findViewById(R.id.graph);
            vVideoConsuName = view.findViewById(R.id.video_consu_name);
        }
    }
}
