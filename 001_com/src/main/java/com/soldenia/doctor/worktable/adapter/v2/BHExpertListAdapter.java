/*
 * Binds a list of experts, each row showing portrait, name, hospital, title, department and
 * speciality, then fills the price and service slots according to one consultation status read at
 * construction through an ARouter service. In team mode both the graphic and the video slot show a
 * price or an unopened notice, and the apply button is registered for child clicks. In outpatient
 * mode the graphic slot is hidden and the video slot is relabelled for remote outpatient service.
 * Binding also flags each opened service on the entity itself.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.Pretty;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.R;

import java.util.List;

public class BHExpertListAdapter extends BaseQuickAdapter<ExpertItemEntityV2, BHExpertListAdapter.ExpertListViewHolder> {

    private boolean isFamousExpert = false;
    /**
     * Consultation mode, fetched once; rows bound later keep using this value.
     */
    private int mConsuStatus = 0;

    public BHExpertListAdapter(boolean isFamousExpert, @Nullable List<ExpertItemEntityV2> data) {
        super(R.layout.by_item_expert_list, data);
        this.isFamousExpert = isFamousExpert;

        // Resolves the service by its route path and casts it, so navigation must yield an
        // IUpdateVerStatus implementation or the cast throws ClassCastException.
        IUpdateVerStatus iUpdateVerStatus = (IUpdateVerStatus) ARouter.getInstance().
                build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        mConsuStatus = iUpdateVerStatus.getConsuStatus(mContext);


    }


    @Override
    protected void convert(ExpertListViewHolder helper, ExpertItemEntityV2 item) {
        Pretty.create().loadImage(item.getHeadPortrait()).into(helper.vHeadView);
        helper.vExpertName.setText(item.getName());
        helper.vHospitalName.setText(item.getRegHospitalName());
        helper.vExpertLevel.setText(item.getProfession());
        helper.vExpertDepartment.setText(item.getHospitalDeptName());
        helper.vExpertAdept.setText(item.getSpeciality());

        // Only these two status codes touch the service slots; any other value refreshes just the
        // shared text fields above.
        if (mConsuStatus == 4626) {//团队会诊
            bindGroupConsuItem(helper, item);
        } else if (mConsuStatus == 4627) {//门诊会诊
            bindOutDeptItem(helper, item);
        }

    }


    /**
     * 门诊会诊
     */
    private void bindOutDeptItem(ExpertListViewHolder helper, ExpertItemEntityV2 item) {
        // INVISIBLE rather than GONE keeps the hidden views' space, so the row's layout does not
        // shift.
        helper.vGraphName.setVisibility(View.INVISIBLE);
        helper.vGraphImgView.setVisibility(View.INVISIBLE);

        helper.vExpertAmount.setVisibility(View.INVISIBLE);
        helper.vGraphCount.setVisibility(View.INVISIBLE);
        helper.vVideoConsuName.setText("远程门诊");
        helper.vApply.setText("申请门诊");

        // A null status and -1 both count as not opened; any other value, for example 0, shows the
        // remote outpatient price with 元 appended.
        if (item.getRemoteClcStatus() != null && item.getRemoteClcStatus() != -1) {//远程门诊已开通
            helper.vExpertVideoAmount.setTextColor(Color.parseColor("#999999"));
            helper.vExpertVideoAmount.setText(item.getRemotelcPrice() + "元");
            helper.vVideoCount.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.video, R.mipmap.ic_ychz);
            // The flag is only ever set to true here, never cleared, so an item once seen as open
            // stays marked on later binds.
            item.setOpenVideoService(true);
        } else {//远程门诊未开通
            helper.vExpertVideoAmount.setText("暂未开通");
            helper.vExpertVideoAmount.setTextColor(Color.parseColor("#999999"));
            helper.setImageResource(R.id.video, R.mipmap.ic_ychz1);
            helper.vVideoCount.setVisibility(View.GONE);
        }
    }


    /**
     * 团队会诊
     */
    private void bindGroupConsuItem(ExpertListViewHolder helper, ExpertItemEntityV2 item) {

        if (item.getGraphicStatus() != null && item.getGraphicStatus() != -1) {//图文会诊已开通
            helper.vExpertAmount.setTextColor(Color.parseColor("#999999"));
            double graphicPrice = item.getGraphicPrice();
            // Concatenating a double prints its decimal form, so a price of 50 shows as 50.0元.
            helper.vExpertAmount.setText(graphicPrice + "元");
            helper.vGraphCount.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.graph, R.mipmap.ic_twhz);
            item.setOpenGraphService(true);
        } else {//图文会诊未开通
            helper.vExpertAmount.setText("暂未开通");
            helper.vExpertAmount.setTextColor(Color.parseColor("#999999"));
            helper.setImageResource(R.id.graph, R.mipmap.ic_twhz1);
            helper.vGraphCount.setVisibility(View.GONE);
        }

        // Checked independently of the graphic status, so one row can show one service open and
        // the other not.
        if (item.getVideoStatus() != null && item.getVideoStatus() != -1) {//视频会诊已开通
            helper.vExpertVideoAmount.setTextColor(Color.parseColor("#999999"));
            helper.vExpertVideoAmount.setText(item.getVideoPrice() + "元");
            helper.vVideoCount.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.video, R.mipmap.ic_ychz);
            item.setOpenVideoService(true);
        } else {//视频会诊未开通
            helper.vExpertVideoAmount.setText("暂未开通");
            helper.vExpertVideoAmount.setTextColor(Color.parseColor("#999999"));
            helper.setImageResource(R.id.video, R.mipmap.ic_ychz1);
            helper.vVideoCount.setVisibility(View.GONE);
        }


        // Only the team path registers vApply as a child-click target.
        helper.addOnClickListener(R.id.vApply);
    }

    /**
     * Caches every view both bind paths touch; the graph, graph_name and video_consu_name ids map
     * to fields with other names.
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


        public ExpertListViewHolder(View itemView) {
            super(itemView);
            vHeadView = itemView.findViewById(R.id.vHeadView);
            vExpertName = itemView.findViewById(R.id.vExpertName);
            vHospitalName = itemView.findViewById(R.id.vHospitalName);
            vApply = itemView.findViewById(R.id.vApply);
            vExpertAdept = itemView.findViewById(R.id.vExpertAdept);
            vExpertAmount = itemView.findViewById(R.id.vExpertAmount);
            vExpertVideoAmount = itemView.findViewById(R.id.vExpertVideoAmount);
            vExpertLevel = itemView.findViewById(R.id.vExpertLevel);
            vExpertDepartment = itemView.findViewById(R.id.vExpertDepartment);
            vVideoCount = itemView.findViewById(R.id.vVideoCount);
            vGraphCount = itemView.findViewById(R.id.vGraphCount);

            vGraphName = itemView.findViewById(R.id.graph_name);
            vGraphImgView = itemView.findViewById(R.id.graph);
            vVideoConsuName = itemView.findViewById(R.id.video_consu_name);
        }
    }
}
