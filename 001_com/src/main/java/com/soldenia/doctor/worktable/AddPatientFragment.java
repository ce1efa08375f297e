/*
 * Adds a patient from a form with name, age, ID card number, sex and phone number, then sends it
 * with a hospital id to the add-patient presenter. Typing or leaving a valid 15- or 18-digit ID
 * card number fills the age field from the birth year digits. The finish button in the toolbar
 * checks that the fields are not empty, builds a PatientEntity and calls savePatientV2. The
 * hospital id comes from the arguments Bundle, so the fragment should be made through one of the
 * newInstance factories.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.util.EditTextPlusUtil;
import com.soldenia.common.util.VerifyUtil;
import com.soldenia.doctor.worktable.presenter.IAddPatientPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHAddPatientPresenter;
import com.soldenia.doctor.worktable.view.IAddPatientView;
import com.soldenia.doctor.worktable.widget.SexSelectDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * 添加患者fragment
 */

public class AddPatientFragment extends BaseFragment implements IToolView, IAddPatientView {

    @BindView(R.id.vPatientName)
    EditText vPatientName;
    @BindView(R.id.vPatientAge)
    EditText vPatientAge;
    @BindView(R.id.vPatientCard)
    EditText vPatientCard;
    @BindView(R.id.vSexSelect)
    TextView vSexSelect;
    @BindView(R.id.vPatientPhone)
    EditText vPatientPhone;


    private IAddPatientPresenter mAddPatientPresenter = new BHAddPatientPresenter(this);
    /**
     * Gender sent with the patient; it stays 0 unless a value is picked in the sex dialog.
     */
    int mSex = 0;
    private long mHospitalId;

    /**
     * Stores a hospital id of 0 both in the field and in the arguments; init reads the value from
     * the arguments.
     */
    public static AddPatientFragment newInstance(){
        AddPatientFragment addPatientFragment= new AddPatientFragment();
        addPatientFragment.mHospitalId = 0L;

        Bundle bundle = new Bundle();
        bundle.putLong("hospitalId",0);
        addPatientFragment.setArguments(bundle);
        return addPatientFragment;
    }

    public static AddPatientFragment newInstance(long hospitalId){
        AddPatientFragment addPatientFragment= new AddPatientFragment();
        addPatientFragment.mHospitalId = hospitalId;

        Bundle bundle = new Bundle();
        bundle.putLong("hospitalId",hospitalId);
        addPatientFragment.setArguments(bundle);
        return addPatientFragment;
    }

    /**
     * getArguments() is null when the fragment was not made through newInstance, and then this
     * line throws.
     */
    public void init() {
        mHospitalId = getArguments().getLong("hospitalId");//接收医院ID

        vToolTitleTextView.setText(getContext().getString(R.string.add_patient_title));
        vRightTextView.setText(getContext().getResources().getString(R.string.btn_finish_tip));
        vRightTextView.setTextColor(0xFFFFFFFF);
        vRightTextView.setVisibility(View.VISIBLE);

        dispatchEvent();
    }

    private void dispatchEvent() {
        // The label shows the male text only when the dialog returns 1, and the female text for
        // any other value.
        vSexSelect.setOnClickListener(v -> new SexSelectDialog(mContext).setListener((position, value) -> {
            mSex=value;
            vSexSelect.setText(value == 1 ? getMContext().getResources().getString(R.string.sex_boy) :  getMContext().getResources().getString(R.string.sex_girl));
        }).show());

        vPatientCard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While typing, a valid 18-digit number sets the age directly, and a valid
                // 15-digit number is first passed through VerifyUtil.changeIdcard; an invalid
                // number warns only once it reaches 18 characters, so partial input does not raise
                // a toast on every keystroke.
                if(!StringUtils.isEmpty(s.toString())) {
                    if(RegexUtils.isIDCard18(s.toString())){
                        // 解析身份证
                        int age=idToAge(s.toString());
                        vPatientAge.setText(age +"");
                    }else if(RegexUtils.isIDCard15(s.toString())){
                        String idcardNo = s.toString();
                        idcardNo = VerifyUtil.changeIdcard(idcardNo);
                        int age=idToAge(idcardNo);
                        vPatientAge.setText(age +"");
                    }else if(s.toString().length() == 18){
                        ToastUtils.showShort("请输入正确的身份证号");
                    }
                }
            }
        });

        vPatientCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, any non-empty number that passes neither check raises the
                // warning, whatever its length.
                if (!hasFocus) {
                    if(!StringUtils.isEmpty(vPatientCard.getText().toString())) {
                        if(RegexUtils.isIDCard18(vPatientCard.getText().toString())){
                            // 解析身份证
                            int age=idToAge(vPatientCard.getText().toString());
                            vPatientAge.setText(age +"");
                        }else if(RegexUtils.isIDCard15(vPatientCard.getText().toString())){
                            String idcardNo = vPatientCard.getText().toString();
                            idcardNo = VerifyUtil.changeIdcard(idcardNo);
                            int age=idToAge(idcardNo);
                            vPatientAge.setText(age +"");
                        }else {
                            ToastUtils.showShort("请输入正确的身份证号");
                        }
                    }
                }
            }
        });

        vRightTextView.setOnClickListener(v -> {
            // The fields are checked in this order (name, age, ID card, phone); the first empty
            // one shows a toast and stops the save.
            if (StringUtils.isEmpty(vPatientName.getText().toString())) {
                ToastUtils.showShort("患者姓名不可以为空");
                return;
            }
            if (StringUtils.isEmpty(vPatientAge.getText().toString())) {
                ToastUtils.showShort("患者年龄不可以为空");
                return;
            }
            if (StringUtils.isEmpty(vPatientCard.getText().toString())) {
                ToastUtils.showShort("患者身份证号不可以为空");
                return;
            }
            if (StringUtils.isEmpty(vPatientPhone.getText().toString())) {
                ToastUtils.showShort("患者联系方式不可以为空");
                return;
            }
            PatientEntity patientEntity=new PatientEntity();
            patientEntity.setName(vPatientName.getText().toString().trim());
            // Integer.parseInt needs the age text to be a plain integer, or it throws.
            patientEntity.setAge(Integer.parseInt(vPatientAge.getText().toString()));
            // Any lowercase x is upper-cased before trimming, so the ID card is stored with an
            // uppercase check character.
            patientEntity.setIdCard(vPatientCard.getText().toString().replaceAll("x","X").trim());
            patientEntity.setGender(mSex);
            patientEntity.setMobileNumber(vPatientPhone.getText().toString());
            patientEntity.setHospitalId(mHospitalId);
            mAddPatientPresenter.savePatientV2(patientEntity);

        });

        EditTextPlusUtil.rightAlign(vPatientName,null);
        EditTextPlusUtil.rightAlign(vPatientCard,null);
        EditTextPlusUtil.rightAlign(vPatientAge,null);
        EditTextPlusUtil.rightAlign(vPatientPhone,null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_add_patient;
    }

    @Override
    @NotNull
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        pop();
    }

    @Override
    public void finish() {
        pop();
    }


    /**
     * For 18 characters the age is the current year minus the year in characters 6 to 9, with
     * month and day ignored, so a birth year ten years back gives 10 even before the birthday.
     */
    private int idToAge(String IdNO) {
        IdNO=IdNO.trim();
        int leh = IdNO.length();
        String dates = "";
        if (leh == 18) {
            dates = IdNO.substring(6, 10);
            SimpleDateFormat df = new SimpleDateFormat("yyyy");// 设置日期格式
            String year = df.format(new Date());// new Date()为获取当前系统时间
            int u = Integer.parseInt(year) - Integer.parseInt(dates);
            return  u;
        } else if (leh == 15) {
            // For 15 characters the method returns the two digits at positions 6 and 7 as they
            // are; any other length returns 0.
            dates = IdNO.substring(6, 8);
            return  Integer.parseInt(dates);
        }
        return 0;
    }
}
