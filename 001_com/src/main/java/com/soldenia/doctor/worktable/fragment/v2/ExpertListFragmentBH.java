/*
 * Lists experts for a doctor to consult and lets the doctor open an expert card or start a
 * consultation order. A factory sets up either famous-expert filter mode (city, department code,
 * level, order type) or hospital mode (hospital and department), storing the values both on fields
 * and in the arguments bundle. flushOrLoad then asks the presenter for the matching list. init may
 * replace the presenter according to the consult status read through the injected
 * IUpdateVerStatus. dispatchEvent wires item taps to the expert card and child taps to
 * openTypeDialog, which starts BHOrderApplyFragment on the parent fragment.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.common.byh.fragment.ExpertCardFragment;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.byh.widget.BottomSelectDialog;
import com.soldenia.doctor.worktable.ExpertListFragment;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.adapter.v2.BHExpertListAdapter;
import com.soldenia.doctor.worktable.presenter.IExpertListPresenter;
import com.soldenia.doctor.worktable.presenter.clc.ClcExpertListPresent;
import com.soldenia.doctor.worktable.presenter.impl2.ExpertListPresenter;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

@Route(path = "/expert_list/famous")
public class ExpertListFragmentBH extends ExpertListFragment {

    /**
     * Backing list handed to BHExpertListAdapter when getBaseQuickAdapter first builds it.
     */
    protected ArrayList<ExpertItemEntityV2> mExpertList = new ArrayList<>();
    protected BaseQuickAdapter<ExpertItemEntityV2, ? extends  BaseViewHolder> mAdapter;
    /**
     * Default presenter; it stays in place when the consult status read in init matches neither
     * checked value.
     */
    protected IExpertListPresenter  mExpertListPresenter = new ExpertListPresenter(this);
    /**
     * Set by ExpertListFragmentBH$$ARouter$$Autowired.inject; init reads it without a null check,
     * so injection must have run before init.
     */
    @Autowired
    IUpdateVerStatus mUpdateVerStatus;

    /**
     * Read once in init; MineCenterFragmentV2 stores 4626 or 4627 through the same interface
     * before it opens the order list.
     */
    private int mConsuStatus;

    /**
     * Famous-expert shortcut: newInstance(true) becomes newInstance(true, "", "", 0, ""), so the
     * filter uses empty codes, level 0 and an empty order type.
     */
    public static ExpertListFragmentBH newInstance(boolean isFamousExpert) {
        return newInstance(isFamousExpert, "","",0,"");
    }

    @Override
    public void init() {
        super.init();
        // The parent's init runs first, then the presenter is chosen: 4626 gives
        // ExpertListPresenter, 4627 gives ClcExpertListPresent, and any other value keeps the
        // field's default.
        mConsuStatus = mUpdateVerStatus.getConsuStatus(getMContext());
        if (mConsuStatus == 4626) {
            mExpertListPresenter = new ExpertListPresenter(this);
        } else if (mConsuStatus == 4627) {
            mExpertListPresenter = new ClcExpertListPresent(this);
        }
    }

    /**
     * Hospital mode: isFamousExpert is not set on the instance and is written as false in the
     * bundle, which also carries empty codes, level 104 and order type "52120".
     */
    public static ExpertListFragmentBH newInstance(int hospitalId, long departmentId){
        ExpertListFragmentBH expertListFragment = new ExpertListFragmentBH();
        expertListFragment.departmentId = departmentId;
        expertListFragment.hospitalId = hospitalId;

        Bundle bundle = new Bundle();
        bundle.putInt("hospitalId", hospitalId);
        bundle.putLong("departmentId", departmentId);
        bundle.putBoolean("isFamousExpert", false);
        bundle.putString("mCityCode", "");
        bundle.putString("mDepartmentCode", "");
        bundle.putInt("mExpertLevel", 104);
        bundle.putString("mOrderType", "52120");

        expertListFragment.setArguments(bundle);
        return expertListFragment;
    }

    /**
     * Filter mode: each argument goes both into its matching field and into the arguments bundle,
     * and the hospital and department ids are written as 0.
     */
    public static ExpertListFragmentBH newInstance(boolean isFamousExpert, String cityCode ,String departmentCode,int expertLevel , String orderType)
    {
        ExpertListFragmentBH expertListFragment = new ExpertListFragmentBH();
        expertListFragment.isFamousExpert = isFamousExpert;
        expertListFragment.mCityCode = cityCode;
        expertListFragment.mDepartmentCode = departmentCode;
        expertListFragment.mExpertLevel = expertLevel;
        expertListFragment.mOrderType = orderType;

        Bundle bundle = new Bundle();
        bundle.putInt("hospitalId", 0);
        bundle.putInt("departmentId", 0);
        bundle.putBoolean("isFamousExpert", isFamousExpert);
        bundle.putString("mCityCode", cityCode);
        bundle.putString("mDepartmentCode", departmentCode);
        bundle.putInt("mExpertLevel", expertLevel);
        bundle.putString("mOrderType", orderType);

        expertListFragment.setArguments(bundle);
        return expertListFragment;
    }

    @Override
    protected void flushOrLoad(boolean isLoad) {
        // isLoad and mSearchKey pass through unchanged; the filter call appends the constants 1
        // and 2, and the hospital call appends 2.
        if (isFamousExpert) {
            mExpertListPresenter.getFilterExpertList(
                    isLoad, mSearchKey, mCityCode, mDepartmentCode, mExpertLevel, mOrderType, 1,2);
        } else {
            mExpertListPresenter.getExpertList(isLoad, mSearchKey, hospitalId, departmentId, 2);
        }
    }

    @Override
    protected void dispatchEvent() {

        // Makes sure both listeners below attach to the adapter that getBaseQuickAdapter builds,
        // not to null.
        if(mAdapter==null){
            mAdapter=getBaseQuickAdapter();
        }

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int vId=view.getId();
            if(vId== R.id.vApply){
                ExpertItemEntityV2 expertItemEntity= (ExpertItemEntityV2) mAdapter.getData().get(position);
                String docId = VertifyDataUtil.getInstance(mContext).getDoctorId();
                // The logged-in doctor's id is compared as text with the item's id converted to a
                // string. For example, docId "123" and doctorId 123 both give "123", so the toast
                // is shown instead of the dialog. A null item also ends in the toast.
                if (expertItemEntity != null && !docId.equals(expertItemEntity.getDoctorId() + "")) {
                    openTypeDialog(expertItemEntity.getDoctorId() , expertItemEntity);

                } else {
                    ToastUtils.showShort("不能向自己发起会诊");
                }
            }
        });

        // The item is looked up by position in the adapter's current data, and the card is started
        // on the parent, which must be a SupportFragment for the cast to succeed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExpertItemEntityV2 mExpertItemEntity=(ExpertItemEntityV2) mAdapter.getData().get(position);
            if(mExpertItemEntity!=null)
            {
                boolean isOnlyShow = false ; //默认都是可点击的
                // Null graphic and video prices are written back to the item as 0, so the card
                // receives numbers and later reads of the same item also see 0.
                if(mExpertItemEntity.getGraphicPrice()==null){
                    mExpertItemEntity.setGraphicPrice(0d);
                }
                if(mExpertItemEntity.getVideoPrice()==null){
                    mExpertItemEntity.setVideoPrice(0d);
                }
                // A null remote price selects the overload without it; otherwise the remote price
                // is passed after the graphic price.
                if(mExpertItemEntity.getRemotelcPrice()==null){
                    ((SupportFragment)getParentFragment()).start(
                            ExpertCardFragment.newInstance(mExpertItemEntity.getDoctorId(), applicationChannel ,
                                    mExpertItemEntity.getVideoPrice(),
                                    mExpertItemEntity.getGraphicPrice(),
                                    mExpertItemEntity.isOpenVideoService(),
                                    mExpertItemEntity.isOpenGraphService(),
                                    isOnlyShow));
                }else{
                    ((SupportFragment)getParentFragment()).start(
                            ExpertCardFragment.newInstance(mExpertItemEntity.getDoctorId(), applicationChannel ,
                                    mExpertItemEntity.getVideoPrice(),
                                    mExpertItemEntity.getGraphicPrice(),
                                    mExpertItemEntity.getRemotelcPrice(),
                                    mExpertItemEntity.isOpenVideoService(),
                                    mExpertItemEntity.isOpenGraphService(),
                                    isOnlyShow));
                }

            }else{
                LogUtils.e("预计空指针异常");
            }
        });

    }

    /**
     * 选择类型
     * @param doctorId
     */
    protected void openTypeDialog(long doctorId , ExpertItemEntityV2 expertItemEntity) {
        BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(mContext, 2);
        bottomSelectDialog.show();
        bottomSelectDialog.setListener(new BottomSelectDialog.OptionsOnClickListener() {
            @Override
            public void onOptionSelected(int id, int position) {
                // Each option requires the matching service status on the item to equal 1. Video
                // then opens BHOrderApplyFragment with 4 and graphic with 5; a null or other
                // status shows the not-open tip.
                if (id == 1) { //视频
                    if (expertItemEntity.getVideoStatus() != null && expertItemEntity.getVideoStatus() == 1) {
                        assert getParentFragment() != null;
                        ((SupportFragment) getParentFragment()).start(BHOrderApplyFragment.newInstance(expertItemEntity, 4 , applicationChannel ));
                    } else {
                        ToastUtils.showShort(getContext().getResources().getString(R.string.video_service_not_open_tips));
                    }
                } else if (id == 2) {  //图文
                    if (expertItemEntity.getGraphicStatus() != null && expertItemEntity.getGraphicStatus() == 1) {
                       assert getParentFragment() != null;
                        ((SupportFragment) getParentFragment()).start(BHOrderApplyFragment.newInstance(expertItemEntity, 5 , applicationChannel));
                    } else {
                        ToastUtils.showShort(getContext().getResources().getString(R.string.graphic_Service_not_open_tips));
                    }
                } else {
                    // Option ids other than 1 and 2 only close the dialog.
                    bottomSelectDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // Built once over mExpertList with the isFamousExpert value current at that moment; later
        // calls return the same adapter, so a later change to isFamousExpert does not reach it.
        if(mAdapter==null){
            mAdapter=new BHExpertListAdapter(isFamousExpert, mExpertList);
        }
        return mAdapter;
    }
}
