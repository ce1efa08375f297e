/*
 * Screen showing one remote consultation or outpatient order, chosen by the mode code from
 * IUpdateVerStatus. init picks the matching presenter pair, wires click handlers and asks for the
 * order by orderViewId. bindOrderDetail then stores the entity and fills status, order, patient
 * and attachment views before switchStyle picks which action buttons show. Pay, cancel, sign, edit
 * and DICOM actions call the presenters or open other screens. Pay success and case-update events
 * reload the same order, and onDestroy stops the payment-status listener started by the pay
 * button.
 */
package com.soldenia.doctor.worktable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.soldenia.common.byh.widget.SelectImageDecoration;
import com.soldenia.doctor.worktable.activity.DicomActivity;
import com.soldenia.doctor.worktable.fragment.v2.BHOrderApplyFragment;
import com.soldenia.doctor.worktable.fragment.v2.BHPayFragmentDialog;
import com.soldenia.doctor.worktable.presenter.IPayPresenter;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderDetailPresent;
import com.soldenia.doctor.worktable.presenter.clc.ClcPayPresent;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderDetailPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.PayPresenter;
import com.soldenia.doctor.worktable.util.SkipUtil;
import com.soldenia.doctor.worktable.view.IOrderDetailView;
import com.soldenia.doctor.worktable.view.IPayStatusListenerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * ARouter can open this screen through this path; mUpdateVerStatus is filled through the ARouter
 * injector for this class.
 */
@Route(path = "/orders/detail/OrderDetailFragmentV2")
public class OrderDetailFragmentV2 extends BaseFragment implements IToolView, IOrderDetailView, IPayStatusListenerView {
    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R2.id.vOrderStatusContent)
    TextView    vOrderStatusContent;
    @BindView(R2.id.vOrderStatus)
    TextView    vOrderStatus;
    @BindView(R2.id.vOrderType)
    TextView    vOrderType;
    @BindView(R2.id.vOrderNumber)
    TextView    vOrderNumber;
    @BindView(R2.id.vOrderPayTime)
    TextView    vOrderPayTime;
    @BindView(R2.id.vOrderPrice)
    TextView    vOrderPrice;
    @BindView(R2.id.vConType)
    TextView    vConType;
    @BindView(R2.id.vConApplyTime)
    TextView    vConApplyTime;
    @BindView(R2.id.vConDoctorName)
    TextView    vConDoctorName;
    @BindView(R2.id.vConExpertName)
    TextView    vConExpertName;
    @BindView(R2.id.vConStartTime)
    TextView    vConStartTime;
    @BindView(R2.id.vConEndTime)
    TextView    vConEndTime;

    @BindView(R2.id.vConsuInfoView)
    TextView vConsuInfoView;
    @BindView(R2.id.vConsulationType)
    TextView vConsulationType;
    @BindView(R2.id.vConsuExpertView)
    TextView vConsuExpertView;

    @BindView(R2.id.vEditCase)
    TextView vEditCase;

    @BindView(R2.id.vPatientName)
    TextView     vPatientName;
    @BindView(R2.id.vPatientSex)
    TextView     vPatientSex;
    @BindView(R2.id.vPatientAge)
    TextView     vPatientAge;
    @BindView(R2.id.vPatientMainSuit)
    TextView     vPatientMainSuit;
    @BindView(R2.id.vPatientPreHistory)
    TextView     vPatientPreHistory;
    @BindView(R2.id.vPatientNowHistory)
    TextView     vPatientNowHistory;
    @BindView(R2.id.vPatientFamilyHistory)
    TextView     vPatientFamilyHistory;
    @BindView(R2.id.vPatientMedicalHistory)
    TextView     vPatientMedicalHistory;
    @BindView(R2.id.vPatientConMd)
    TextView     vPatientConMd;
    @BindView(R2.id.hzjmcView)
    TextView mHzmdView;
    @BindView(R2.id.vPatientFirstResult)
    TextView     vPatientFirstResult;
    @BindView(R2.id.vPay)
    TextView     vPay;
    @BindView(R2.id.vCancleOrder)
    TextView     vCancleOrder;
    @BindView(R2.id.vToSign)
    TextView     vToSign;
    @BindView(R2.id.vLookDicom)
    TextView     vLookDicom;

    /**
     * Image grid for case attachments; it starts with no data and is filled by consulationInfo.
     */
    SelectImageListAdapter adapter;

    /**
     * Both presenters are created in init according to mConsuStatus, and all later calls go
     * through these fields.
     */
    IOrderDetailPresenter mOrderDetailPresenter;
    IPayPresenter         payPresenter;

    /**
     * Order key read from the arguments and reused for every reload and for the sign screen.
     */
    private String             orderViewId = "";
    /**
     * Null until the first bindOrderDetail, and all click handlers read it at click time.
     */
    private OrderDetailEntity  orderDetailEntity;
    @Autowired
    IUpdateVerStatus mUpdateVerStatus;

    /**
     * Mode code cached in init and read again by orderStatus to pick the wording.
     */
    private int mConsuStatus;

    /**
     * Stores orderId under "orderViewId", the key init reads back.
     */
    public static OrderDetailFragmentV2 newInstance(String orderId) {
        OrderDetailFragmentV2 fragment = new OrderDetailFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("orderViewId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void init() {
        // Needs mUpdateVerStatus to be set before init runs, or this call throws.
        mConsuStatus = mUpdateVerStatus.getConsuStatus(getMContext());
        // 4626: consultation mode, 4627: outpatient mode
        if(mConsuStatus == 4626) {
            vToolTitleTextView.setText("会诊订单");
            vConsuInfoView.setText("会诊信息");
            vConsulationType.setText("会诊形式:");
            vConsuExpertView.setText("会诊专家:");
            vOrderType.setText("远程会诊");
            mHzmdView.setText("会诊目的");

            // Presenters are only created in these two branches, so init needs one of the two
            // codes: both fields are used later without null checks.
            mOrderDetailPresenter = new BHOrderDetailPresenter(this);
            payPresenter = new PayPresenter(this);
        }else if(mConsuStatus == 4627) {
            vEditCase.setVisibility(View.GONE);
            mHzmdView.setText("门诊目的");
            vToolTitleTextView.setText("门诊订单");
            vConsuInfoView.setText("门诊信息");
            vConsulationType.setText("门诊形式:");
            vConsuExpertView.setText("门诊专家:");
            vOrderType.setText("远程门诊");
            mOrderDetailPresenter = new ClcOrderDetailPresent(this);
            payPresenter = new ClcPayPresent(this);

        }

        // Expects the arguments bundle that newInstance sets; without it getArguments returns null
        // and this line throws.
        orderViewId = getArguments().getString("orderViewId");
        vToolLeftImage.setVisibility(View.VISIBLE);
        // Must come before dispatchEvent, which attaches the image click listener to this adapter.
        adapter = new SelectImageListAdapter(null, true);

        // Four images per row.
        vRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        vRecyclerView.addItemDecoration(new SelectImageDecoration(10));
        vRecyclerView.setAdapter(adapter);
        vRecyclerView.setNestedScrollingEnabled(false);
        dispatchEvent();
        // The loaded order is shown through bindOrderDetail, the IOrderDetailView callback.
        mOrderDetailPresenter.getOrderDetail(orderViewId);
    }

    /**
     * Clears all three action buttons first so a reload after payment or a case edit doesn't keep
     * buttons from the previous status.
     */
    private void switchStyle() {
        vPay.setVisibility(View.GONE);
        vToSign.setVisibility(View.GONE);
        vCancleOrder.setVisibility(View.GONE);

        int     orderStatus = orderDetailEntity.getOrderStatus();
        // Status 5 (waiting for patient signature) offers signing and cancel; status 10 (awaiting
        // payment) offers pay and cancel.
        if (orderStatus == 5) {
            vToSign.setVisibility(View.VISIBLE);
            vCancleOrder.setVisibility(View.VISIBLE);

        } else if (orderStatus == 10) {
            vPay.setVisibility(View.VISIBLE);
            vCancleOrder.setVisibility(View.VISIBLE);
        } else {
            if(orderStatus != 30 || orderStatus != 50 || orderStatus != 40) {
                vCancleOrder.setVisibility(View.VISIBLE);
            }
        }

        // Cancel stays hidden for cancelled (50), completed (40) and in-progress (30) orders;
        // completed orders also lose the edit button.
        if (orderStatus == 50) {
            vCancleOrder.setVisibility(View.GONE);
        }

        if (orderStatus == 40) {
            vCancleOrder.setVisibility(View.GONE);
            vEditCase.setVisibility(View.GONE);
        }

        if (orderStatus == 30) {
            vCancleOrder.setVisibility(View.GONE);
        }


        // This only ever hides the DICOM button and never shows it again, so once hidden it stays
        // hidden on later reloads.
        if (StringUtils.isEmpty(orderDetailEntity.getDcmFileUrl())) {
            vLookDicom.setVisibility(View.GONE);
        }


        // Integer.parseInt throws NumberFormatException if the stored doctor id is not numeric.
        // Example: with docId "12", an order whose expertId is 12 hides edit, and an order whose
        // docId is not 12 hides cancel.
        String docId = VertifyDataUtil.getInstance(mContext).getDoctorId();

        if(!TextUtils.isEmpty(docId)){
            // The assigned expert may not edit the case.
            if(orderDetailEntity.getExpertId() == Integer.parseInt(docId))
                vEditCase.setVisibility(View.GONE);
            // Only the ordering doctor keeps the cancel button.
            if(orderDetailEntity.getDocId() != Integer.parseInt(docId)){
                vCancleOrder.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Listeners are attached once in init and read orderDetailEntity when clicked, so a click
     * before the first bindOrderDetail would hit a null entity.
     */
    private void dispatchEvent() {
        // Opens the image viewer with every attachment URL and the index of the tapped image.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (baseQuickAdapter, view, position) -> {
            Bundle extras = new Bundle();
            extras.putStringArrayList("images", adapter.getImageDatas2());
            extras.putInt("position", position);
            SkipUtil.skipActivity(_mActivity, MulitImageShowActivity.class, extras);
        });
        vEditCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(BHOrderApplyFragment.newInstance(orderDetailEntity, true));
            }
        });
        vLookDicom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter fetches the DICOM info for this URL; the result comes back through
                // toDicom.
                mOrderDetailPresenter.getDicomInfo(orderDetailEntity.getDcmFileUrl());
            }
        });
        vCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. The positive button sends the order id as a string
                // with the fixed reason "no reason given", and cancleSuccess closes the screen.
                new AlertDialog.Builder(mContext)
                        .setTitle("取消订单")
                        .setPositiveButton("确认取消", (dialog, which) -> {
                            mOrderDetailPresenter.cancleOrder(orderDetailEntity.getOrderId() + "", "暂无原因");
                        }).setNegativeButton("返回", (dialog, which) -> {
                    dialog.dismiss();
                }).show();
            }
        });

        vPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the payment QR code with the price as a string, then starts the status
                // listener by orderViewId. paySuccess reacts when it reports a payment.
                BHPayFragmentDialog bhPayFragmentDialog = BHPayFragmentDialog.newInstance(orderDetailEntity.getOrderPrice()+"", orderDetailEntity.getPayQrcode());
                bhPayFragmentDialog.show(getChildFragmentManager(), "支付");
                payPresenter.startPayStatusListener(orderDetailEntity.getOrderViewId());
            }
        });

        vToSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the numeric order id and the view id, plus the doctor's hospital and
                // the application channel.
                start(OrderApplySignFragment.newInstance(orderDetailEntity.getOrderId(), orderViewId, orderDetailEntity.getDocHosName(), orderDetailEntity.getOrderApplicationChannels()));
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_order_detail_v2;
    }

    @NotNull
    @Override
    public View getVToolView() {
        // Only valid once rootView has been inflated from getLayoutId.
        View view = rootView.findViewById(R.id.vToolBar);
        return view;
    }


    @Override
    public void finishCurrentView() {
        _mActivity.finish();
    }

    @Override
    public void bindOrderDetail(OrderDetailEntity data) {
        // The entity must be stored before switchStyle and before any click handler reads it. The
        // text is written before switchStyle sets button visibility.
        orderDetailEntity = data;
        orderStatus(data.getOrderStatus());
        mineApply(data);
        consulationInfo(data);
        switchStyle();
    }

    @Override
    public void cancleSuccess() {
        getActivity().finish();
    }

    @Override
    public void toDicom(String title, String url) {
        Intent intent = new Intent(_mActivity, DicomActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    private void consulationInfo(OrderDetailEntity data) {
        vPatientName.setText(data.getPatientName());
        // Age gets the suffix for "years"; sex code 1 shows male, and any other value shows
        // female.
        vPatientAge.setText(data.getPatientAge() + "岁");
        vPatientSex.setText(data.getPatientSex() == 1 ? "男" : "女");

        vPatientMainSuit.setText(data.getPatCaseMainSuit());
        vPatientPreHistory.setText(data.getPastHistory());
        vPatientNowHistory.setText(data.getPresentHistory());
        vPatientFamilyHistory.setText(data.getPatCaseFamilyHistory());
        vPatientMedicalHistory.setText(data.getPatCaseMedicationHistory());
        vPatientFirstResult.setText(data.getPatPrimaryDiagno());
        vPatientConMd.setText(data.getPatCaseConsultAim());

        List<PatientDetailEntity.AttchMentEntity> caseAttachmentList = data.getCaseAttachmentList();
        // A null list returns early and leaves the images from any earlier load in place.
        if (caseAttachmentList == null) return;
        List<String> list = new ArrayList<>();
        // Keeps one URL per attachment, in list order, as the grid's data.
        for (int i = 0; i < caseAttachmentList.size(); i++) {
            list.add(caseAttachmentList.get(i).getUrl());
        }
        adapter.setImageNewData(list);
        adapter.notifyDataSetChanged();
    }

    private void mineApply(OrderDetailEntity data) {
        // Channels 10, 20 and 30 overwrite the order type text set in init; any other channel
        // keeps the mode text ("remote consultation" or "remote outpatient").
        switch (data.getOrderApplicationChannels()) {
            case 10:
                vOrderType.setText("医联体会诊");
                break;
            case 20:
                vOrderType.setText("名院专家");
                break;
            case 30:
                vOrderType.setText("快速分配");
                break;
        }

        vOrderNumber.setText(data.getOrderViewId());
        // A missing pay time shows "none yet" instead of the text "null".
        if(data.getPayTime()!=null){
            vOrderPayTime.setText(data.getPayTime()+"");
        }else {
            vOrderPayTime.setText("暂无");
        }

        vOrderPrice.setText(data.getOrderPrice() + "");
        String orderTypeName = "";
        // Order types 4, 5 and 6 are video consultation, image-and-text consultation and remote
        // outpatient; any other type leaves the field blank.
        switch (data.getOrderType()) {
            case 4:
                orderTypeName = "视频会诊";
                break;
            case 5:
                orderTypeName = "图文会诊";
                break;
            case 6:
                orderTypeName = "远程门诊";
                break;
        }

        vConType.setText(orderTypeName);
        vConApplyTime.setText(data.getOrderCreateTimeStr() + "");
        // String concatenation turns a null part into the text "null" inside the joined line.
        vConDoctorName.setText(data.getDocHosName() + " " + data.getDocDepName() + " " + data.getDocName());
        vConExpertName.setText(data.getExpertHosName() + " " + data.getExpertDepName() + " " + data.getExpertName());

        // A null start time leaves the previous text in place, but the finish time is always
        // written, even when null.
        if(data.getOrderBeginTime()!=null){
            vConStartTime.setText(data.getOrderBeginTime());
        }

        vConEndTime.setText(data.getOrderFinishTime());

    }

    /**
     * ConName is the mode word ("consultation" or "outpatient"), or empty for any other mode.
     * Example: status 20 in mode 4626 shows "waiting for expert" and a message that the
     * consultation request was sent.
     */
    private void orderStatus(int orderStatus) {
        String ConName = "";
        if(mConsuStatus == 4626) {
            ConName = "会诊";
        }else if(mConsuStatus == 4627) {
            ConName = "门诊";
        }
        // A status not listed here leaves the status texts from the previous bind unchanged.
        switch (orderStatus) {
            case 5:
                bindOrderStatus("待患者签署", "选择签署方式等待患者签署。");
                break;

            case 6:
                bindOrderStatus("新申请", "收到一个新申请，请查看详情进行"+ConName+"申请。");
                break;
            case 8:
                bindOrderStatus("待分配专家", "订单已经提交至医院管理员，请耐心等待分配专家。");
                break;
            case 10:
                bindOrderStatus("待支付", ConName+"申请待患者支付，支付后申请立即生效。");
                break;
            case 20:
                bindOrderStatus("待专家接诊", "您的"+ConName+"申请已发送给对方，请耐心等待接诊。");
                break;

            case 30:
                bindOrderStatus("进行中", ConName+"正在进行中。");
                break;
            case 40:
                bindOrderStatus("已完成", ConName+"已完成。");
                break;
            case 50:
                bindOrderStatus("已取消", "本次"+ConName+"已取消，如已支付退款将于1-15个工作日原路退回支付账户。");
                break;
        }

    }

    private void bindOrderStatus(String status, String StatusContent) {
        vOrderStatus.setText(status);
        vOrderStatusContent.setText(StatusContent);
    }

    /**
     * Runs when an IPatientCaseUpdateEvent reaches an EventBus this fragment is registered with,
     * and reloads the order so edited case data is shown.
     */
    @Subscribe
    public void update(IPatientCaseUpdateEvent event) {
        mOrderDetailPresenter.getOrderDetail(orderViewId);
    }

    @Override
    public void paySuccess() {
        ToastUtils.showShort("订单支付成功");
        // The reload is posted to the main thread, so the view updates run there whichever thread
        // calls paySuccess.
        _mActivity.runOnUiThread(() -> {
            mOrderDetailPresenter.getOrderDetail(orderViewId);
        });
    }

    @Override
    public void payFail() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the payment-status listener that the pay button may have started.
        payPresenter.closePayStatusListener();

    }
}
