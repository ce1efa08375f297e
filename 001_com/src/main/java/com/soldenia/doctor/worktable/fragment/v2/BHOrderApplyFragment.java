/*
 * Builds an application form for a new or updated order: the user picks a patient, city, hospital,
 * department or expert and an order type, types the case history, attaches images, and submits
 * through a presenter. Static factories put the expert, order type, channel and flags into the
 * fragment arguments, and init reads them back. init then chooses the labels and presenter from
 * the status returned by mUpdateVerStatus, fills patient and order data, lays out the form in
 * styleSwitch, and wires the listeners in dispatchEvent. Picker results arrive in onFragmentResult
 * and set the ids that gatherData or clcGatherData copy into an OrderApplyEntity.
 * mApplicationChannels and isOutDement are static, so every factory call writes state that all
 * instances share.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.activity.MulitImageShowActivity;
import com.soldenia.common.byh.adapter.SelectImageListAdapter;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.byh.entity.UpdateCaseEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.common.byh.entity.v2.PatientEntityV2;
import com.soldenia.common.byh.global.ByConstant;
import com.soldenia.common.byh.inter.IPatientCaseUpdateEvent;
import com.soldenia.common.byh.present.IOrderApplyPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.byh.widget.BottomSelectDialog;
import com.soldenia.common.byh.widget.SelectImageDecoration;
import com.soldenia.common.util.StringUtil;
import com.soldenia.common.widget.SpanColorTextView;
import com.soldenia.doctor.worktable.AddPatientFragment;
import com.soldenia.doctor.worktable.BuildConfig;
import com.soldenia.doctor.worktable.CityFragment;
import com.soldenia.doctor.worktable.DepartmentFilterFragment;
import com.soldenia.doctor.worktable.FamousExpertFragment;
import com.soldenia.doctor.worktable.NewApplyFragment;
import com.soldenia.doctor.worktable.OrderApplySignFragment;
import com.soldenia.doctor.worktable.OrderApplySuccessFragment;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.SampleHospitalListFragment;
import com.soldenia.doctor.worktable.SelectHospitalFragment;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderPresent;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderApplyPresenter;
import com.soldenia.doctor.worktable.util.SkipUtil;
import com.soldenia.doctor.worktable.view.IOrderApplyView;
import com.soldenia.doctor.worktable.widget.OrderTypeSelectDialog;
import com.tbruyelle.rxpermissions.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Reachable through this ARouter path. init dereferences mUpdateVerStatus, so the ARouter
 * injection must already have filled it when init runs.
 */
@Route(path = "/workTable/OrderApplyFragment")
public class BHOrderApplyFragment extends BaseFragment implements IToolView, IOrderApplyView {

    private static final String TAG = "BHOrderApplyFragment";
    /**
     * The request codes tell onFragmentResult which of the three pickers (city, department,
     * hospital) sent the returned bundle.
     */
    private static final int REQUEST_CITY_CODE = 1;
    private static final int REQUEST_DEPARTMENT_CODE = 2;
    private static final int REQUEST_HOSPITAL_CODE = 3;

    @BindView(R.id.vUpdateDoctor)
    TextView vChangeExpert;

    @BindView(R.id.vApplyTips)
    TextView vDiaRequiDescView;

    @BindView(R.id.vAddPatient)
    TextView vAddPatient;

    @BindView(R.id.vSelectPatient)
    TextView vSelectPatient;

    @BindView(R.id.rv_image)
    RecyclerView vRecyclerView;

    @BindView(R.id.vMustUploadCaseFile)
    TextView vMustUploadCaseFile;

    @BindView(R.id.vDocName)
    TextView vExpertName;

    @BindView(R.id.vDocLevel)
    TextView vExpertLevel;

    @BindView(R.id.vDocHospital)
    TextView vExpertHospital;

    @BindView(R.id.vDocDepartment)
    TextView vExpertDepartment;

    @BindView(R.id.vOrderTypeSelect)
    TextView vOrderType;

    @BindView(R.id.vName)
    TextView vPatientName;

    @BindView(R.id.vSex)
    TextView vPatientSex;

    @BindView(R.id.vAge)
    TextView vPatientAge;

    @BindView(R.id.vIdCard)
    TextView vPatientCard;

    @BindView(R.id.vPhone)
    TextView vPatientPhone;

    @BindView(R.id.vNowDisease)
    TextView vPresentHistory;

    @BindView(R.id.vSelhosStartView)
    TextView vSelhosStartView;

    @BindView(R.id.vMainSuitEt)
    EditText vMainSuit;

    @BindView(R.id.vPrimaryDiagnosis)
    EditText vResult;

    @BindView(R.id.vPurpose)
    EditText vMudi;

    @BindView(R.id.vCurrentDisease)
    EditText vPerHistory;

    @BindView(R.id.vMedicalEt)
    EditText vMedicalHistory;

    @BindView(R.id.vFamilyEt)
    EditText vFamilyHistory;

    /**
     * 地点选择
     */
    @BindView(R.id.vAppraiseCityView)
    TextView vAreaSelect;

    @BindView(R.id.vAppraiseCityLabelView)
    TextView vAreaLabelView;

    @BindView(R.id.vConsultationTypeView)
    SpanColorTextView vConsuTypeView;

    @BindView(R.id.vExpertLayout)
    View vExpertInfoLayout;

    @BindView(R.id.vAppraiseInstituView)
    TextView vHospitalSelect;

    @BindView(R.id.vDepartmentLabelView)
    TextView vDeptLabelView;

    @BindView(R.id.vConsultationTypeLabelView)
    TextView vConsuTypeLabelView;

    @BindView(R.id.vDoctorLabelView)
    TextView vExpertNameLabelView;

    @BindView(R.id.vDiagnoseTypeLabelView)
    TextView vDiaDirecLabelView;

    /**
     * 科室选择
     */
    @BindView(R.id.vAppraiseDepartmentView)
    TextView vDepartmentSelect;

    @BindView(R.id.vConsultationTypeSelect)
    TextView vOrderTypeSelect;

    @BindView(R.id.vDoctorInfo)
    ConstraintLayout vExpertInfo;

    @BindView(R.id.vQuickApplyInfo)
    ConstraintLayout vQuickDistribute;

    @BindView(R.id.vQuickApplyHeadLayout)
    ConstraintLayout vQucikDistributeHeadLayout;

    @BindView(R.id.vSubmitApplyCreateOrder)
    TextView vCommit;

    @BindView(R.id.vScrollView)
    ScrollView vScrollView;

    @BindView(R.id.vDiagnoseView)
    TextView vInitDiagnoseView;

    @BindView(R.id.vInitDiaStartView)
    TextView vInitDiaStartView;

    @BindView(R.id.vConsuDirectStartView)
    TextView vConsuDirectStartView;

    @BindView(R.id.vDiaLabelView)
    TextView vDiaLabelView;

    private ExpertItemEntityV2 mExpertEntity;
    /**
     * -1 means no type has been chosen, and checkGroupOrderFields rejects it. fullExpertInfo shows
     * 4 as the video label and 5 as the graphic label.
     */
    private int mOrderType = -1;
    /**
     * Static, so the last factory call sets it for every instance. init then overwrites it from
     * that instance's arguments. It starts at 10, and the code branches on 10, 20, 30 and 50.
     */
    private static int mApplicationChannels = 10;
    /**
     * When true, init drops the expert and order type, and styleSwitch shows the quick-distribute
     * area instead of the expert card.
     */
    private boolean isQuickDistribute = false;
    /**
     * Stays null until fullPatientInfo runs. Both field checks refuse to submit while it is null.
     */
    private String mPatientId;
    /**
     * 0 means no hospital. It is taken from the expert in init, set by the hospital picker and
     * reset to 0 on a city change. gatherData uses 0 on channel 30 to choose deptType 2.
     */
    private long mHospitalId;
    /**
     * 科室
     */
    private Integer mDepartmentId;
    /**
     * 城市
     */
    private int mCityId;
    private IOrderApplyPresenter mOrderApplyPresenter;
    /**
     * The exit confirmation built by initAlertDialog. finishCurrentView shows it, and the
     * change-expert button shows it for channels other than 10 and 20.
     */
    AlertDialog vAlertDialog;
    OrderTypeSelectDialog orderTypeSelectDialog;
    private SelectImageListAdapter mAdapter;
    /**
     * Attachments of the current patient, index-aligned with ids and with the first entries of the
     * adapter's image list.
     */
    List<PatientDetailEntity.AttchMentEntity> caseAttachmentList;
    /**
     * Attachment ids sent to the presenter with the adapter images. Adding to or removing from it
     * must keep the same index order as caseAttachmentList.
     */
    List<Integer> ids = new ArrayList<>();
    /**
     * Taken from the patient entity in fullPatientInfo and copied into the submitted entity.
     */
    private Long mOrderId;
    /**
     * Read from the arguments in init. When true, the layout hides the patient and expert
     * controls, and submit sends a case update without field checks.
     */
    boolean isUpdateOrder;

    /**
     * 病例更新需要的数据
     */
    private OrderDetailEntity orderDetailEntity = null;

    /**
     * Set only by fullPatientInfo. init uses a local variable of the same name for the patient in
     * the arguments.
     */
    private PatientEntity mPatientEntity;

    /**
     * Static: set by newInstance(int) for the form it builds, true for channel 50 only, so that
     * the quick-distribute factory keeps channel 50 and does not switch to 30.
     */
    private static boolean isOutDement = false;

    /**
     * Maps a consultation type to a factory call. 50 gives quick distribute on channel 50. 30
     * gives quick distribute on channel 30. Any other value gives expert mode on channel 10. The
     * order type 4 passed here is discarded by init() whenever quick distribute is on.
     */
    public static BHOrderApplyFragment newInstance(int consultationType) {
        ExpertItemEntityV2 mExpertItemEntityV2 = new ExpertItemEntityV2();
        // Has to be set before the three-argument factory is called, because that factory reads
        // it. For 30, it is false and the channel becomes 30. For 50, it is true and the channel
        // stays 50.
        isOutDement = consultationType == 50;
        if (consultationType == 50) {
            mApplicationChannels = 50;
            return newInstance(mExpertItemEntityV2, 4, true);
        } else if (consultationType == 30) {
            return newInstance(mExpertItemEntityV2, 4, true);
        } else {
            return newInstance(mExpertItemEntityV2, 4, 10);
        }
    }

    /**
     * Stores the expert, type and flag on the instance and also in the arguments, because init
     * reads the arguments back and overwrites the instance values. For example, newInstance(e, 4,
     * true) with isOutDement false writes channel 30 to the static field and to the bundle.
     */
    public static BHOrderApplyFragment newInstance(ExpertItemEntityV2 expertItemEntity, int orderType, boolean isQuickDistribute) {
        BHOrderApplyFragment orderApplyFragment = new BHOrderApplyFragment();
        orderApplyFragment.mExpertEntity = expertItemEntity;
        orderApplyFragment.mOrderType = orderType;
        orderApplyFragment.isQuickDistribute = isQuickDistribute;
        Bundle bundle = new Bundle();
        bundle.putSerializable("mExpertEntity", expertItemEntity);
        bundle.putInt("mOrderType", orderType);

        //快速分配且不是渠道 50 时，渠道设为 30
        if (isQuickDistribute && !isOutDement) {
            mApplicationChannels = 30;
        }
        // The static value is stored here. It is 30 if it was just set, otherwise whatever an
        // earlier factory call left, such as 50 after newInstance(50).
        bundle.putInt("mApplicationChannels", mApplicationChannels);


        bundle.putBoolean("isQuickDistribute", isQuickDistribute);
        orderApplyFragment.setArguments(bundle);
        return orderApplyFragment;
    }

    /**
     * isQuickDistribute is saved as the new instance's default of false, so this factory always
     * builds the expert layout. It also writes the channel into the shared static field.
     */
    public static BHOrderApplyFragment newInstance(ExpertItemEntityV2 expertItemEntity, int orderType, int applicationChannels) {
        BHOrderApplyFragment orderApplyFragment = new BHOrderApplyFragment();
        orderApplyFragment.mExpertEntity = expertItemEntity;
        orderApplyFragment.mOrderType = orderType;
        mApplicationChannels = applicationChannels;
        Bundle bundle = new Bundle();
        bundle.putSerializable("mExpertEntity", expertItemEntity);
        bundle.putInt("mOrderType", orderType);
        bundle.putBoolean("isQuickDistribute", orderApplyFragment.isQuickDistribute);
        bundle.putInt("mApplicationChannels", applicationChannels);
        orderApplyFragment.setArguments(bundle);
        return orderApplyFragment;
    }

    /**
     * Builds the form from an existing order. The expert and patient are parsed from it, and the
     * channel comes from the order. The static channel is not written here, but init loads it from
     * these arguments. The order is stored so that fullOrderInfo and gatherCaseData can use it.
     */
    public static BHOrderApplyFragment newInstance(OrderDetailEntity orderApplyEntity, boolean isUpdateOrder) {
        ExpertItemEntityV2 expertItemEntity = ExpertItemEntityV2.parse(orderApplyEntity);
        PatientEntity patientEntity = PatientEntity.parse(orderApplyEntity);
        BHOrderApplyFragment orderApplyFragment = new BHOrderApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mExpertEntity", expertItemEntity);
        bundle.putInt("mOrderType", orderApplyEntity.getOrderType());
        bundle.putBoolean("isQuickDistribute", orderApplyFragment.isQuickDistribute);
        bundle.putInt("mApplicationChannels", orderApplyEntity.getOrderApplicationChannels());
        bundle.putSerializable("mPatientEntity", patientEntity);
        bundle.putBoolean("isUpdateOrder", isUpdateOrder);
        bundle.putSerializable("orderEntity", orderApplyEntity);
        orderApplyFragment.setArguments(bundle);
        return orderApplyFragment;
    }

    /**
     * The word placed in titles, hints and labels. It stays empty when the status is neither 4626
     * nor 4627; in that case no presenter is created and submit does nothing.
     */
    private String mDiaName = "";

    @Override
    public void init() {
        // The status picks both the wording and the presenter: 4626 uses BHOrderApplyPresenter,
        // and 4627 uses ClcOrderPresent and hides patient selection.
        mConsuStatus = mUpdateVerStatus.getConsuStatus(getMContext());
        if (mConsuStatus == 4626) {
            mDiaName = "会诊";
            mOrderApplyPresenter = new BHOrderApplyPresenter(this);
        } else if (mConsuStatus == 4627) {
            mDiaName = "门诊";
            mOrderApplyPresenter = new ClcOrderPresent(this);
            vSelectPatient.setVisibility(View.GONE);
        }

        vToolTitleTextView.setText(mDiaName + "申请单");
        vMudi.setHint("请输入" + mDiaName + "目的");
        vDiaDirecLabelView.setText(mDiaName + "目的");

        vDiaRequiDescView.setText("填写您的" + mDiaName + "要求, 管理员帮您快速分配到合适的" + mDiaName + "专家");
        Bundle bundle = getArguments();
        // These reads replace the values the factory put on the instance, including the shared
        // static channel, so the arguments decide the form's mode.
        mOrderType = bundle.getInt("mOrderType");
        mApplicationChannels = bundle.getInt("mApplicationChannels");
        isQuickDistribute = bundle.getBoolean("isQuickDistribute");

        vDiaLabelView.setText(mDiaName + "专家");
        vConsuTypeLabelView.setText(mDiaName + "类型");

        mExpertEntity = (ExpertItemEntityV2) bundle.getSerializable("mExpertEntity");
        // Quick distribute drops any expert and sets the type back to -1. The user must choose
        // both, and checkGroupOrderFields enforces the type.
        if (isQuickDistribute) {
            mExpertEntity = null;
            mOrderType = -1;
        }
        PatientEntity mPatientEntity = null;
        if (bundle.getSerializable("mPatientEntity") != null) {
            mPatientEntity = (PatientEntity) bundle.getSerializable("mPatientEntity");
        }
        isUpdateOrder = bundle.getBoolean("isUpdateOrder", false);

        if (bundle.getSerializable("orderEntity") != null) {
            orderDetailEntity = (OrderDetailEntity) bundle.getSerializable("orderEntity");
        }
        // A horizontal image strip that starts with an empty list. Attachments and picked images
        // are added to it later.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        List<String> stringList = new ArrayList<>();
        mAdapter = new SelectImageListAdapter(stringList);
        vRecyclerView.setAdapter(mAdapter);
        mAdapter.showAddImage();
        vRecyclerView.addItemDecoration(new SelectImageDecoration(20));
        // Must come after mDiaName is set, because the dialog title is built from it.
        initAlertDialog();
        orderTypeSelectDialog = new OrderTypeSelectDialog(mContext);

        // Gives the department picker a hospital id when an expert was passed in.
        if (mExpertEntity != null) {
            mHospitalId = mExpertEntity.getHospitalId();
        }

        // The patient is filled before the order text. fullOrderInfo then overwrites the main
        // complaint with the order's value.
        if (mPatientEntity != null) {
            fullPatientInfo(mPatientEntity);
        }
        if (orderDetailEntity != null) {
            fullOrderInfo();
        }
        // Runs after the arguments are loaded, because it reads isQuickDistribute, isUpdateOrder
        // and mOrderType and fills the expert card.
        styleSwitch();
        dispatchEvent();

        // The outpatient form hides the required-field markers. checkOutdeptFields matches this by
        // requiring only the patient and the main complaint.
        if (mConsuStatus == 4627) {
            vInitDiaStartView.setVisibility(View.GONE);
            vConsuDirectStartView.setVisibility(View.GONE);
            vMustUploadCaseFile.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the case text of an existing order into the editable fields. init calls it only when
     * the arguments hold an order.
     */
    private void fullOrderInfo() {
        vMainSuit.setText(orderDetailEntity.getPatCaseMainSuit());
        vPresentHistory.setText(orderDetailEntity.getPresentHistory());
        vPerHistory.setText(orderDetailEntity.getPastHistory());
        vFamilyHistory.setText(orderDetailEntity.getPatCaseFamilyHistory());
        vMedicalHistory.setText(orderDetailEntity.getPatCaseMedicationHistory());
        vResult.setText(orderDetailEntity.getPatPrimaryDiagno());
        vMudi.setText(orderDetailEntity.getPatCaseConsultAim());
    }

    /**
     * Set by the hospital picker and passed on to the department picker. It is null until a
     * hospital is picked.
     */
    private String openCode;

    private void styleSwitch() {
        Log.i(TAG, "styleSwitch: isQuickDistribute:" + isQuickDistribute + ", isUpdateOrder:" + isUpdateOrder);
        // The quick-distribute area is shown only for a new order. Any other case shows the expert
        // card and fills it from mExpertEntity, which may be null.
        if (isQuickDistribute && !isUpdateOrder) {
            vExpertInfo.setVisibility(View.INVISIBLE);
            vQuickDistribute.setVisibility(View.VISIBLE);
            vQucikDistributeHeadLayout.setVisibility(View.VISIBLE);
        } else {
            vExpertInfo.setVisibility(View.VISIBLE);
            vQuickDistribute.setVisibility(View.INVISIBLE);
            vQucikDistributeHeadLayout.setVisibility(View.GONE);
            fullExpertInfo(mExpertEntity);
        }

        if (!BuildConfig.isMustUploadCaseFile) {
            vMustUploadCaseFile.setVisibility(View.GONE);
        }

        // An update keeps the original patient and expert, so the controls that change them are
        // hidden.
        if (isUpdateOrder) {
            vAddPatient.setVisibility(View.GONE);
            vSelectPatient.setVisibility(View.GONE);
            vChangeExpert.setVisibility(View.GONE);
        }
        // The hospital marker is hidden by default and shown again only in the outpatient
        // quick-distribute case below.
        vSelhosStartView.setVisibility(View.GONE);

        //只针对门诊会诊
        if (isQuickDistribute && mConsuStatus == 4627) {
            vAreaLabelView.setVisibility(View.GONE);
            vAreaLabelView.setVisibility(View.GONE);
            vConsuTypeView.setVisibility(View.GONE);
            vOrderTypeSelect.setVisibility(View.GONE);
            vAreaSelect.setVisibility(View.GONE);
            // INVISIBLE keeps the expert layout's space in the form, while the other views here
            // are GONE and take no space.
            vExpertInfoLayout.setVisibility(View.INVISIBLE);
            vDeptLabelView.setVisibility(View.GONE);
            vConsuTypeLabelView.setVisibility(View.GONE);
            vExpertNameLabelView.setVisibility(View.GONE);
            vExpertName.setVisibility(View.GONE);
            vExpertDepartment.setVisibility(View.GONE);
            vOrderType.setVisibility(View.GONE);
            vSelhosStartView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Filled through ARouter and read first in init. A null value there would stop init at its
     * first line.
     */
    @Autowired
    IUpdateVerStatus mUpdateVerStatus;

    /**
     * Set once in init. 4626 and 4627 are the only values branched on, for the labels, the layout
     * and the submit path.
     */
    private int mConsuStatus;

    /**
     * The positive button only dismisses. The confirm button finishes the whole activity in
     * quick-distribute mode and otherwise pops only this fragment.
     */
    private void initAlertDialog() {
        String dialogTitle = mDiaName + "申请";
        vAlertDialog = new AlertDialog.Builder(mContext)
                .setTitle(dialogTitle)
                .setMessage(Objects.requireNonNull(getContext()).getResources().getString(R.string.exit_applicaiton_tips))
                .setPositiveButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).setNegativeButton(Objects.requireNonNull(getContext()).getResources().getString(R.string.ok_exit), (dialog, which) -> {
                    if (isQuickDistribute) {
                        _mActivity.finish();
                    } else {
                        pop();
                    }
                })
                .create();
    }

    private void dispatchEvent() {
        // Any value from the dialog becomes mOrderType. The label text changes only for 4 and 5.
        orderTypeSelectDialog.setListener((position, value) -> {
            if (value == 4) {
                vOrderTypeSelect.setText(Objects.requireNonNull(getContext()).getResources().getString(R.string.video));
            } else if (value == 5) {
                vOrderTypeSelect.setText(Objects.requireNonNull(getContext()).getResources().getString(R.string.graphic));
            }
            mOrderType = value;
        });

        vHospitalSelect.setOnClickListener(v -> {
            // The list is chosen by the global ByConstant.APPLY_CHANNEL, not by this form's
            // mApplicationChannels. Before any city is picked, the city id is sent as "0".
            if (ByConstant.APPLY_CHANNEL == 50) {
                startForResult(UnionHospitalListFragment.newInstance(mCityId + "", false), REQUEST_HOSPITAL_CODE);
            } else {
                startForResult(SampleHospitalListFragment.newInstance(mCityId + "", false), REQUEST_HOSPITAL_CODE);
            }
        });

        vAreaSelect.setOnClickListener(v -> startForResult(new CityFragment(), REQUEST_CITY_CODE));
        // Sends the current hospital id and openCode, which are 0 and null when no expert was
        // passed in and no hospital has been picked.
        vDepartmentSelect.setOnClickListener(v -> startForResult(DepartmentFilterFragment.newInstance(mHospitalId, openCode), REQUEST_DEPARTMENT_CODE));
        vOrderTypeSelect.setOnClickListener(v -> orderTypeSelectDialog.show());

        mAdapter.setOnItemChildClickListener(new SelectImageListAdapter.OnItemChildClickListener() {
            // caseAttachmentList, the adapter images and ids are parallel lists removed at the
            // same index to keep them aligned. caseAttachmentList and ids are changed only when
            // the position is inside caseAttachmentList.
            @Override
            public void onDelete(int position) {
                if (caseAttachmentList == null) {
                    Log.i(TAG, "onDelete: caseAttachmentList is null");
                } else if (position >= caseAttachmentList.size()) {
                    Log.i(TAG, "onDelete: caseAttachmentList size:" + caseAttachmentList.size() + ", position:" + position);
                } else {
                    if (caseAttachmentList != null && caseAttachmentList.size() > 0) {
                        caseAttachmentList.remove(position);
                    }
                    if (ids != null && ids.size() > 0) {
                        ids.remove(position);
                    }
                }
                // The adapter image is removed in every branch. For example, with two attachments
                // and one new image, position 2 lies outside caseAttachmentList, so only the new
                // image goes.
                if (mAdapter.getImageDatas() != null && mAdapter.getImageDatas().size() > 0) {
                    mAdapter.getImageDatas().remove(position);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLook(int position) {
                // Empty entries are left out of the viewer list. Each empty entry before the
                // tapped one moves the index back by one. For ["", "a", "b"] and position 2, the
                // viewer gets [a, b] at index 1.
                Bundle bundle = new Bundle();
                List<String> imageDatas = mAdapter.getImageDatas();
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
                SkipUtil.skipActivity(_mActivity, MulitImageShowActivity.class, bundle);


            }

            @Override
            public void onAdd() {
                // A new dialog is made on each tap and shown only if camera permission is granted.
                // Otherwise a toast shows the permission name.
                BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(mContext, 3);
                requestEachPermission(new String[]{"android.permission.CAMERA"}).subscribe((Permission permission) -> {
                    if (permission.granted) {
                        bottomSelectDialog.show();
                    } else {
                        ToastUtils.showShort(getContext().getResources().getString(R.string.give_permissions_tips) + permission.name);
                    }
                });
                bottomSelectDialog.setImageSelectListener(new BottomSelectDialog.ImageSelectListener() {
                    @Override
                    public void onImageList(List<String> images) {
                        // Picked images are appended after the existing ones. ids is not changed,
                        // so new images have no matching id.
                        mAdapter.addImageData(images);
                    }
                });
            }
        });


        // A confirmation is shown and the back stack is popped only once it is confirmed. Channel
        // 10 returns to SelectHospitalFragment and channel 20 to FamousExpertFragment. Other
        // channels only show the dialog.
        vChangeExpert.setOnClickListener(v -> {
            if (mApplicationChannels != 10 && mApplicationChannels != 20) {
                vAlertDialog.show();
                return;
            }
            new AlertDialog.Builder(mContext)
                    .setTitle(mDiaName + "申请")
                    .setMessage(Objects.requireNonNull(getContext()).getResources().getString(R.string.exit_applicaiton_tips))
                    .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                    .setNegativeButton(Objects.requireNonNull(getContext()).getResources().getString(R.string.ok_exit), (dialog, which) -> {
                        if (mApplicationChannels == 10) {
                            popTo(SelectHospitalFragment.class, false);
                        } else if (mApplicationChannels == 20) {
                            popTo(FamousExpertFragment.class, false);
                        }
                    })
                    .show();
        });


        vAddPatient.setOnClickListener(v -> {
            start(AddPatientFragment.newInstance());
        });

        vSelectPatient.setOnClickListener(v -> {
            start(new NewApplyFragment());
        });

        vCommit.setOnClickListener(v -> {
            // No presenter exists when the status was neither 4626 nor 4627, so the tap is
            // ignored.
            if (mOrderApplyPresenter == null) {
                return;
            }
            if (isUpdateOrder) {
                // An update is sent without field checks, together with the current images and the
                // attachment ids.
                UpdateCaseEntity caseEntity = gatherCaseData();
                mOrderApplyPresenter.updateOrderCase(caseEntity, mAdapter.getImageDatas(), ids);
                return;
            }

            OrderApplyEntity orderApplyEntity = null;
            boolean ischeck = false;

            if (mConsuStatus == 4626) {
                // Consultation path: every required field is checked, and the first one that fails
                // shows its toast and blocks the submit.
                orderApplyEntity = gatherData();
                ischeck = checkGroupOrderFields(orderApplyEntity);
            } else if (mConsuStatus == 4627) {
                orderApplyEntity = clcGatherData();
                // The outpatient path always sends type 6, replacing any mOrderType copied in
                // clcGatherData.
                orderApplyEntity.setType(6);
                // An empty doctor id stops the submit without a message. A non-numeric id is sent
                // as -1; for example, "abc" gives -1.
                Long docId = -1L;
                String doctorId = VertifyDataUtil.getInstance(getMContext()).getDoctorId();
                if (TextUtils.isEmpty(doctorId)) {
                    return;
                }
                if (StringUtil.isNumeric(doctorId)) {
                    docId = Long.parseLong(doctorId);
                }
                orderApplyEntity.setDoctorId(docId);
                ischeck = checkOutdeptFields(orderApplyEntity);
            }

            if (ischeck) {
                mOrderApplyPresenter.applyOrder(orderApplyEntity, mAdapter.getImageDatas(), ids);
            }
        });

    }

    /**
     * Reads orderDetailEntity, which is set only when the arguments held an order. The DICOM URLs
     * and order id come from that order, and the other fields come from the edit boxes.
     */
    private UpdateCaseEntity gatherCaseData() {
        UpdateCaseEntity caseEntity = new UpdateCaseEntity();
        caseEntity.setDcmPackUrl(orderDetailEntity.getDcmPackUrl());
        caseEntity.setDcmFileUrl(orderDetailEntity.getDcmFileUrl());
        caseEntity.setConsultAim(vMudi.getText().toString());
        caseEntity.setFamilyHistory(vFamilyHistory.getText().toString());
        caseEntity.setMainSuit(vMainSuit.getText().toString());
        caseEntity.setMedicationHistory(vMedicalHistory.getText().toString());
        caseEntity.setOrderId(orderDetailEntity.getOrderId());
        caseEntity.setPastHistory(vPerHistory.getText().toString());
        caseEntity.setPresentHistory(vPresentHistory.getText().toString());
        caseEntity.setPrimaryDiagno(vResult.getText().toString());
        return caseEntity;
    }

    /**
     * Outpatient form data. deptType is always 1. When an expert is set, its department and
     * hospital replace the picked department and hospital id. The sex is 1 only when the text is
     * exactly "男", and 2 otherwise, including empty text.
     */
    private OrderApplyEntity clcGatherData() {
        OrderApplyEntity orderApplyEntity = new OrderApplyEntity();
        orderApplyEntity.setApplicationChannels(mApplicationChannels);
        orderApplyEntity.setDeptType(1);
        orderApplyEntity.setDeptId(mDepartmentId);
        orderApplyEntity.setExpertHospitalId((int) mHospitalId);
        orderApplyEntity.setOrderId(mOrderId);
        orderApplyEntity.setType(mOrderType);
        orderApplyEntity.setPatientId(mPatientId);
        orderApplyEntity.setMainSuit(vMainSuit.getText().toString());
        orderApplyEntity.setConsultAim(vMudi.getText().toString());
        orderApplyEntity.setPrimaryDiagno(vResult.getText().toString());
        orderApplyEntity.setInitiatorType("2");
        orderApplyEntity.setMobileNumber(vPatientPhone.getText().toString());
        // The birth date string from PatientEntityV2 is what goes into the age field.
        orderApplyEntity.setAge(mBirthDate);
        orderApplyEntity.setPatientName(vPatientName.getText().toString());
        orderApplyEntity.setSex(vPatientSex.getText().toString().equals("男") ? 1 : 2);
        orderApplyEntity.setIdcard(vPatientCard.getText().toString());
        orderApplyEntity.setFamilyHistory(vFamilyHistory.getText().toString());
        orderApplyEntity.setMedicationHistory(vMedicalHistory.getText().toString());
        orderApplyEntity.setPastHistory(vPerHistory.getText().toString());
        orderApplyEntity.setPresentHistory(vPresentHistory.getText().toString());
        if (mExpertEntity != null) {
            orderApplyEntity.setExpertId(Long.parseLong(mExpertEntity.getDoctorId() + ""));
            orderApplyEntity.setDeptId(mExpertEntity.getStdSecondDeptId());
            orderApplyEntity.setExpertHospitalId(mExpertEntity.getHospitalId());
            orderApplyEntity.setExpertDepId(mExpertEntity.getHospitalDeptId());
        }
        return orderApplyEntity;
    }

    /**
     * Consultation form data. deptType 2 is used for channel 20, or for channel 30 when no
     * hospital has been picked. For example, channel 30 with no hospital gives deptType 2 and the
     * picked department. Channel 30 with hospital 12 gives deptType 1 and hospital 12.
     */
    private OrderApplyEntity gatherData() {
        OrderApplyEntity orderApplyEntity = new OrderApplyEntity();
        orderApplyEntity.setApplicationChannels(mApplicationChannels);
        if ((mApplicationChannels == 30 && mHospitalId == 0) || mApplicationChannels == 20) {
            orderApplyEntity.setDeptType(2);
            if (mExpertEntity != null) {
                orderApplyEntity.setExpertId(Long.parseLong(mExpertEntity.getDoctorId() + ""));
                // With deptType 2 and an expert, the department id is the fixed value 1, not the
                // expert's department.
                orderApplyEntity.setDeptId(1);
                orderApplyEntity.setExpertDepId(mExpertEntity.getHospitalDeptId());
                orderApplyEntity.setExpertHospitalId(mExpertEntity.getHospitalId());
            } else {
                orderApplyEntity.setDeptId(mDepartmentId);
            }
        } else {
            orderApplyEntity.setDeptType(1);
            if (mExpertEntity != null) {
                orderApplyEntity.setExpertId(Long.parseLong(mExpertEntity.getDoctorId() + ""));
                orderApplyEntity.setDeptId(mExpertEntity.getStdSecondDeptId());
                orderApplyEntity.setExpertHospitalId(mExpertEntity.getHospitalId());
                orderApplyEntity.setExpertDepId(mExpertEntity.getHospitalDeptId());
            } else {
                orderApplyEntity.setDeptId(mDepartmentId);
            }

        }


        orderApplyEntity.setOrderId(mOrderId);
        if (mOrderId != null) {
            if (mApplicationChannels != 30) {
            }
        }

        // On channel 30, the picked hospital id, which may be 0, replaces any hospital id taken
        // from the expert above.
        if (mApplicationChannels == 30) {
            orderApplyEntity.setExpertHospitalId((int) mHospitalId);
        }
        orderApplyEntity.setType(mOrderType);
        orderApplyEntity.setPatientId(mPatientId);
        orderApplyEntity.setMainSuit(vMainSuit.getText().toString());
        orderApplyEntity.setConsultAim(vMudi.getText().toString());
        orderApplyEntity.setPrimaryDiagno(vResult.getText().toString());
        orderApplyEntity.setInitiatorType("2");
        orderApplyEntity.setMobileNumber(vPatientPhone.getText().toString());
        orderApplyEntity.setAge(mBirthDate);
        orderApplyEntity.setPatientName(vPatientName.getText().toString());
        orderApplyEntity.setSex(vPatientSex.getText().toString().equals("男") ? 1 : 2);
        orderApplyEntity.setIdcard(vPatientCard.getText().toString());
        orderApplyEntity.setFamilyHistory(vFamilyHistory.getText().toString());
        orderApplyEntity.setMedicationHistory(vMedicalHistory.getText().toString());
        orderApplyEntity.setPastHistory(vPerHistory.getText().toString());
        orderApplyEntity.setPresentHistory(vPresentHistory.getText().toString());

        return orderApplyEntity;
    }

    /**
     * Outpatient check: only a chosen patient and a non-empty main complaint are needed. The
     * patient check comes first.
     */
    private boolean checkOutdeptFields(OrderApplyEntity orderApplyEntity) {
        if (mPatientId == null) {
            ToastUtils.showShort("需要选择患者");
            return false;
        }

        if (StringUtils.isEmpty(orderApplyEntity.getMainSuit())) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.complained_not_null_tips));
            return false;
        }

        return true;
    }

    /**
     * The checks run in a fixed order: complaint, aim, diagnosis, patient, order type. Only the
     * first failure shows a toast.
     */
    private boolean checkGroupOrderFields(OrderApplyEntity orderApplyEntity) {
        if (StringUtils.isEmpty(orderApplyEntity.getMainSuit())) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.complained_not_null_tips));
            return false;
        }

        if (StringUtils.isEmpty(orderApplyEntity.getConsultAim())) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.consultation_not_null_tips));
            return false;
        }

        if (StringUtils.isEmpty(orderApplyEntity.getPrimaryDiagno())) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.preliminary_diagnosis_not_null_tips));
            return false;
        }

        if (mPatientId == null) {
            ToastUtils.showShort("需要选择患者");
            return false;
        }

        if (mOrderType == -1) {
            ToastUtils.showShort("请选择会诊类型");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_order_apply;
    }

    @NotNull
    @Override
    public View getVToolView() {
        // Looked up in rootView, so it is only found after the layout has been inflated.
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Shows the exit confirmation instead of leaving the form directly.
        vAlertDialog.show();
    }

    @Override
    public void fullExpertInfo(ExpertItemEntity expertItemEntity) {

    }

    /**
     * Set from the parsed patient in fullPatientInfo and sent as the age field of the order.
     */
    private String mBirthDate;

    @Override
    public void fullExpertInfo(ExpertItemEntityV2 expert) {
        // The expert is null in quick-distribute mode, so the card text is left unchanged. The
        // type label is set only for 4 or 5, so -1 leaves it as it was.
        if (expert != null) {
            vExpertName.setText(expert.getName() + "");
            vExpertLevel.setText(expert.getProfession() + "");
            vExpertHospital.setText(expert.getRegHospitalName() + "");
            vExpertDepartment.setText(expert.getHospitalDeptName() + "");
        }

        if (mOrderType == 4) {
            vOrderType.setText(Objects.requireNonNull(getContext()).getResources().getString(R.string.video));
        } else if (mOrderType == 5) {
            vOrderType.setText(Objects.requireNonNull(getContext()).getResources().getString(R.string.graphic));
        }
    }

    @Subscribe(sticky = true)
    @Override
    public void fullPatientInfo(PatientEntity patient) {
        // The sticky event is removed so the same patient is not delivered again.
        EventBus.getDefault().removeStickyEvent(patient);
        mPatientEntity = patient;

        PatientEntityV2 parse = PatientEntityV2.parse(patient);

        mPatientId = patient.getId() + "";
        vPatientName.setText(patient.getName());
        // Writes the logged-in user's hospital id into the received patient object.
        patient.setHospitalId(VertifyDataUtil.getInstance(mContext).getLoginData().getHospitalId());
        int patientAge = parse.getAge();
        mBirthDate = parse.getBirthdate();

        vPatientAge.setText(patientAge + "岁");
        vPatientCard.setText(patient.getIdCard() + "");
        vPatientPhone.setText(patient.getMobileNumber() + "");
        int gender = patient.getGender();
        vPatientSex.setText(gender == 1 ? Objects.requireNonNull(getContext()).getResources().getString(R.string.sex_boy) : Objects.requireNonNull(getContext()).getResources().getString(R.string.sex_girl));
        vMainSuit.setText(patient.getPatCaseMainSuit());
        mOrderId = patient.getOrderId();

        caseAttachmentList = patient.getCaseAttachmentList();
        // Cleared before refilling so that ids matches the new attachment list index by index.
        ids.clear();

        List<String> list = new ArrayList<>();
        // With no attachments the adapter gets an empty list. Selecting a patient therefore drops
        // any images added earlier.
        if (caseAttachmentList != null && caseAttachmentList.size() > 0) {
            if (caseAttachmentList != null && caseAttachmentList.size() > 0) {
                for (PatientDetailEntity.AttchMentEntity attchMentEntity : caseAttachmentList) {
                    list.add(attchMentEntity.getUrl());
                    // ids is cleared above and refilled here, while the adapter's image list is
                    // replaced, so ids stays index-aligned with the images.
                    ids.add(Integer.valueOf(attchMentEntity.getId()));
                }
            }

            mAdapter.setImageNewData(list);
        } else {
            mAdapter.setImageNewData(list);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A null bundle is ignored. A missing int key reads as 0.
        if (data != null) {
            if (requestCode == REQUEST_CITY_CODE) {
                int cityCode = data.getInt("cityCode");
                String cityName = data.getString("cityName");
                mCityId = cityCode;
                vAreaSelect.setText(cityName);

                // Hospital and department depend on the city, so changing city resets both (the
                // department to none chosen) and the "请选择" placeholder.
                mHospitalId = 0;
                vHospitalSelect.setText("请选择");
                mDepartmentId = null;
                vDepartmentSelect.setText("请选择");
            } else if (requestCode == REQUEST_DEPARTMENT_CODE) {
                int departmentId = data.getInt("departmentId");
                String departmentName = data.getString("departmentName");

                mDepartmentId = departmentId;
                vDepartmentSelect.setText(departmentName);
            } else if (requestCode == REQUEST_HOSPITAL_CODE) {
                int hospitalId = data.getInt("hospitalId");
                String hospitalName = data.getString("hospitalName");
                mHospitalId = hospitalId;
                vHospitalSelect.setText(hospitalName);
                openCode = data.getString("openCode");
                mDepartmentId = null;
                vDepartmentSelect.setText("请选择");
            }

        }
    }

    @Override
    public void toSign(long orderId, String viewId, String doctorHosName, int applicationChannels, int initiatorType) {
        if (initiatorType == 1) {
            start(OrderApplySuccessFragment.newInstance(viewId, applicationChannels));
        } else {
            start(OrderApplySignFragment.newInstance(orderId, viewId, doctorHosName, applicationChannels));
        }
    }

    @Override
    public void toPatientCaseViewAndUpdate() {
        // Posts an empty IPatientCaseUpdateEvent so that subscribers can react to the case update,
        // then leaves the form.
        EventBus.getDefault().post(new IPatientCaseUpdateEvent() {
        });
        pop();
    }
}
