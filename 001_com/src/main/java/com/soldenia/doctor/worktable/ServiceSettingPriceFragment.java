/*
 * Edits the price of one personal service. init reads the entity, the shown amount, the status and
 * the service code from the arguments that ServiceSettingPersonalSetFragment passes, drops the
 * leading ¥, and shows the number in a decimal-keyboard field whose filter allows at most two
 * decimals. A TextWatcher keeps mAmount equal to the trimmed field; the finish button rejects an
 * empty value, hides the keyboard and sends the group code, status, parsed amount and code through
 * doDocHosService. On code 200, updatePersonInfoOk pops back with popTo and posts
 * ServiceSettingPriceUpdate so the list screen refetches; on any other code it stays on this
 * screen and shows a failure toast.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalEntity;
import com.soldenia.doctor.worktable.entity.ServiceSettingPriceSetEntity;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.IServiceSettingPersonInfoPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ServiceSettingPersonInfoPresenter;
import com.soldenia.doctor.worktable.view.IServiceSettingPersonInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 服务设置 「修改价格」
 */
public class ServiceSettingPriceFragment extends BaseFragment implements IToolView, IServiceSettingPersonInfoView {

    private static final String TAG = "ServiceSettingPriceFrag";
    private TextView vTypeTv;
    private EditText mAmountEdit;
    private Button mSetFinishBtn;
    /**
     * Forwarded unchanged in the request; the caller opens this screen only when the status is 1.
     */
    private int mStatus;
    private ServiceSettingHospitalEntity mHosServiceEntity;
    private IServiceSettingPersonInfoPresenter mPersonInfoPresenter = new ServiceSettingPersonInfoPresenter(this);
    /**
     * Number text without the ¥ prefix; set from the argument in init and then on every edit.
     */
    private String mAmount;
    private String mDitCode;

    @Override
    public void init() {
        vToolTitleTextView.setText("价格设置");
        vTypeTv = (TextView) findViewById(rootView, R.id.service_type_tv);
        mAmountEdit = (EditText) findViewById(rootView, R.id.edt_amount);
        mSetFinishBtn = (Button) findViewById(rootView, R.id.setting_finish_ok);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mHosServiceEntity = (ServiceSettingHospitalEntity) bundle.getSerializable("personalentity");
            String amount = bundle.getString("amount");
            mStatus = bundle.getInt("status");
            mDitCode = bundle.getString("mdict_code");
            // Drops the first character, so "¥120" becomes "120"; a null "amount" argument makes
            // substring throw.
            mAmount = amount.substring(1, amount.length());
            mAmountEdit.setText(mAmount);
            vTypeTv.setText(mHosServiceEntity.getGroupName());
        }
        mAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 数字键盘

        // 以 "." 开头时补 "0."，小数点后最多两位
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            // Typing "." into an empty field inserts "0." instead.
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            // The check runs on the text the edit would produce, so edits before the dot and
            // replaced selections go through; only more than two digits after the dot are
            // refused. Deletions still go through, since their replacement is already empty.
            if (end > start) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int index = result.indexOf(".");
                // With "12.34" in the field, typing "5" at the end gives "12.345": the dot is at 2
                // and 6 - 2 = 4 > 3, so the input is refused. "12.3" plus "4" gives 5 - 2 = 3 and
                // goes through.
                if (index >= 0 && result.length() - index > 3) {
                    return "";
                }
            }
            return null;
        };
        // setFilters replaces the whole filter array, so any length filter declared in the layout
        // would no longer apply.
        mAmountEdit.setFilters(new InputFilter[]{inputFilter});

        mAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is added after the setText in init, so it does not fire for the
                // initial value; mAmount was already set there.
                mAmount = mAmountEdit.getText().toString().trim();
            }
        });

        mSetFinishBtn.setOnClickListener(new SetFinishOnClickListener());
    }

    private class SetFinishOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only empty input is rejected here, and the value is parsed only in
            // reqChangeDocService.
            if (TextUtils.isEmpty(mAmount)) {
                showShortToast("请输入金额");
                return;
            }
            HideKeyboard(rootView);
            reqChangeDocService();
        }
    }

    private void reqChangeDocService() {
        ServiceSettingPriceSetEntity serviceSettingPriceSetEntity = new ServiceSettingPriceSetEntity();
        int doctorId = -1;
        String docId = VertifyDataUtil.getInstance(getContext()).getDoctorId();
        // doctorId stays -1 when no id is stored; a non-numeric id makes parseInt throw.
        if (!TextUtils.isEmpty(docId)) {
            doctorId = Integer.parseInt(docId);
        }
        serviceSettingPriceSetEntity.setDoctorId(doctorId);
        serviceSettingPriceSetEntity.setGroupCode(mHosServiceEntity.getGroupCode());
        serviceSettingPriceSetEntity.setStatus(mStatus);
        ServiceSettingPriceSetEntity.ListBean listBean = new ServiceSettingPriceSetEntity.ListBean();
        // The filter allows only digits and one dot, e.g. "0." parses to 0.0 and "12.5" to 12.5.
        float amount = Float.parseFloat(mAmount);
        listBean.setAmount(amount);
        listBean.setServiceCode(mDitCode);
        List<ServiceSettingPriceSetEntity.ListBean> listBeanList = new ArrayList<>();
        listBeanList.add(listBean);
        serviceSettingPriceSetEntity.setList(listBeanList);
        mPersonInfoPresenter.doDocHosService(serviceSettingPriceSetEntity, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_service_setting_price;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        HideKeyboard(rootView);
        pop();
    }

    @Override
    public void updatePersonInfoOk(int code) {
        if (code == 200) {
            HideKeyboard(rootView);
            showShortToast("设置价格成功");
            // popTo runs before the event is posted.
            popTo(ServiceSettingPersonalSetFragment.class, true);
            EventBus.getDefault().post(new WorkTabEvent.ServiceSettingPriceUpdate());
        } else {
            HideKeyboard(rootView);
            showShortToast("设置价格失败");
        }
    }


    /**
     * 收起键盘
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only if the input method manager reports itself active; the
        // view's application window token picks the window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}
