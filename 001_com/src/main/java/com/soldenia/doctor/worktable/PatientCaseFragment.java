/*
 * Shows a patient's case record for an order and lets the doctor open its images and DICOM study
 * or, when allowed, move on to the application form. init reads the arguments and picks a pair of
 * presenters from a status obtained through an ARouter service. It then sets the title and
 * listeners and asks the case presenter for the case under the order's view id. The presenters
 * answer through the view callbacks, chiefly fullPatientCase, which replaces the stored entity and
 * fills the views; an IPatientCaseUpdateEvent repeats the same request to refresh. Closing either
 * pops the fragment or finishes the activity, according to isFinishActivity.
 */
package com.soldenia.doctor.worktable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.activity.MulitImageShowActivity;
import com.soldenia.common.byh.adapter.SelectImageListAdapter;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.inter.IPatientCaseUpdateEvent;
import com.soldenia.common.byh.present.IOrderDetailPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.activity.DicomActivity;
import com.soldenia.doctor.worktable.fragment.v2.BHOrderApplyFragment;
import com.soldenia.doctor.worktable.presenter.IPatientCasePresenter;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderDetailPresent;
import com.soldenia.doctor.worktable.presenter.clc.ClcPatiCasePresent;
import com.soldenia.doctor.worktable.presenter.impl.PatientCasePresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderDetailPresenter;
import com.soldenia.doctor.worktable.util.SkipUtil;
import com.soldenia.doctor.worktable.view.IOrderDetailView;
import com.soldenia.doctor.worktable.view.IPatientCaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * @describe 患者病例
 **/
@Route(path = "/patient/patient_case")
public class PatientCaseFragment extends BaseFragment implements IToolView, IPatientCaseView, IOrderDetailView {

    /**
     * Starts as the order from the arguments and is replaced by each case loaded in
     * fullPatientCase; its order view id keys every case request.
     */
    OrderDetailEntity orderDetailEntity;
    @BindView(R2.id.vPatientName)
    TextView vPatientName;
    @BindView(R2.id.vPatientSex)
    TextView vPatientSex;
    @BindView(R2.id.vPatientAge)
    TextView vPatientAge;
    @BindView(R2.id.vPatientCard)
    TextView vPatientCard;
    @BindView(R2.id.vPatientPhone)
    TextView vPatientPhone;
    @BindView(R2.id.vPatientInvitation)
    TextView vPatientInvitation;
    @BindView(R2.id.vHistory)
    TextView vHistory;
    @BindView(R2.id.vNowHistory)
    TextView vNowHistory;
    @BindView(R2.id.vMianSuit)
    TextView vMainSuit;
    @BindView(R2.id.vMudi)
    TextView vMudi;
    @BindView(R2.id.vFamilyHistory)
    TextView vFamilyHistory;
    @BindView(R2.id.vYaowuHistory)
    TextView vYaowuHistory;
    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R2.id.vLookDicom)
    TextView vLookDicom;
    @BindView(R2.id.huizhen_mudi)
    TextView mHuizhenMudi;
    private SelectImageListAdapter selectImageListAdapter;
    /**
     * When true, closing this screen finishes the whole activity instead of popping back.
     * newInstance never writes this key, so it stays false unless the arguments supply it some
     * other way.
     */
    private boolean isFinishActivity = false;
    @BindView(R2.id.vUpdate)
    TextView vUpdate;
    /**
     * Whether the update button is offered; forced to false when the status selects the Clc
     * presenters.
     */
    private boolean isShowUpdate;
    private IPatientCasePresenter patientCasePresenter;
    private IOrderDetailPresenter orderDetailPresenter;

    /**
     * The entity travels in the arguments as a Serializable, so OrderDetailEntity has to remain
     * serializable.
     */
    public static PatientCaseFragment newInstance(OrderDetailEntity orderDetailEntity, boolean isShowUpdate) {
        PatientCaseFragment patientCaseFragment = new PatientCaseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetailEntity", orderDetailEntity);
        bundle.putBoolean("isShowUpdate", isShowUpdate);
        patientCaseFragment.setArguments(bundle);
        return patientCaseFragment;
    }

    public static PatientCaseFragment newInstance(OrderDetailEntity orderDetailEntity) {
        return newInstance(orderDetailEntity, false);
    }

    @Override
    public void init() {
        // Assumes arguments were set, as newInstance does; without them getArguments returns null
        // and this line throws.
        orderDetailEntity = (OrderDetailEntity) getArguments().getSerializable("orderDetailEntity");
        isShowUpdate = getArguments().getBoolean("isShowUpdate");
        isFinishActivity = getArguments().getBoolean("isFinishActivity");
        String actionTitle = getArguments().getString("IM_CHECK_CASE_KEY");
        // The status service is looked up by route path; if none answers, this block assigns
        // neither presenter.
        IUpdateVerStatus updateVerStatus = (IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        if (updateVerStatus != null) {
            int consuStatus = updateVerStatus.getConsuStatus(getMContext());
            // Status 4627 picks the Clc presenters, hides the update button and relabels the
            // purpose heading; 4626 picks the other pair and keeps the consultation label. Any
            // other value assigns no presenter here.
            if (consuStatus == 4627) {
                patientCasePresenter = new ClcPatiCasePresent(this);
                orderDetailPresenter = new ClcOrderDetailPresent(this);
                vUpdate.setVisibility(View.GONE);
                mHuizhenMudi.setText("门诊目的");
                // Cleared so the isShowUpdate block below cannot make the button visible again.
                isShowUpdate = false;
            } else if (consuStatus == 4626) {
                mHuizhenMudi.setText("会诊目的");
                //会诊
                patientCasePresenter = new PatientCasePresenter(this);
                orderDetailPresenter = new BHOrderDetailPresenter(this);
            }
        }
        if (isShowUpdate) {
            vUpdate.setVisibility(View.VISIBLE);
            vUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pushes BHOrderApplyFragment for the current order with its flag set to true.
                    start(BHOrderApplyFragment.newInstance(orderDetailEntity, true));
                }
            });
        }
        // Without an order, nothing else is set up: no title, no DICOM listener and no case
        // request.
        if (orderDetailEntity == null) {
            return;
        }
        // Hides the update button when the doctor id from VertifyDataUtil equals this order's
        // expert id. It runs after the isShowUpdate block and so overrides it. The id must parse
        // as an int, or parseInt throws NumberFormatException.
        if (orderDetailEntity.getExpertId() == Integer.parseInt(VertifyDataUtil.getInstance(mContext).getDoctorId())){
            vUpdate.setVisibility(View.GONE);
        }

        // A title passed under IM_CHECK_CASE_KEY wins; a null or empty one falls back to the
        // default heading.
        if (TextUtils.isEmpty(actionTitle)) {
            vToolTitleTextView.setText("患者详情");
        } else {
            vToolTitleTextView.setText(actionTitle);
        }

        vRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        vLookDicom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the order-detail presenter about this order's DICOM file URL; opening a
                // viewer is left to the toDicom callback.
                orderDetailPresenter.getDicomInfo(orderDetailEntity.getDcmFileUrl());
            }
        });
        // Starts the load whose result is expected back through fullPatientCase.
        patientCasePresenter.requestPatientCase(orderDetailEntity.getOrderViewId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_patient_case;
    }


    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        if (isFinishActivity) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    /**
     * Runs when an IPatientCaseUpdateEvent reaches this subscriber and reloads the case for the
     * current order. It depends on init having set orderDetailEntity and a presenter.
     */
    @Subscribe
    public void updatePatientCase(IPatientCaseUpdateEvent patientCaseUpdate) {
        patientCasePresenter.requestPatientCase(orderDetailEntity.getOrderViewId());
    }


    @Override
    public boolean onBackPressedSupport() {
        if (isFinishActivity) {
            getActivity().finish();
        } else {
            pop();
        }
        // Always reports the back press as handled, whichever way the screen closes.
        return true;
    }

    @Override
    public void bindOrderDetail(OrderDetailEntity data) {

    }

    @Override
    public void cancleSuccess() {

    }

    @Override
    public void fullPatientCase(OrderDetailEntity result) {
        // Replaces the stored order with the loaded one, so later refreshes and the DICOM click
        // use its values, then repeats the expert check against it.
        this.orderDetailEntity = result;
        if (orderDetailEntity.getExpertId() == Integer.parseInt(VertifyDataUtil.getInstance(mContext).getDoctorId())){
            vUpdate.setVisibility(View.GONE);
        }
        vPatientName.setText(result.getPatientName());
        // Sex code 1 shows 男 (male); any other code, 0 or 2 alike, shows 女 (female).
        vPatientSex.setText(result.getPatientSex() == 1 ? "男" : "女");
        // Appending an empty string yields a String whatever the getter returns; a null reference
        // prints as the text null.
        vPatientAge.setText(result.getPatientAge() + "");
        String card = result.getPatIdCard() + "";
        // mask the middle digits of an 18-digit ID card number
        if (card.length() == 18) {
            // Keeps the first six and last four characters and puts six asterisks in place of the
            // middle eight, e.g. 123456789012345678 becomes 123456******5678. An 18-character
            // value whose first fourteen characters are not all digits doesn't match and is shown
            // unmasked; other lengths leave the field untouched.
            String card2 = card.replaceAll("(\\d{6})\\d{8}(\\w{4})", "$1******$2");
            vPatientCard.setText(card2);
        }
        vPatientPhone.setText(result.getPatientTel() + "");
        vPatientInvitation.setText(result.getPatPrimaryDiagno());
        vHistory.setText(result.getPastHistory() + "");
        vNowHistory.setText(result.getPresentHistory() + "");
        vMainSuit.setText(result.getPatCaseMainSuit() + "");
        vMudi.setText(result.getPatCaseConsultAim() + "");
        vFamilyHistory.setText(result.getPatCaseFamilyHistory());
        vYaowuHistory.setText(result.getPatCaseMedicationHistory());


        // Collects one URL per attachment in list order; a null list gives an empty grid.
        List<PatientDetailEntity.AttchMentEntity> caseAttachmentList = result.getCaseAttachmentList();
        ArrayList<String> images = new ArrayList<>();
        if (caseAttachmentList != null) {
            for (PatientDetailEntity.AttchMentEntity temp : caseAttachmentList) {
                images.add(temp.getUrl());
            }
        }
        // Each load installs a new adapter, so a refresh rebuilds the grid from the new list.
        selectImageListAdapter = new SelectImageListAdapter(images, true);
        vRecyclerView.setAdapter(selectImageListAdapter);
        selectImageListAdapter.setOnItemChildClickListener(new SelectImageListAdapter.OnItemChildClickListener() {
            @Override
            public void onAdd() {

            }

            @Override
            public void onDelete(int position) {

            }

            @Override
            public void onLook(int position) {
                Bundle bundle = new Bundle();
                // The adapter's list may hold empty entries. They are dropped and the tapped index
                // is lowered by one for each empty entry before it, e.g. entries empty, a, b with
                // position 2 give images a, b and position 1.
                List<String> imageDatas = selectImageListAdapter.getImageDatas();
                ArrayList<String> images = new ArrayList<>();
                int viewPosition = position;
                for (int i = 0; i < imageDatas.size(); i++) {
                    String s = imageDatas.get(i);
                    if (!StringUtils.isEmpty(s)) {
                        images.add(s);
                    } else if (i < position) {
                        viewPosition--;
                    }
                }
                bundle.putStringArrayList("images", images);
                bundle.putInt("position", viewPosition);
                // MulitImageShowActivity receives the filtered list under images and the start
                // index under position.
                SkipUtil.skipActivity(_mActivity,MulitImageShowActivity.class, bundle);
            }
        });
    }

    @Override
    public void toDicom(String title, String url) {
        // Opens DicomActivity with the URL under loadUrl and the title under title.
        Intent intent = new Intent(_mActivity, DicomActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
