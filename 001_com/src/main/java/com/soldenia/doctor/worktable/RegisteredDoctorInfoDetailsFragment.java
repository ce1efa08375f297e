/*
 * Shows one patient's registration details in seven text views, taking them from one of three
 * entity types picked by the "index" argument. Index 1 reads a DoctorRegisteredInfoListEntity,
 * index 2 a DoctorRegisteredAllOrderEntity and index 3 a
 * ScheduleManagerOrgerListEntity.PageDataBean, each serialized into the arguments. The same index
 * later decides how the screen closes: indexes 1 and 3 pop the fragment, index 2 finishes the
 * whole activity.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredAllOrderEntity;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredInfoListEntity;
import com.soldenia.doctor.worktable.entity.ScheduleManagerOrgerListEntity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

//挂号详情页面
public class RegisteredDoctorInfoDetailsFragment extends BaseFragment implements IToolView {

    private TextView mPatientsNameTv;
    private TextView mGenderTv;
    private TextView mAgeTv;
    private TextView mIdNumberTv;
    private TextView mPhoneNumTv;
    private TextView mDepartmentTv;
    private TextView mCreateTimeTv;
    /**
     * Source selector read from the arguments; it stays zero when no arguments are given, in which
     * case nothing is filled in and closing does nothing.
     */
    private  int mIndex;
    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_registered_info_details;
    }

    @Override
    public void init() {
        // The views are looked up from rootView here, so init must run after the layout has been
        // inflated.
        vToolTitleTextView.setText("挂号详情");
        mPatientsNameTv = findViewById(rootView, R.id.patients_name_value_tv);
        mGenderTv = findViewById(rootView, R.id.gender_value_tv);
        mAgeTv = findViewById(rootView, R.id.age_value_tv);
        mIdNumberTv = findViewById(rootView, R.id.id_number_value_tv);
        mPhoneNumTv = findViewById(rootView, R.id.contact_phonenum_value_tv);
        mDepartmentTv = findViewById(rootView, R.id.registered_department_value_tv);
        mCreateTimeTv = findViewById(rootView, R.id.create_time_value_tv);
        Bundle bundle = getArguments();
        // Without arguments, every field keeps the text it has in the layout.
        if (bundle != null) {
        mIndex = bundle.getInt("index");//接收到挂号消息标识index==1  医生就诊订单 index==2 管理端订单 index==3
            if (mIndex == 1) {
                // The caller must put the entity under this key; a missing entry yields null,
                // which the getters below then dereference.
                DoctorRegisteredInfoListEntity registeredInfoListEntity = (DoctorRegisteredInfoListEntity) bundle.getSerializable("registeredInfoListEntity");
                mPatientsNameTv.setText(registeredInfoListEntity.getPatientName());
                // Gender 1 shows 男; every other value, including 0, shows 女.
                mGenderTv.setText(registeredInfoListEntity.getGender() == 1 ? "男" : "女");
                mAgeTv.setText(registeredInfoListEntity.getAge() + "");
                mIdNumberTv.setText(registeredInfoListEntity.getIdCard());
                mPhoneNumTv.setText(registeredInfoListEntity.getMobileNumber());
                mDepartmentTv.setText(registeredInfoListEntity.getDetailDepName());
                // Time type 1 appends a tab and 上午, and type 2 a tab and 下午; for example, date D
                // with type 2 shows "D\t下午". Any other type leaves this view with its layout text.
                if (registeredInfoListEntity.getRegistrationTimeType() == 1) {
                    mCreateTimeTv.setText(registeredInfoListEntity.getRegistrationDate() + "\t上午");
                } else if (registeredInfoListEntity.getRegistrationTimeType() == 2) {
                    mCreateTimeTv.setText(registeredInfoListEntity.getRegistrationDate() + "\t下午");
                }
            } else if (mIndex == 2) {
                DoctorRegisteredAllOrderEntity registeredAllOrderEntity = (DoctorRegisteredAllOrderEntity) bundle.getSerializable("registeredAllOrderEntity");
                mPatientsNameTv.setText(registeredAllOrderEntity.getPatientName());
                mGenderTv.setText(registeredAllOrderEntity.getGender() == 1 ? "男" : "女");
                mAgeTv.setText(registeredAllOrderEntity.getAge() + "");
                mIdNumberTv.setText(registeredAllOrderEntity.getIdCard());
                mPhoneNumTv.setText(registeredAllOrderEntity.getMobileNumber());
                mDepartmentTv.setText(registeredAllOrderEntity.getDetailDepName());
                if (registeredAllOrderEntity.getRegistrationTimeType() == 1) {
                    mCreateTimeTv.setText(registeredAllOrderEntity.getRegistrationDate() + "\t上午");
                } else if (registeredAllOrderEntity.getRegistrationTimeType() == 2) {
                    mCreateTimeTv.setText(registeredAllOrderEntity.getRegistrationDate() + "\t下午");
                }
            } else if (mIndex == 3) {
                // Index 3 reads the same key as index 2 but expects a PageDataBean, so the caller
                // must store that type there; any other type makes the cast throw.
                ScheduleManagerOrgerListEntity.PageDataBean registeredAllOrderEntityPage = (ScheduleManagerOrgerListEntity.PageDataBean) bundle.getSerializable("registeredAllOrderEntity");
                mPatientsNameTv.setText(registeredAllOrderEntityPage.getPatientName());
                mGenderTv.setText(registeredAllOrderEntityPage.getGender() == 1 ? "男" : "女");
                mAgeTv.setText(registeredAllOrderEntityPage.getAge() + "");
                mIdNumberTv.setText(registeredAllOrderEntityPage.getIdCard());
                mPhoneNumTv.setText(registeredAllOrderEntityPage.getMobileNumber());
                mDepartmentTv.setText(registeredAllOrderEntityPage.getDetailDepName());
                if (registeredAllOrderEntityPage.getRegistrationTimeType() == 1) {
                    mCreateTimeTv.setText(registeredAllOrderEntityPage.getRegistrationDate() + "\t上午");
                } else if (registeredAllOrderEntityPage.getRegistrationTimeType() == 2) {
                    mCreateTimeTv.setText(registeredAllOrderEntityPage.getRegistrationDate() + "\t下午");
                }
            }
        }

    }

    @NotNull
    @Override
    public View getVToolView() {
        // Looks the toolbar up by id in the root view each time it is asked for.
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        //挂号详情关闭接口
        if (mIndex==1) {
            // Index 1 is opened with start() by the registration message list, so pop returns to
            // that list.
            pop();
        }else if(mIndex==2){
            // Index 2 ends the whole hosting activity; requireNonNull throws if the fragment is
            // already detached.
            Objects.requireNonNull(getActivity()).finish();
        }else if(mIndex==3){
            pop();
        }
    }
}
