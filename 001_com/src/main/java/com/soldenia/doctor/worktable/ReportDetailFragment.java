/*
 * Shows one consultation report and lets the order's expert write an opinion, sign it and upload
 * it. init asks the update-version service for a status code, which picks the presenter pair and
 * relabels the section headings. It then renders the entity passed in the arguments, or, when only
 * an order view id is given, the entity that later arrives through bindOrderDetail. fullView fills
 * the fields and attaches the button handlers. The signing fragment's URL is kept in mSignUrl and
 * sent with the upload, and the presenter's success callback closes the page and posts events so
 * lists elsewhere refresh.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.signature.ObjectKey;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.present.IOrderDetailPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.presenter.IReportDetailPresenter;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderDetailPresent;
import com.soldenia.doctor.worktable.presenter.clc.ClcReportDetailPresent;
import com.soldenia.doctor.worktable.presenter.impl.ReportDetailPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderDetailPresenter;
import com.soldenia.doctor.worktable.view.IOrderDetailView;
import com.soldenia.doctor.worktable.view.IReportDetailView;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Route(path = "/report/ReportDetailFragment")
public class ReportDetailFragment extends BaseFragment implements IToolView, IReportDetailView, IOrderDetailView {
    /**
     * These fields are assigned by ReportDetailFragment_ViewBinding and are null before binding
     * and after unbind.
     */
    @BindView(R2.id.vTreatPlan)
    EditText vTreatPlan;
    @BindView(R2.id.vUploadWrite)
    TextView vUploadWrite;
    @BindView(R2.id.vCommitImage)
    TextView vCommitImage;
    @BindView(R2.id.vToSign)
    TextView vToSign;
    @BindView(R2.id.vExpertSign)
    ImageView vExpertSign;
    @BindView(R2.id.vNotice)
    TextView vNotice;
    @BindView(R2.id.vPatientInfo)
    TextView vPatientInfo;
    @BindView(R2.id.vPatientSex)
    TextView vPatientSex;
    @BindView(R2.id.vPatientAge)
    TextView vPatientAge;
    @BindView(R2.id.vPatientCard)
    TextView vPatientCard;
    @BindView(R2.id.vPatientPhone)
    TextView vPatientPhone;
    @BindView(R2.id.bottom_layout)
    androidx.constraintlayout.widget.ConstraintLayout bottom_layout;

    @BindView(R2.id.vApplyHospital)
    TextView vApplyHospital;
    @BindView(R2.id.vApplyDep)
    TextView vApplyDep;
    @BindView(R2.id.vApplyDoctor)
    TextView vApplyDoctor;
    @BindView(R2.id.vConsulationHospital)
    TextView vConsulationHospital;
    @BindView(R2.id.vConsulationDep)
    TextView vConsulationDep;
    @BindView(R2.id.vConsulationDoc)
    TextView vConsulationDoc;
    @BindView(R2.id.vConsulationType)
    TextView vConsulationType;
    @BindView(R2.id.vConsulationTime)
    TextView vConsulationTime;

    /**
     * Label prefixes: OUTDEMENT is used for status 4627 and CONSUSTR for status 4626.
     */
    private final static String OUTDEMENT = "门诊";
    private final static String CONSUSTR = "会诊";

    /**
     * Gives all eight consultation labels one prefix, so the same layout reads as either kind of
     * consultation; each label keeps its fixed suffix.
     */
    private void changeDiaLabelStale(String preLabel) {
        vDiaHospitalView.setText(preLabel + "医院: ");
        vDiaDeptView.setText(preLabel + "科室: ");
        vDiaDoctorView.setText(preLabel + "医生: ");
        vDiaTypeView.setText(preLabel + "形式: ");
        vDiaTimeView.setText(preLabel + "时间: ");
        vDiaIdeaView.setText(preLabel + "意见");
        vDiaSignView.setText(preLabel + "专家签名");
        vDiaInfoView.setText(preLabel + "信息");
    }

    /**
     * Opening by id alone: init finds no serialized entity, so the page stays empty until the
     * order detail presenter calls bindOrderDetail.
     */
    public static ReportDetailFragment newInstance(String orderViewId) {
        ReportDetailFragment reportDetailFragment = new ReportDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderViewId", orderViewId);
        reportDetailFragment.setArguments(bundle);
        return reportDetailFragment;
    }

    /**
     * Opening with a loaded order: init renders it at once, and since no orderViewId argument is
     * set, no fetch is made.
     */
    public static ReportDetailFragment newInstance(OrderDetailEntity orderDetailEntity) {
        ReportDetailFragment reportDetailFragment = new ReportDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetail", orderDetailEntity);
        reportDetailFragment.setArguments(bundle);
        return reportDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_report_detail;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    /**
     * Posts FinishPageEvent and then finishes the whole host activity, not just this fragment.
     */
    public void finishCurrentView() {
        EventBus.getDefault().post(new ByhCommEvent.FinishPageEvent());
        _mActivity.finish();
    }

    /**
     * Replaced in init for statuses 4626 and 4627; for any other status the constructor's default
     * stays.
     */
    private IReportDetailPresenter mReportDetailPresenter;

    private OrderDetailEntity orderDetailEntity;

    @BindView(R2.id.consu_hospital)
    TextView vDiaHospitalView;

    @BindView(R2.id.consu_dep)
    TextView vDiaDeptView;

    @BindView(R2.id.consu_doc)
    TextView vDiaDoctorView;

    @BindView(R2.id.consu_type)
    TextView vDiaTypeView;

    @BindView(R2.id.consu_time)
    TextView vDiaTimeView;

    @BindView(R2.id.idea)
    TextView vDiaIdeaView;

    @BindView(R2.id.sign)
    TextView vDiaSignView;

    @BindView(R2.id.consultation_info)
    TextView vDiaInfoView;

    /**
     * Stays null when the status is neither 4626 nor 4627, and then no order is fetched by id.
     */
    private IOrderDetailPresenter orderDetailPresenter;

    String orderViewId;
    /**
     * Signature image URL from the signing fragment. It is null until a result arrives and is
     * passed to uploadReport as it stands.
     */
    private String mSignUrl;
    /**
     * Status code from the update-version service. The values 4626 and 4627 choose the presenters,
     * the labels and the consultation type text.
     */
    private int mConsuStatus;

    /**
     * Creates a default report presenter, so one exists even when init's status matches neither
     * branch.
     */
    public ReportDetailFragment() {
        mReportDetailPresenter = new ReportDetailPresenter(this);
    }

    /**
     * Writes to bound views through changeDiaLabelStale and fullView, so the views must be bound
     * before it runs.
     */
    public void init() {
        IUpdateVerStatus updateVerStatus = (IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        mConsuStatus = updateVerStatus.getConsuStatus(getMContext());
        if (mConsuStatus == 4626) {
            changeDiaLabelStale(CONSUSTR);
            mReportDetailPresenter = new ReportDetailPresenter(this);
            orderDetailPresenter = new BHOrderDetailPresenter(this);
        } else if (mConsuStatus == 4627) {
            changeDiaLabelStale(OUTDEMENT);
            mReportDetailPresenter = new ClcReportDetailPresent(this);
            orderDetailPresenter = new ClcOrderDetailPresent(this);
        }

        vToolTitleTextView.setText("报告详情");

        // Both arguments are read, but each factory sets only one of them, so the other comes back
        // null.
        orderDetailEntity = (OrderDetailEntity) getArguments().getSerializable("orderDetail");
        String orderViewId = getArguments().getString("orderViewId");
        if (!StringUtils.isEmpty(orderViewId) && orderDetailPresenter != null) {
            orderDetailPresenter.getOrderDetail(orderViewId);
        }
        // When only an id was given, this call gets null and returns at once.
        fullView(orderDetailEntity);
    }

    /**
     * Stores the entity for the click handlers and then fills the page. Appending "" to a getter
     * turns a null value into the text null.
     */
    private void fullView(OrderDetailEntity entity) {

        if (entity == null) {
            return;
        }

        this.orderDetailEntity = entity;

        // The handlers read orderDetailEntity only when clicked, so they use whichever entity was
        // stored last.
        dispatchEvent();

        // Editing stays open only for the order's own expert, and only while getIsReport() is not
        // 1. If either check fails, hideWrite runs.
        int doctorId = VertifyDataUtil.getInstance(mContext).getLoginUserId();
        if (entity != null && doctorId != entity.getExpertId()) {
            hideWrite();
        }

        if (entity != null && entity.getIsReport() == 1) {
            hideWrite();
        }

        vApplyHospital.setText(entity.getDocHosName() + "");
        vApplyDep.setText(entity.getDocDepName() + "");
        vApplyDoctor.setText(entity.getDocName() + "");

        vConsulationHospital.setText(entity.getExpertHosName() + "");
        vConsulationDep.setText(entity.getExpertDepName() + "");
        vConsulationDoc.setText(entity.getExpertName() + "");
        // Under status 4626, order type 4 shows as video and any other type as text-and-image.
        // Status 4627 always shows video. Any other status leaves the field unchanged.
        if (mConsuStatus == 4626) {
            vConsulationType.setText(entity.getOrderType() == 4 ? "视频" : "图文");
        } else if (mConsuStatus == 4627) {
            vConsulationType.setText("视频");
        }
        vConsulationTime.setText(entity.getOrderBeginTime() + "至" + entity.getOrderFinishTime());

        vPatientInfo.setText(entity.getPatientName() + "");
        // Code 1 shows male, and every other value shows female.
        vPatientSex.setText(entity.getPatientSex() == 1 ? "男" : "女");
        vPatientAge.setText(entity.getPatientAge() + "");
        String paIdcard = entity.getPatIdCard();
        if (!TextUtils.isEmpty(paIdcard)) {
            // For 123456789012345678 the first six and last four characters stay and the eight
            // between become six asterisks, giving 123456******5678. A non-matching string is
            // shown unchanged, and an empty one leaves the view as it was.
            vPatientCard.setText(paIdcard.replaceAll("(\\d{6})\\d{8}(\\w{4})", "$1******$2") + "");
        }
        vPatientPhone.setText(entity.getPatientTel() + "");

        vTreatPlan.setHint("");
        if (TextUtils.isEmpty(entity.getTreatPlan())) {
            vTreatPlan.setText("");
        } else {
            vTreatPlan.setText(entity.getTreatPlan() + "");
        }

        // Shows the signature stored on the entity; onFragmentResult replaces it with a newly
        // drawn one.
        Pretty.create().loadImage(entity.getSignature()).into(vExpertSign);
    }


    /**
     * Makes the page read-only: hides the bottom actions, the sign button and the notice, and
     * stops the plan field from being edited or focused. No shown code makes these visible again.
     */
    private void hideWrite() {
        bottom_layout.setVisibility(View.GONE);
        vToSign.setVisibility(View.GONE);
        vNotice.setVisibility(View.GONE);
        vTreatPlan.setEnabled(false);
        vTreatPlan.setFocusable(false);
    }


    private void dispatchEvent() {
        vCommitImage.setOnClickListener((v) -> {
            // Upload is refused while the opinion is empty. mSignUrl is sent as it stands, which
            // is null when no signature was drawn.
            if (StringUtils.isEmpty(vTreatPlan.getText().toString())) {
                ToastUtils.showShort("请填写会诊意见");
                return;
            }
            mReportDetailPresenter.uploadReport(orderDetailEntity.getOrderViewId(), orderDetailEntity.getOrderType(), vTreatPlan.getText().toString(), mSignUrl);
        });
        vUploadWrite.setOnClickListener((v) -> {
            UploadReportWriteFragment uploadReportWriteFragment = UploadReportWriteFragment.newInstance(orderDetailEntity.getOrderViewId(), orderDetailEntity.getOrderType());
            start(uploadReportWriteFragment);
        });
        vToSign.setOnClickListener((v) -> {
            // Uses request code 1. onFragmentResult ignores the code and reads only the url extra.
            startForResult(new ExperetSignFragment(), 1);
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any non-null bundle counts as a signature. The notice becomes INVISIBLE, which keeps its
        // space, unlike hideWrite's GONE.
        if (data != null) {
            mSignUrl = data.getString("url");
            // The time-based ObjectKey signature gives each load a new cache key, so a new image
            // at a reused URL is loaded again rather than taken from the cache.
            Pretty.create().loadImage(mSignUrl).sign(new ObjectKey(System.currentTimeMillis())).into(vExpertSign);
            vNotice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called by the report presenter after an upload. It closes the page and then asks other lists
     * to refresh through FlushList.
     */
    @Override
    public void success() {
        finishCurrentView();
        ToastUtils.showShort("上传成功");
        EventBus.getDefault().post(new ByhCommEvent.FlushList());
    }

    @Override
    public void cancleSuccess() {
    }

    /**
     * Called by the order detail presenter with the fetched order; a null order leaves the page
     * unchanged.
     */
    @Override
    public void bindOrderDetail(OrderDetailEntity data) {
        fullView(data);
    }

    @Override
    public void toDicom(String title, String url) {

    }
}
