/*
 * Shows a doctor's personal information and opens an editing screen when a row is tapped. init
 * gets the person-info presenter and the IUpdateVerStatus service from ARouter, binds the views,
 * then asks the service for verification status and doctor details. The service reports back
 * through updateDocDetailInfoOk, which reads the cached ExpertInfoEntity from VertifyDataUtil and
 * fills the views, including a certification label chosen by account status. After a save,
 * presenter callbacks and the EventBus handlers here (UpdatePersonInfo, ShancName) request the
 * details again, so the screen reflects the change.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.Event;
import com.soldenia.common.byh.event.VertifyClickListener;
import com.soldenia.common.byh.present.IPersonInfoPresenter;
import com.soldenia.common.byh.present.IVerifyPresenter;
import com.soldenia.common.byh.present.VerifyPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.byh.view.IModifySpecialityView;
import com.soldenia.common.byh.view.IPersonInfoView;
import com.soldenia.common.util.StringUtil;
import com.soldenia.doctor.worktable.event.WorkTabEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class PersonalInformationFragment extends BaseFragment implements IToolView, IPersonInfoView, IUpdateVerStatus.OnUpdateDocDetailInfoCallback, IModifySpecialityView {
    private static final String TAG = "PersonalInformationFrag";

    private RelativeLayout vDoctorHeadIconRl;
    private RelativeLayout vDoctorQualificationRl;
    private RelativeLayout vDoctorAdeptAtRl;
    private RelativeLayout vDoctorGraduatedInstitutionsRl;
    private RelativeLayout vDoctorPracticeExperience;
    private RelativeLayout vDoctorPersonalProfilesRl;
    private RelativeLayout vDoctorPersonalNameRl;

    private ImageView vHeadShotImg;
    private TextView vDoctorNameTv;
    private TextView vGenderTv;
    private TextView vCertifiedTv;
    private ImageView vNoCertifiedImg;
    private TextView vHospitalTv;
    private TextView vDepartmentTv;
    private TextView vDoctorAdeptAtTv;
    private TextView vProfessionalTitlesTv;

    private LinearLayout mHeatAuditFailsLayout;
    private ImageView mOffImg;
    private TextView mFailsContentTv;


    /**
     * Obtained from ARouter in init; it is null when no implementation is registered.
     */
    IPersonInfoPresenter mPersonInfoPresenter;
    private IVerifyPresenter mVerifyPresent;
    @Autowired
    IUpdateVerStatus updateVerStatus;

    @Override
    public void init() {
        // The presenter reports a saved speciality back through modifySpecialityOk on this
        // fragment.
        mVerifyPresent = new VerifyPresenter(this);
        mPersonInfoPresenter = (IPersonInfoPresenter) ARouter.getInstance().navigation(IPersonInfoPresenter.class);
        updateVerStatus  =  (IUpdateVerStatus) ARouter.getInstance().navigation(IUpdateVerStatus.class);
        // If either service is missing, a toast says the login module is not compiled in, and init
        // returns before any view is looked up or any listener is set.
        if (updateVerStatus==null  || mPersonInfoPresenter==null){
            ToastUtils.showShort( "登录模块未加入编译");
            return;
        }

        vToolTitleTextView.setText("个人信息");

        // Attach the view before any request so that showPersonInfo and showErr can reach this
        // fragment.
        mPersonInfoPresenter.attachView(this);
        updateVerStatus.updateVertifyStatus(getContext());
        vDoctorQualificationRl = findViewById(rootView, R.id.doctor_qualification_rl);
        vDoctorAdeptAtRl = findViewById(rootView, R.id.doctor_adept_at_rl);
        vDoctorGraduatedInstitutionsRl = findViewById(rootView, R.id.doctor_graduated_institutions_rl);
        vDoctorPracticeExperience = findViewById(rootView, R.id.doctor_practice_experience_rl);
        vDoctorPersonalProfilesRl = findViewById(rootView, R.id.doctor_personal_profiles_rl);
        vDoctorPersonalNameRl = findViewById(rootView, R.id.doctor_name_rl);
        vDoctorHeadIconRl = findViewById(rootView, R.id.doctor_avatar_rl);

        vHeadShotImg = findViewById(rootView, R.id.head_shot_img);
        vDoctorNameTv = findViewById(rootView, R.id.doctor_name_value_tv);
        vGenderTv = findViewById(rootView, R.id.doctor_gender_value_tv);
        vHospitalTv = findViewById(rootView, R.id.hospital_name_value_tv);
        vDepartmentTv = findViewById(rootView, R.id.department_name_value_tv);
        vDoctorAdeptAtTv = findViewById(rootView, R.id.doctor_adept_at_value_tv);
        vCertifiedTv = findViewById(rootView, R.id.next_icon_no_certified_tv);
        vNoCertifiedImg = findViewById(rootView, R.id.no_certified_img);
        vProfessionalTitlesTv = findViewById(rootView, R.id.professional_titles_value_tv);

        mHeatAuditFailsLayout = findViewById(rootView, R.id.heat_audit_fails_layout);
        mFailsContentTv = findViewById(rootView, R.id.fails_content_tv);
        mOffImg = findViewById(rootView, R.id.tips_off_img);
        // The close icon only hides the failure banner; the next render with account status 4
        // shows it again.
        mOffImg.setOnClickListener(v -> mHeatAuditFailsLayout.setVisibility(View.GONE));
        // Requested only after every view field is bound, because the callback
        // updateDocDetailInfoOk writes into those views.
        updateVerStatus.updateDocDetailInfo(getContext(), this);

        addOnClickListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_personal_information;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // requireNonNull throws if the fragment is no longer attached to an activity; otherwise
        // the activity closes and listeners are told that the data changed.
        Objects.requireNonNull(getActivity()).finish();
        EventBus.getDefault().post(new WorkTabEvent.UpdateDataSuccess());
    }


    @Override
    public void showErr(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showPersonInfo(LoginSuccess responseBody) {
        // A null response is ignored; otherwise status and details are fetched again and the work
        // tab is notified.
        if (responseBody == null) return;
        updateVerStatus.updateVertifyStatus(getContext());
        updateVerStatus.updateDocDetailInfo(getContext(), this);
        EventBus.getDefault().post(new WorkTabEvent.UpdateDataSuccess());
    }

    private void addOnClickListener() {
        // Each row uses a VertifyClickListener with the same argument, and navigation happens only
        // in onClickOk.
        vDoctorHeadIconRl.setOnClickListener(new VertifyClickListener(8756) {
            @Override
            protected void onClickOk(View view) {
                PersonHeadIconFragment personHeadIconFragment = new PersonHeadIconFragment();
                start(personHeadIconFragment);
            }
        });
        vDoctorQualificationRl.setOnClickListener(new VertifyClickListener(8756) {
            @Override
            protected void onClickOk(View view) {
                UpdatingQualificationsFragment uQFragment = new UpdatingQualificationsFragment();
                Bundle bundle = new Bundle();
                // The cached entity is passed on as it is, including null when nothing has been
                // loaded yet.
                ExpertInfoEntity expertInfoEntity = VertifyDataUtil.getInstance(getContext()).getExpertInfo();
                bundle.putSerializable("expertInfoEntity", expertInfoEntity);
                uQFragment.setArguments(bundle);
                start(uQFragment);
            }
        });
        vDoctorPersonalNameRl.setOnClickListener(new VertifyClickListener(8756) {
            @Override
            protected void onClickOk(View view) {
                PersonInfoAddFragment personInfoAddFragment = new PersonInfoAddFragment();
                Bundle bundle = new Bundle();
                // The name comes from the displayed text, so it is whatever updateDocDetailInfoOk
                // last wrote, or the layout's text before the first load.
                String name = vDoctorNameTv.getText().toString();
                bundle.putString("name", name);
                personInfoAddFragment.setArguments(bundle);
                start(personInfoAddFragment);
            }
        });

        vDoctorAdeptAtRl.setOnClickListener(new VertifyClickListener(8756) {
            @Override
            protected void onClickOk(View view) {
                ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(getContext()).getUserInfo();
                // Without cached user info the tap does nothing.
                if (userInfoVOBean==null)return;
                ARouter.getInstance().build("/login/fragmePerInfoControActivity")
                        .withInt("MSG_JUMP_TYPE", 5385)
                        .navigation();
                String speciality = userInfoVOBean.getSpeciality();
                // Sticky, so the opened screen still receives the current speciality if it
                // subscribes after this post.
                EventBus.getDefault().postSticky(new ByhCommEvent.SpecialityEvent(speciality));

            }
        });
        vDoctorGraduatedInstitutionsRl.setOnClickListener(new VertifyClickListener(8756) {
            @Override
            protected void onClickOk(View view) {
                GradustedInstitutionsListFragment gIListFragment = new GradustedInstitutionsListFragment();
                start(gIListFragment);
            }
        });
        vDoctorPersonalProfilesRl.setOnClickListener(new VertifyClickListener(8756) {
            @Override
            protected void onClickOk(View view) {
                PersonalProfilesFragment profilesFragment = new PersonalProfilesFragment();
                start(profilesFragment);
            }
        });
        vDoctorPracticeExperience.setOnClickListener(new VertifyClickListener(8756) {
            @Override
            protected void onClickOk(View view) {
                PracticeExperienceListFragment prExperienceListFragment = new PracticeExperienceListFragment();
                start(prExperienceListFragment);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveExecutiveInfo(Event.ShancName speciality) {
        // Sends the new speciality description to the presenter; on success modifySpecialityOk
        // fetches the details again.
        mVerifyPresent.modifySpeciality(getContext(), speciality.getShancDesc());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveQualifications(WorkTabEvent.UpdatingQualifications qualifications) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveJobTitle(WorkTabEvent.UpdatePersonInfo updatePersonInfo) {
        // The handler is created on the main thread (ThreadMode.MAIN), so the fetch runs there 200
        // ms after the event.
        new Handler().postDelayed(() -> {
            updateVerStatus.updateDocDetailInfo(getContext(), this);
        }, 200);
    }


    @Override
    public void updateDocDetailInfoOk() {
        // Nothing is rendered unless both the cached entity and its user info are present.
        ExpertInfoEntity expertInfoEntity = VertifyDataUtil.getInstance(getContext()).getExpertInfo();
        if (expertInfoEntity == null) {
            return;
        }

        ExpertInfoEntity.UserInfoVOBean userInfoVOBean = expertInfoEntity.getUserInfoVO();
        if (userInfoVOBean == null) {
            return;
        }
        // getResources needs an attached fragment. Concatenating with "" turns a null portrait URL
        // into the text "null" rather than passing null to the loader.
        if (isAdded()){
            Pretty.create()
                    .loadImage(userInfoVOBean.getHeadPortrait()+"")
                    .err(getResources().getDrawable(R.drawable.ic_byh_comm_header))
                    .placeholder(getResources().getDrawable(R.drawable.ic_byh_comm_header)).bitmapTransform(2).into(vHeadShotImg);
        }
        vDoctorNameTv.setText(userInfoVOBean.getName());
        // show the certification state for the account status
        switch (expertInfoEntity.getAccountStatus()) {
            case 1:
            case 2:
                vCertifiedTv.setText("未认证");
                vCertifiedTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                vNoCertifiedImg.setVisibility(View.GONE);
                mHeatAuditFailsLayout.setVisibility(View.GONE);
                break;
            case 3:
            case 9:
                vCertifiedTv.setText("认证中");
                vCertifiedTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                vNoCertifiedImg.setVisibility(View.GONE);
                mHeatAuditFailsLayout.setVisibility(View.GONE);
                break;
            case 4:
                vCertifiedTv.setText("认证未通过");
                vCertifiedTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                vNoCertifiedImg.setVisibility(View.GONE);//审核未通过
                mHeatAuditFailsLayout.setVisibility(View.VISIBLE);
                break;
            case 5://已认证
                vCertifiedTv.setText("已认证");
                vCertifiedTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                vNoCertifiedImg.setVisibility(View.VISIBLE);
                //认证失败提示
                mHeatAuditFailsLayout.setVisibility(View.GONE);
                break;
        }

        vHospitalTv.setText(userInfoVOBean.getHospitalName());
        vDepartmentTv.setText(userInfoVOBean.getHospitalDeptName());
        vProfessionalTitlesTv.setText(userInfoVOBean.getProfession());
        // The speciality is passed through StringUtil.changeSubText with 12 instead of being shown
        // raw.
        String speciality = StringUtil.changeSubText(userInfoVOBean.getSpeciality(), 12);
        vDoctorAdeptAtTv.setText(speciality);

        // Posted after every successful render, so subscribers refresh once the details are on
        // screen.
        EventBus.getDefault().post(new WorkTabEvent.UpdateUserInfo());

    }

    @Override
    public void updateDocDetailInfoErr(String err) {
    }

    @Override
    public void modifySpecialityOk() {
        // Fetch the details again so that the saved speciality is displayed.
        updateVerStatus.updateDocDetailInfo(getContext(), this);
    }


}
