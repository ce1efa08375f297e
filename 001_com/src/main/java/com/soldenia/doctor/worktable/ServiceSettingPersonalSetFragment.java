/*
 * Lets a doctor turn one personal service on or off and open its price editor. init reads the
 * tapped entity from the "personalentity" argument, uses its status (1 on, -1 off) to set the
 * switch and label, and asks a second presenter for the group's child entries;
 * bindChildServiceView keeps the amount and code of the first child. Each toggle sends the group
 * code, the new status and that amount and code through doDocHosService, and updatePersonInfoOk
 * either confirms with a toast or puts the switch back. Leaving through back or finishCurrentView
 * posts ServiceSettingUpdate so the list screen refetches, then pops.
 */
package com.soldenia.doctor.worktable;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.text.TextClickableSpan;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalEntity;
import com.soldenia.doctor.worktable.entity.ServiceSettingPriceSetEntity;
import com.soldenia.doctor.worktable.entity.v2.HosChildEntity;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.IServiceSettingPersonInfoPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ServiceSettingPersonInfoPresenter;
import com.soldenia.doctor.worktable.view.IBindHosChildServiceView;
import com.soldenia.doctor.worktable.view.IServiceSettingPersonInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 医生端 「个人服务设置」
 */
public class ServiceSettingPersonalSetFragment extends BaseFragment implements IToolView, IServiceSettingPersonInfoView,
        IBindHosChildServiceView {

    private static final String TAG = "ServiceSettingPersonalS";
    /**
     * Result code of the last toggle request; it stays 0 until updatePersonInfoOk is first called.
     */
    private int mCode;
    /**
     * 1 means on and -1 means off; with any other value the switch and label keep their layout
     * state, and the price row does nothing when tapped.
     */
    private int mStatus;
    /**
     * Set only while updatePersonInfoOk flips the switch back, so the change listener ignores that
     * programmatic change and does not send another request.
     */
    private boolean mRevertingSwitch;
    private SwitchCompat vSwitchCompat;
    private TextView vTelephoneTv;
    private TextView vAmountTv;
    private RelativeLayout vTeletextLayout;
    private ServiceSettingHospitalEntity mPersonalEntity;
    /**
     * The cast picks the constructor for IServiceSettingPersonInfoView, so toggle results come
     * back through updatePersonInfoOk.
     */
    private IServiceSettingPersonInfoPresenter mPersonInfoPresenter = new ServiceSettingPersonInfoPresenter((IServiceSettingPersonInfoView) this);
    private TextView vStatusTv;
    /**
     * The cast picks the constructor for IBindHosChildServiceView, so child-entry results come
     * back through bindChildServiceView.
     */
    private IServiceSettingPersonInfoPresenter mQueryHosChildPresent = new ServiceSettingPersonInfoPresenter((IBindHosChildServiceView) this);

    /**
     * Prefixes the amount with ¥; when the status is not 1, a null amount shows ¥100 instead.
     * ServiceSettingPriceFragment strips that one leading character with substring(1) when it
     * reads the "amount" argument.
     */
    private void setAmount(String amount) {
        if (mStatus == 1) {
            vAmountTv.setText("¥" + amount);
        } else {
            if (amount == null) {
                vAmountTv.setText("¥100");
            } else {
                vAmountTv.setText("¥" + amount);
            }

        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void init() {
        vAmountTv = (TextView) findViewById(rootView, R.id.personal_service_next_icon_teletext_tv);
        vSwitchCompat = (SwitchCompat) findViewById(rootView, R.id.switch_btn);
        vTelephoneTv = (TextView) findViewById(rootView, R.id.telephone_tv);
        vStatusTv = (TextView) findViewById(rootView, R.id.service_status_tv);
        vTeletextLayout = (RelativeLayout) findViewById(rootView, R.id.personal_service_teletext_rl);
        vTeletextLayout.setOnClickListener(new TeletextLayouOnClickListener());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mPersonalEntity stays null and the getGroupCode call below throws,
            // so this screen must be started with "personalentity", as ServiceSettingFragment
            // does.
            mPersonalEntity = (ServiceSettingHospitalEntity) bundle.getSerializable("personalentity");
            vToolTitleTextView.setText(mPersonalEntity.getGroupName());
            mStatus = mPersonalEntity.getStatus();
        }
        String docId = VertifyDataUtil.getInstance(getContext()).getDoctorId();
        String parentCode = mPersonalEntity.getGroupCode();
        // Until bindChildServiceView answers, a toggle sends amount 0 and a null service code.
        mQueryHosChildPresent.dictionaryByParentCode(docId, parentCode);

        if (mStatus == 1) {
            vSwitchCompat.setChecked(true);
            vStatusTv.setText("已开启，可享受该服务");
        } else if (mStatus == -1) {
            vSwitchCompat.setChecked(false);
            vStatusTv.setText("已关闭");
        }


        /**
         * switch 点击事件
         */
        vSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips the programmatic flip made in updatePersonInfoOk.
            if (mRevertingSwitch) {
                return;
            }
            if (isChecked) {
                vSwitchCompat.setChecked(true);
                vStatusTv.setText("已开启，可享受该服务");
                // mStatus changes before the request is sent; updatePersonInfoOk reverses it if
                // the server answers with anything but 200.
                mStatus = 1;
                reqChangeDocService(mStatus);
            } else {
                vSwitchCompat.setChecked(false);
                vStatusTv.setText("已关闭");

                mStatus = -1;
                reqChangeDocService(mStatus);
            }
        });

        /**
         * 设置电话部分文本点击事件
         */
        String phone = vTelephoneTv.getText().toString();
        SpannableString spannableString = new SpannableString(phone);
        setOnclickSpan(spannableString, phone, "000-00000000", view -> showShortToast("000-00000000"));
        vTelephoneTv.setText(spannableString);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        vTelephoneTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Both are filled from the first child entry in bindChildServiceView and sent with every
     * toggle.
     */
    private float mAmount = 0;
    private String mDicCode;

    @SuppressLint("SetTextI18n")
    private void reqChangeDocService(int status) {
        ServiceSettingPriceSetEntity serviceSettingPriceSetEntity = new ServiceSettingPriceSetEntity();
        // doctorId stays -1 when no id is stored; a non-numeric id would make parseInt throw
        // NumberFormatException.
        int doctorId = -1;
        String docId = VertifyDataUtil.getInstance(getContext()).getDoctorId();
        if (!TextUtils.isEmpty(docId)) {
            doctorId = Integer.parseInt(docId);
        }
        serviceSettingPriceSetEntity.setDoctorId(doctorId);
        serviceSettingPriceSetEntity.setGroupCode(mPersonalEntity.getGroupCode());
        serviceSettingPriceSetEntity.setStatus(status);
        // The request always carries exactly one ListBean, for this screen's single service.
        ServiceSettingPriceSetEntity.ListBean listBean = new ServiceSettingPriceSetEntity.ListBean();
        listBean.setAmount(mAmount);
        listBean.setServiceCode(mDicCode);

        List<ServiceSettingPriceSetEntity.ListBean> listBeanList = new ArrayList<>();
        listBeanList.add(listBean);
        serviceSettingPriceSetEntity.setList(listBeanList);
        mPersonInfoPresenter.doDocHosService(serviceSettingPriceSetEntity, true);
    }

    public SpannableString setOnclickSpan(SpannableString spannableString, String allString, String clickString, View.OnClickListener onClickListener) {
        // The span runs from the first occurrence of clickString to its end: in "Tel
        // 000-00000000", it starts at 4 and ends at 16. The exclusive flags keep text inserted at
        // either edge outside the span.
        spannableString.setSpan(new TextClickableSpan(0xFF1C91EA, onClickListener),
                allString.indexOf(clickString),
                allString.indexOf(clickString) + clickString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    private class TeletextLayouOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only an enabled service opens the editor, which receives the shown amount text with
            // its ¥ prefix, the status and the service code; -1 shows a toast, and any other
            // status does nothing.
            if (mStatus == 1) {
                ServiceSettingPriceFragment teletextFragment = new ServiceSettingPriceFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("personalentity", mPersonalEntity);
                bundle.putString("amount", vAmountTv.getText().toString());
                bundle.putInt("status", mStatus);
                bundle.putString("mdict_code", mDicCode);
                teletextFragment.setArguments(bundle);
                start(teletextFragment);
            } else if (mStatus == -1) {
                showShortToast("请先打开服务设置");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_service_content_setting_content;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Both results post ServiceSettingUpdate, so ServiceSettingFragment refetches whether or
        // not the last toggle succeeded.
        if (mCode == 200) {
            EventBus.getDefault().post(new WorkTabEvent.ServiceSettingUpdate());
            pop();
        } else {
            EventBus.getDefault().post(new WorkTabEvent.ServiceSettingUpdate());
            pop();
        }
    }

    @Override
    public void updatePersonInfoOk(int code) {
        // The code is kept for the back and finish handlers; 200 counts as success.
        mCode = code;
        if (code == 200) {
            if (mStatus == 1) {
                showShortToast("服务已开启");
            } else if (mStatus == -1) {
                showShortToast("服务已关闭");
            }
        } else {
            // The flag brackets both setChecked calls, so the listener's early return swallows
            // them.
            mRevertingSwitch = true;
            if (mStatus == 1) {
                mStatus = -1;
                vSwitchCompat.setChecked(false);
                vStatusTv.setText("已关闭");
            } else if (mStatus == -1) {
                mStatus = 1;
                vSwitchCompat.setChecked(true);
                vStatusTv.setText("已开启，可享受该服务");
            }
            mRevertingSwitch = false;
            showShortToast("请求失败");
        }
    }

    @Override
    public void bindChildServiceView(List<HosChildEntity> list) {
        // Only the first child is used; a null or empty list keeps the previous amount and code,
        // and the shown amount stays unchanged.
        if (null != list && list.size() > 0) {
            HosChildEntity hosChildEntity = list.get(0);
            mAmount = hosChildEntity.getAmount();
            mDicCode = hosChildEntity.getDicCode();
            setAmount(hosChildEntity.getAmount() + "");// 例如： 100
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        if (mCode == 200) {
            EventBus.getDefault().post(new WorkTabEvent.ServiceSettingUpdate());
            pop();
        } else {
            EventBus.getDefault().post(new WorkTabEvent.ServiceSettingUpdate());
            pop();
        }
        // Returning true marks the back press as handled after the pop.
        return true;
    }
}
