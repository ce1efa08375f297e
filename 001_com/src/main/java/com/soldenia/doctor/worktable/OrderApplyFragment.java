/*
 * Builds a consultation application form and submits it through the presenter. init reads the
 * expert, order type, channel and an optional patient and earlier order from the arguments, then
 * fills the views. Commit takes one of two paths: for an update it gathers the edited case fields
 * and calls updateOrderCase, otherwise it validates a new application and calls applyOrder. Both
 * paths send the adapter's image paths and the ids list, which fullPatientInfo loads from the
 * patient's attachments. The city, hospital and department pickers report back through
 * onFragmentResult, and those values later choose the dept type and dept id.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.soldenia.common.byh.inter.IPatientCaseUpdateEvent;
import com.soldenia.common.byh.present.IOrderApplyPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.widget.BottomSelectDialog;
import com.soldenia.common.byh.widget.SelectImageDecoration;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderApplyPresenter;
import com.soldenia.doctor.worktable.util.SkipUtil;
import com.soldenia.doctor.worktable.view.IOrderApplyView;
import com.soldenia.doctor.worktable.widget.OrderTypeSelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * @Description: 填写申请单
 */
public class OrderApplyFragment extends BaseFragment implements IToolView, IOrderApplyView {
    /**
     * Expert for the application, read back from the "mExpertEntity" argument in init; styleSwitch
     * passes it to fullExpertInfo when the quick-distribute layout is not used.
     */
    private ExpertItemEntity mExpertEntity;
    /**
     * Order type sent as the application type: 4 shows the video label and 5 the graphic label,
     * and the order-type dialog can change it.
     */
    private int mOrderType;

    /**
     * Application channel, read from arguments in init: 10 and 20 pick where the change-expert
     * button pops back to, and 20, or 30 with no hospital, makes gatherData use dept type 2.
     */
    private int mApplicationChannels = 10;
    /**
     * When true on a new application, styleSwitch swaps the expert block for the
     * area/hospital/department pickers, and the exit dialog finishes the whole activity instead of
     * popping.
     */
    private boolean isQuickDistribute = false;
    /**
     * Null until fullPatientInfo runs; gatherData refuses to submit while it is null.
     */
    private String mPatientId;
    /**
     * Stays 0 until a hospital is picked; it is passed to the department picker, and on channel 30
     * a value of 0 selects dept type 2.
     */
    private long mHospitalId;
    /**
     * Boxed so it stays null until a department is picked; it is sent as dept id only when the
     * expert has no doctor detail.
     */
    private Integer mDepartmentId;
    /**
     * Passed as a string to the hospital list; before any city is picked it is sent as "0".
     */
    private int mCityId;


    /**
     * Created at field initialisation with this fragment as its view, so the presenter reports
     * back through toSign and toPatientCaseViewAndUpdate.
     */
    private IOrderApplyPresenter mOrderApplyPresenter = new BHOrderApplyPresenter(this);

    /**
     * Request codes passed to startForResult; onFragmentResult uses them to tell which picker
     * returned.
     */
    private final static int REQUEST_CITY_CODE = 1;
    private final static int REQUEST_DEPARTMENT_CODE = 2;
    private final static int REQUEST_HOSPITAL_CODE = 3;

    @BindView(R2.id.vChangeExpert)
    TextView vChangeExpert;
    @BindView(R2.id.vAddPatient)
    TextView vAddPatient;
    @BindView(R2.id.vSelectPatient)
    TextView vSelectPatient;
    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R2.id.vMustUploadCaseFile)
    TextView vMustUploadCaseFile;
    @BindView(R2.id.vExpertName)
    TextView vExpertName;
    @BindView(R2.id.vExpertLevel)
    TextView vExpertLevel;
    @BindView(R2.id.vExpertHospital)
    TextView vExpertHospital;
    @BindView(R2.id.vExpertDepartment)
    TextView vExpertDepartment;
    @BindView(R2.id.vOrderType)
    TextView vOrderType;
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
    @BindView(R2.id.vPresentHistory)
    TextView vPresentHistory;
    @BindView(R2.id.vMainSuit)
    EditText vMainSuit;

    @BindView(R2.id.vResult)
    EditText vResult;
    @BindView(R2.id.vMudi)
    EditText vMudi;
    @BindView(R2.id.vPerHistory)
    EditText vPerHistory;
    @BindView(R2.id.vMedicalHistory)
    EditText vMedicalHistory;
    @BindView(R2.id.vFamilyHistory)
    EditText vFamilyHistory;
    @BindView(R2.id.vAreaSelect)
    TextView vAreaSelect;
    @BindView(R2.id.vHospitalSelect)
    TextView vHospitalSelect;
    @BindView(R2.id.vDepartmentSelect)
    TextView vDepartmentSelect;
    @BindView(R2.id.vOrderTypeSelect)
    TextView vOrderTypeSelect;
    @BindView(R2.id.vExpertInfo)
    ConstraintLayout vExpertInfo;
    @BindView(R2.id.vQuickDistribute)
    ConstraintLayout vQuickDistribute;
    @BindView(R2.id.vQucikDistributeHeadLayout)
    ConstraintLayout vQucikDistributeHeadLayout;

    @BindView(R2.id.vCommit)
    TextView vCommit;
    @BindView(R2.id.vScrollView)
    ScrollView vScrollView;
    /**
     * Exit confirmation built in initAlertDialog and shown by finishCurrentView.
     */
    AlertDialog vAlertDialog;
    OrderTypeSelectDialog orderTypeSelectDialog;
    private SelectImageListAdapter mAdapter;
    /**
     * The current patient's attachments; when loaded they are index-aligned with ids and the
     * adapter's image paths, which is what onDelete relies on.
     */
    List<PatientDetailEntity.AttchMentEntity> caseAttachmentList;
    /**
     * Attachment ids sent with each submit; cleared and refilled for every patient, and never
     * extended by images picked in this screen.
     */
    List<Integer> ids = new ArrayList<>();
    /**
     * Taken from the patient entity and sent unchanged as the application's order id, so it may be
     * null.
     */
    private Long mOrderId;
    /**
     * Set only by the order-detail builder; it sends commit to the update path and hides the
     * add/select patient and change-expert buttons.
     */
    boolean isUpdateOrder;
    private PatientEntity mPatientEntity;


    /**
     * Builds a form with a blank expert and order type 4; channel 30 goes through the
     * quick-distribute builder, which sets channel 30, and any other value gives channel 10.
     */
    public static OrderApplyFragment newInstance(int orderChannel) {
        ExpertItemEntity expertItemEntity = new ExpertItemEntity();
        if (orderChannel == 30) {
            return OrderApplyFragment.newInstance(expertItemEntity,
                    4, true);
        } else {
            return OrderApplyFragment.newInstance(expertItemEntity,
                    4, 10);
        }
    }


    /**
     * The fields assigned here are overwritten from the bundle in init, so the bundle entries are
     * the values that take effect.
     */
    public static OrderApplyFragment newInstance(ExpertItemEntity expertItemEntity, int orderType, boolean isQuickDistribute) {
        OrderApplyFragment orderApplyFragment = new OrderApplyFragment();
        orderApplyFragment.mExpertEntity = expertItemEntity;
        orderApplyFragment.mOrderType = orderType;
        orderApplyFragment.isQuickDistribute = isQuickDistribute;
        Bundle bundle = new Bundle();
        bundle.putSerializable("mExpertEntity", expertItemEntity);
        bundle.putInt("mOrderType", orderType);

        // Without quick distribution the channel keeps its default, for example false gives 10 and
        // true gives 30.
        if (isQuickDistribute)
            orderApplyFragment.mApplicationChannels = 30;
        bundle.putInt("mApplicationChannels", orderApplyFragment.mApplicationChannels);
        bundle.putBoolean("isQuickDistribute", isQuickDistribute);
        orderApplyFragment.setArguments(bundle);
        return orderApplyFragment;
    }

    public static OrderApplyFragment newInstance(ExpertItemEntity entity, int orderType, int mApplicationChannels) {
        OrderApplyFragment orderApplyFragment = new OrderApplyFragment();
        orderApplyFragment.mExpertEntity = entity;
        orderApplyFragment.mOrderType = orderType;
        orderApplyFragment.mApplicationChannels = mApplicationChannels;
        Bundle bundle = new Bundle();
        bundle.putSerializable("mExpertEntity", entity);
        bundle.putInt("mOrderType", orderType);
        // On a new instance isQuickDistribute is still false, so this builder always stores false.
        bundle.putBoolean("isQuickDistribute", orderApplyFragment.isQuickDistribute);
        bundle.putInt("mApplicationChannels", mApplicationChannels);
        orderApplyFragment.setArguments(bundle);
        return orderApplyFragment;
    }

    /**
     * OrderApplyFragment里 获取上个申请单的数据，把数据装载到对应的控件上
     * <p>
     * 该build方法的含义 在重新提交申请的时候
     *
     * @param orderDetailEntity
     * @return
     */
    public static OrderApplyFragment newInstance(OrderDetailEntity orderDetailEntity
            , boolean isUpdateOrder) {

        // Rebuilds expert and patient from the earlier order so the form opens prefilled; only the
        // bundle is set, and init reads everything back from it.
        ExpertItemEntity expertItemEntity = ExpertItemEntity.parse(orderDetailEntity);
        PatientEntity patientEntity = PatientEntity.parse(orderDetailEntity);


        OrderApplyFragment orderApplyFragment = new OrderApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mExpertEntity", expertItemEntity);
        bundle.putInt("mOrderType", orderDetailEntity.getOrderType());
        bundle.putBoolean("isQuickDistribute", orderApplyFragment.isQuickDistribute);
        bundle.putInt("mApplicationChannels", orderDetailEntity.getOrderApplicationChannels());
        // The patient lets init fill the patient views, and the order entity lets fullOrderInfo
        // refill the case text and gatherCaseData reuse its order id and DICOM URLs.
        bundle.putSerializable("mPatientEntity", patientEntity);
        bundle.putBoolean("isUpdateOrder", isUpdateOrder);
        bundle.putSerializable("orderEntity", orderDetailEntity);
        orderApplyFragment.setArguments(bundle);
        return orderApplyFragment;
    }


    @Override
    public void init() {
        // Every newInstance overload sets arguments, so this bundle is expected to be non-null.
        Bundle bundle = getArguments();
        mOrderType = bundle.getInt("mOrderType");
        mApplicationChannels = bundle.getInt("mApplicationChannels");
        isQuickDistribute = bundle.getBoolean("isQuickDistribute");
        mExpertEntity = (ExpertItemEntity) bundle.getSerializable("mExpertEntity");
        PatientEntity patientEntity = null;
        if (bundle.getSerializable("mPatientEntity") != null) {
            patientEntity = (PatientEntity) bundle.getSerializable("mPatientEntity");
        }
        // Defaults to false because only the order-detail builder writes this key.
        isUpdateOrder = bundle.getBoolean("isUpdateOrder", false);
        if (bundle.getSerializable("orderEntity") != null) {
            orderDetailEntity = (OrderDetailEntity) bundle.getSerializable("orderEntity");
        }
        vToolTitleTextView.setText("会诊申请单");
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<String> mData = new ArrayList<>();
        mAdapter = new SelectImageListAdapter(mData);
        vRecyclerView.setAdapter(mAdapter);
        mAdapter.showAddImage();
        vRecyclerView.addItemDecoration(new SelectImageDecoration(20));
        // Both dialogs must exist before dispatchEvent, which attaches the listener to
        // orderTypeSelectDialog.
        initAlertDialog();
        orderTypeSelectDialog = new OrderTypeSelectDialog(mContext);

        if (mExpertEntity != null && mExpertEntity.getDoctorDetailInfoEntity() != null) {
        }


        // The patient is filled before the order, so the main complaint from fullOrderInfo
        // replaces the one fullPatientInfo wrote.
        if (patientEntity != null) {
            fullPatientInfo(patientEntity);
        }
        if (orderDetailEntity != null) {
            fullOrderInfo();
        }

        // Runs after the arguments are read, because fullExpertInfo, called from here, reads
        // mOrderType to choose the label.
        styleSwitch();
        dispatchEvent();

    }

    private OrderDetailEntity orderDetailEntity = null;

    /**
     * Copies the earlier order's case text into the editors; init calls it only when an order
     * entity was passed.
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

    private void styleSwitch() {
        // The quick-distribute layout applies only to new applications; an update always shows the
        // expert block, even when the flag is set.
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

        // A BuildConfig flag decides whether the must-upload hint stays visible.
        if (!BuildConfig.isMustUploadCaseFile) {
            vMustUploadCaseFile.setVisibility(View.GONE);
        }

        // An update keeps its patient and expert, so the controls that would change them are
        // hidden.
        if (isUpdateOrder) {
            vAddPatient.setVisibility(View.GONE);
            vSelectPatient.setVisibility(View.GONE);
            vChangeExpert.setVisibility(View.GONE);
        }
    }

    private void initAlertDialog() {
        // The positive button, labelled cancel, only dismisses; the negative button leaves the
        // form.
        vAlertDialog = new AlertDialog.Builder(mContext)
                .setTitle(getContext().getResources().getString(R.string.consultation_application_title))
                .setMessage(getContext().getResources().getString(R.string.exit_applicaiton_tips))
                .setPositiveButton(getContext().getResources().getString(R.string.cancle), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).setNegativeButton(getContext().getResources().getString(R.string.ok_exit), (dialogInterface, i) -> {
                    if (isQuickDistribute) {
                        _mActivity.finish();
                    } else {
                        pop();
                    }
                }).create();
    }


    private void dispatchEvent() {
        // Values 4 and 5 update the label; any other value still changes mOrderType but leaves the
        // label as it was.
        orderTypeSelectDialog.setListener((nameResId, orderType) -> {
                    if (orderType == 4) {
                        vOrderTypeSelect.setText(getContext().getResources().getString(R.string.video));
                    } else if (orderType == 5) {
                        vOrderTypeSelect.setText(getContext().getResources().getString(R.string.graphic));
                    }
                    mOrderType = orderType;
                });

        vHospitalSelect.setOnClickListener(view -> {
            // mCityId is turned into a string, so with no city picked the list gets "0".
            startForResult(SampleHospitalListFragment.newInstance(mCityId + "", false), REQUEST_HOSPITAL_CODE);
        });

        vAreaSelect.setOnClickListener(view -> {
            startForResult(new CityFragment(), REQUEST_CITY_CODE);
        });

        vDepartmentSelect.setOnClickListener(view -> {
            // Uses the hospital id from the last hospital pick, or 0 when none has been picked.
            startForResult(DepartmentFilterFragment.newInstance(mHospitalId), REQUEST_DEPARTMENT_CODE);
        });

        vOrderTypeSelect.setOnClickListener(view -> {
            orderTypeSelectDialog.show();
        });

        mAdapter.setOnItemChildClickListener(new SelectImageListAdapter.OnItemChildClickListener() {
            @Override
            public void onDelete(int position) {
                // The same position is removed from each list that holds it, so the
                // attachment, its image path and its id leave together.
                if (caseAttachmentList != null && position < caseAttachmentList.size()) {
                    // Guarded by size because images added in this screen have no entry in the
                    // attachment list.
                    caseAttachmentList.remove(position);
                }
                if (mAdapter.getImageDatas() != null && mAdapter.getImageDatas().size() > 0) {
                    mAdapter.getImageDatas().remove(position);
                }
                if (ids != null && position < ids.size()) {
                    ids.remove(position);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLook(int position) {
                Bundle bundle = new Bundle();
                List<String> imagePathList = mAdapter.getImageDatas();
                ArrayList<String> reallyPhotos = new ArrayList<>();
                // Empty paths are dropped so the viewer only gets real images. The position is
                // moved back by each empty path before it.
                int viewPosition = position;
                // Example: paths ["a", "", "b"] with position 2 give reallyPhotos ["a", "b"] and
                // viewPosition 1.
                for (int i = 0; i < imagePathList.size(); i++) {
                    String imagePath = imagePathList.get(i);
                    if (!StringUtils.isEmpty(imagePath)) {
                        reallyPhotos.add(imagePath);
                    } else if (i < position) {
                        viewPosition--;
                    }
                }
                bundle.putStringArrayList("images", reallyPhotos);
                bundle.putInt("position", viewPosition);
                SkipUtil.skipActivity(_mActivity, MulitImageShowActivity.class, bundle);
            }

            @Override
            public void onAdd() {
                BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(mContext, 3);
                // Asks for the camera permission; the picker is shown only when it is granted,
                // otherwise a toast names the missing permission.
                requestEachPermission(new String[]{"android.permission.CAMERA"}).subscribe(permission -> {
                    if (permission.granted) {
                        bottomSelectDialog.show();
                    } else {
                        ToastUtils.showShort(getContext().getResources().getString(R.string.give_permissions_tips) + permission.name);
                    }
                });

                bottomSelectDialog.setImageSelectListener(new BottomSelectDialog.ImageSelectListener() {
                    @Override
                    public void onImageList(List<String> imageList) {
                        // Picked paths are appended to the adapter only, so ids still covers just
                        // the attachments loaded from the patient.
                        mAdapter.addImageData(imageList);
                    }
                });
            }
        });

        //更换专家的时候要跳转
        vChangeExpert.setOnClickListener(view -> {

            // Only channels 10 and 20 navigate; for any other channel, such as 30, the button does
            // nothing.
            if (mApplicationChannels == 10) {
                popTo(SelectHospitalFragment.class, false);
            } else if (mApplicationChannels == 20) {
                popTo(FamousExpertFragment.class, false);
            }

        });
        vAddPatient.setOnClickListener(view -> {
            start(AddPatientFragment.newInstance());
        });

        vSelectPatient.setOnClickListener(view -> {
            start(new NewApplyFragment());
        });
        // The update path submits without field checks, while the new-application path stops when
        // gatherData returns null after showing its toast.
        vCommit.setOnClickListener(view -> {
            if (isUpdateOrder) {
                UpdateCaseEntity rorderApplyEntity = gatherCaseData();
                mOrderApplyPresenter.updateOrderCase(rorderApplyEntity, mAdapter.getImageDatas(), ids);
            } else {
                OrderApplyEntity orderApplyEntity = gatherData();
                if (orderApplyEntity == null) {
                    return;
                }
                mOrderApplyPresenter.applyOrder(orderApplyEntity, mAdapter.getImageDatas(), ids);
            }

        });
    }

    /**
     * 再次提交申请
     *
     * @return
     */
    private UpdateCaseEntity gatherCaseData() {
        // Relies on orderDetailEntity, which is present when the order-detail builder set
        // isUpdateOrder; the order id and DICOM URLs come from the earlier order and the text
        // comes from the editors.
        UpdateCaseEntity entity = new UpdateCaseEntity();
        entity.setDcmPackUrl(orderDetailEntity.getDcmPackUrl());
        entity.setDcmFileUrl(orderDetailEntity.getDcmFileUrl());
        entity.setConsultAim(vMudi.getText().toString());
        entity.setFamilyHistory(vFamilyHistory.getText().toString());
        entity.setMainSuit(vMainSuit.getText().toString());
        entity.setMedicationHistory(vMedicalHistory.getText().toString());
        entity.setOrderId(orderDetailEntity.getOrderId());
        entity.setPastHistory(vPerHistory.getText().toString());
        entity.setPresentHistory(vPresentHistory.getText().toString());
        entity.setPrimaryDiagno(vResult.getText().toString());
        return entity;
    }

    /**
     * 采集数据
     *
     * @return
     */
    private OrderApplyEntity gatherData() {
        OrderApplyEntity orderApplyEntity = new OrderApplyEntity();
        orderApplyEntity.setApplicationChannels(mApplicationChannels);
        // Examples: channel 30 with no hospital picked gives 2, channel 30 with a hospital picked
        // gives 1, channel 20 gives 2 and channel 10 gives 1.
        if ((mApplicationChannels == 30 && mHospitalId == 0) ||
                mApplicationChannels == 20) {
            orderApplyEntity.setDeptType(2);
            if (mExpertEntity == null || mExpertEntity.getDoctorDetailInfoEntity() == null) {
                orderApplyEntity.setDeptId(mDepartmentId);
            }

        } else {
            orderApplyEntity.setDeptType(1);
            if (mExpertEntity == null || mExpertEntity.getDoctorDetailInfoEntity() == null) {
                orderApplyEntity.setDeptId(mDepartmentId);
            }
        }
        orderApplyEntity.setOrderId(mOrderId);
        if (mExpertEntity != null && mExpertEntity.getDoctorDetailInfoEntity() != null) {

        }
        if (mOrderId != null && mApplicationChannels != 30) {

        }
        orderApplyEntity.setType(mOrderType);
        orderApplyEntity.setPatientId(mPatientId);
        orderApplyEntity.setMainSuit(vMainSuit.getText().toString());
        orderApplyEntity.setConsultAim(vMudi.getText().toString());
        orderApplyEntity.setPrimaryDiagno(vResult.getText().toString());
        // Initiator type is always "2" here; toSign later branches on the initiator type it is
        // handed.
        orderApplyEntity.setInitiatorType("2");
        orderApplyEntity.setMobileNumber(vPatientPhone.getText().toString());
        orderApplyEntity.setAge(vPatientAge.getText().toString());
        orderApplyEntity.setPatientName(vPatientName.getText().toString());
        // Maps to 1 only when the label text is exactly "男"; any other text, including empty,
        // gives 2.
        orderApplyEntity.setSex(vPatientSex.getText().toString().equals("男") ? 1 : 2);
        orderApplyEntity.setFamilyHistory(vFamilyHistory.getText().toString());
        orderApplyEntity.setMedicationHistory(vMedicalHistory.getText().toString());
        // Mirrors whatever dept id was set above, which may be null.
        orderApplyEntity.setExpertDepId(orderApplyEntity.getDeptId());
        orderApplyEntity.setPastHistory(vPerHistory.getText().toString());
        orderApplyEntity.setPresentHistory(vPresentHistory.getText().toString());

        // The checks run in order and the first empty field shows its toast and aborts; the
        // patient is checked last, so a complete form with no patient fails only on that check.
        if (StringUtils.isEmpty(orderApplyEntity.getMainSuit())) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.complained_not_null_tips));
            return null;
        }
        if (StringUtils.isEmpty(orderApplyEntity.getPresentHistory())) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.current_history_not_null_tips));
            return null;
        }
        if (StringUtils.isEmpty(orderApplyEntity.getPastHistory())) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.going_to_history_not_null_tips));
            return null;
        }
        if (StringUtils.isEmpty(orderApplyEntity.getConsultAim())) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.consultation_not_null_tips));
            return null;
        }
        if (StringUtils.isEmpty(orderApplyEntity.getPrimaryDiagno())) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.preliminary_diagnosis_not_null_tips));
            return null;
        }
        if (mPatientId == null) {
            ToastUtils.showShort("需要选择患者");
            return null;
        }
        return orderApplyEntity;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_order_apply;
    }

    @NotNull
    @Override
    public View getVToolView() {
        // The toolbar is looked up in the inflated root view.
        return rootView.findViewById(R.id.vToolBar);
    }


    @Override
    public void finishCurrentView() {
        // Leaving the screen goes through the confirmation dialog instead of closing at once.
        vAlertDialog.show();
    }


    @Override
    public void fullExpertInfo(ExpertItemEntity expertItemEntity) {
        // With no expert nothing changes; otherwise only the order-type label is set, from
        // mOrderType.
        if (expertItemEntity == null) {
            return;
        }
        expertItemEntity.getDoctorDetailInfoEntity();


        if (mOrderType == 4) {
            vOrderType.setText(getContext().getResources().getString(R.string.video));
        } else if (mOrderType == 5) {
            vOrderType.setText(getContext().getResources().getString(R.string.graphic));
        }
    }

    @Override
    public void fullExpertInfo(ExpertItemEntityV2 expertItemEntity) {
    }

    /**
     * 填充患者
     */
    @Subscribe(sticky = true)
    @Override
    public void fullPatientInfo(PatientEntity patientEntity) {
        //回调回来的数据设置数据
        this.mPatientEntity = patientEntity;
        // The patient's view id becomes the application's patient id and unblocks gatherData.
        this.mPatientId = patientEntity.getViewId();
        vPatientName.setText(patientEntity.getName());
        // Overwrites the passed entity's hospital id with the logged-in user's hospital id.
        patientEntity.setHospitalId(VertifyDataUtil.getInstance(mContext).getLoginData().getHospitalId());
        vPatientAge.setText(patientEntity.getAge() + "");
        vPatientCard.setText(patientEntity.getIdCard() + "");
        vPatientPhone.setText((patientEntity.getMobileNumber() + ""));

        int sex = patientEntity.getGender();
        // Gender 1 shows the boy label and any other value shows the girl label; gatherData later
        // maps that text back to a number.
        vPatientSex.setText(sex == 1 ? getContext().getResources().getString(R.string.sex_boy) : getContext().getResources().getString(R.string.sex_girl));
        vMainSuit.setText(patientEntity.getPatCaseMainSuit());
        // May be null; gatherData sends it as the order id as it is.
        mOrderId = patientEntity.getOrderId();
        caseAttachmentList = patientEntity.getCaseAttachmentList();
        ids.clear();
        // A patient without attachments clears the images loaded for the previous patient.
        if (caseAttachmentList == null || caseAttachmentList.size() <= 0) {
            ToastUtils.showShort(Objects.requireNonNull(getContext()).getResources().getString(R.string.please_upload_the_case_information));
            mAdapter.setImageNewData(new ArrayList<>());
        } else {
            ArrayList<String> urls = new ArrayList<>();
            if (caseAttachmentList != null && caseAttachmentList.size() > 0) {
                for (PatientDetailEntity.AttchMentEntity caseAttachment : caseAttachmentList) {
                    urls.add(caseAttachment.getUrl());
                    // Urls and ids grow together, so index i in both lists refers to the same
                    // attachment.
                    ids.add(Integer.valueOf(caseAttachment.getId()));
                }
            }
            mAdapter.setImageNewData(urls);
        }

        // Removing the sticky event stops EventBus from delivering this patient again to a later
        // sticky subscriber.
        EventBus.getDefault().removeStickyEvent(patientEntity);

    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Without result data the earlier selections stay as they were.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CITY_CODE) {
            // Each branch stores the returned id for later requests and shows the returned name on
            // its picker.
            mCityId = data.getInt("cityCode");
            vAreaSelect.setText(data.getString("cityName"));
        } else if (requestCode == REQUEST_DEPARTMENT_CODE) {
            mDepartmentId = data.getInt("departmentId");
            vDepartmentSelect.setText(data.getString("departmentName"));
        } else if (requestCode == REQUEST_HOSPITAL_CODE) {
            // The hospital id is read as an int and widened into the long field.
            mHospitalId = data.getInt("hospitalId");
            vHospitalSelect.setText(data.getString("hospitalName"));
        }
    }

    @Override
    public void toSign(long orderId, String viewId, String doctorHosName, int applicationChannels, int initiatorType) {

        // Initiator type 1 goes straight to the success screen; any other value goes to the
        // signing screen with the order id and the doctor's hospital name.
        if (initiatorType == 1) {
            start(OrderApplySuccessFragment.newInstance(viewId, applicationChannels));
        } else {
            start(OrderApplySignFragment.newInstance(orderId, viewId, doctorHosName, applicationChannels));
        }
    }

    @Override
    public void toPatientCaseViewAndUpdate() {
        // Posts an empty IPatientCaseUpdateEvent so its subscribers can react to the updated case,
        // then returns to the previous screen.
        EventBus.getDefault().post(new IPatientCaseUpdateEvent() {
        });
        pop();
    }


}
